// Stand-in for com.amap.api.location.AMapLocation of AMap's location SDK, whose served jar (6.5.1)
// gives no district here. Written from its caller (ui/nearby/NearbyFragment).
package com.amap.api.location;

/**
 * One location fix: an error code (0 = success), the position and its province, city and district.
 */
public class AMapLocation {

    private final int errorCode;
    private final String locationDetail;
    private final double latitude;
    private final double longitude;
    private final String province;
    private final String city;
    private final String district;

    AMapLocation(int errorCode, String locationDetail, double latitude, double longitude,
                 String province, String city, String district) {
        this.errorCode = errorCode;
        this.locationDetail = locationDetail;
        this.latitude = latitude;
        this.longitude = longitude;
        this.province = province;
        this.city = city;
        this.district = district;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getLocationDetail() {
        return locationDetail;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }
}
