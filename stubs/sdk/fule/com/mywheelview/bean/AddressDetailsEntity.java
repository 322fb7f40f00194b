// Replacement for fule.com.mywheelview.bean.AddressDetailsEntity of the "mywheelview" address-picker
// module, which is not served anywhere. Written from its callers (EditAddressActivity,
// StoreApplyForActivity, StoreCloudApplyForActivity) and ChooseAddressWheel.
package fule.com.mywheelview.bean;

import java.util.List;

/**
 * The country's regions: provinces, each with its cities, each with its districts.
 */
public class AddressDetailsEntity {

    public List<ProvinceEntity> districts;

    /** A province: its name, 6-digit code and cities. */
    public static class ProvinceEntity {
        public String name;
        public String code;
        public List<CityEntity> districts;
    }

    /** A city: its name, 6-digit code and districts. */
    public static class CityEntity {
        public String name;
        public String code;
        public List<AreaEntity> districts;
    }

    /** A district: its name and 6-digit code. */
    public static class AreaEntity {
        public String name;
        public String code;
    }
}
