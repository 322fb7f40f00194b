// Stand-in for com.amap.api.location.AMapLocationListener of AMap's location SDK, whose served jar
// (6.5.1) gives no district here. Written from its caller (ui/nearby/NearbyFragment).
package com.amap.api.location;

/**
 * Receives each location fix.
 */
public interface AMapLocationListener {

    void onLocationChanged(AMapLocation location);
}
