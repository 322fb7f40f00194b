// Stand-in for com.amap.api.location.AMapLocationClient of AMap's location SDK: the served jar
// (6.5.1) needs AMap's server for the address and never gives a district here. This stand-in plays
// the device plus the reverse geocoding, answering with the fix in the system property
// "eshop.location" ("lat,lng,province,city,district"). Written from its caller (ui/nearby/NearbyFragment).
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Delivers location fixes to the listener on the main looper: one at once on {@link #startLocation},
 * then one per interval until {@link #stopLocation}, unless the option asks for a single fix.
 * A property that is not five comma-separated fields gives a failed fix (error code 13).
 */
public class AMapLocationClient {

    static final String PROPERTY = "eshop.location";
    static final String DEFAULT_LOCATION = "22.5405,113.9345,广东省,深圳市,南山区";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;

    private final Runnable locate = new Runnable() {
        @Override
        public void run() {
            if (!option.onceLocation) {
                handler.postDelayed(this, option.interval);
            }
            listener.onLocationChanged(readFix());
        }
    };

    /**
     * The context is ignored here. The SDK uses it to reach the device's location services.
     */
    public AMapLocationClient(Context context) throws Exception {
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        handler.removeCallbacks(locate);
        handler.post(locate);
    }

    public void stopLocation() {
        handler.removeCallbacks(locate);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private AMapLocation readFix() {
        String value = System.getProperty(PROPERTY, DEFAULT_LOCATION);
        String[] parts = value.split(",");
        try {
            if (parts.length != 5) {
                throw new NumberFormatException();
            }
            double latitude = Double.parseDouble(parts[0].trim());
            double longitude = Double.parseDouble(parts[1].trim());
            if (!option.needAddress) {
                return new AMapLocation(0, "", latitude, longitude, "", "", "");
            }
            return new AMapLocation(0, "", latitude, longitude, parts[2].trim(), parts[3].trim(), parts[4].trim());
        } catch (NumberFormatException e) {
            return new AMapLocation(13, "定位失败，没有可用的位置：" + value, 0, 0, "", "", "");
        }
    }
}
