// Replacement for fule.com.mywheelview.weight.wheel.OnAddressChangeListener of the "mywheelview"
// address-picker module, which is not served anywhere. Written from its callers (EditAddressActivity,
// StoreApplyForActivity, StoreCloudApplyForActivity).
package fule.com.mywheelview.weight.wheel;

/**
 * Told the chosen region when the picker is confirmed: first the names, then the codes.
 */
public interface OnAddressChangeListener {

    void onAddressChange(String province, String city, String district);

    void onAddressCodeChange(String provinceCode, String cityCode, String districtCode);
}
