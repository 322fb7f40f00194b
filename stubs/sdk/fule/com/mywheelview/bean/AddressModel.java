// Replacement for fule.com.mywheelview.bean.AddressModel of the "mywheelview" address-picker module,
// which is not served anywhere. Written from its callers (EditAddressActivity, StoreApplyForActivity,
// StoreCloudApplyForActivity), which read it from assets/address.txt with Gson.
package fule.com.mywheelview.bean;

/**
 * The root of the address data file: {"districts": {"districts": [provinces]}}.
 */
public class AddressModel {

    public AddressDetailsEntity districts;
}
