// Replacement for fule.com.mywheelview.weight.wheel.ChooseAddressWheel of the "mywheelview"
// address-picker module, which is not served anywhere. Written from its callers (EditAddressActivity,
// StoreApplyForActivity, StoreCloudApplyForActivity): a bottom dialog with three NumberPickers.
package fule.com.mywheelview.weight.wheel;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.List;

import fule.com.mywheelview.bean.AddressDetailsEntity.AreaEntity;
import fule.com.mywheelview.bean.AddressDetailsEntity.CityEntity;
import fule.com.mywheelview.bean.AddressDetailsEntity.ProvinceEntity;

/**
 * Province/city/district picker. Turning the province wheel refills the cities, turning the city
 * wheel refills the districts; 确定 tells the listener the chosen names, then their codes.
 */
public class ChooseAddressWheel {

    private final Activity activity;
    private final Dialog dialog;
    private final NumberPicker provincePicker;
    private final NumberPicker cityPicker;
    private final NumberPicker districtPicker;
    private List<ProvinceEntity> provinces;
    private OnAddressChangeListener listener;

    public ChooseAddressWheel(Activity activity) {
        this.activity = activity;
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = Math.round(12 * activity.getResources().getDisplayMetrics().density);

        TextView cancel = new TextView(activity);
        cancel.setText("取消");
        cancel.setPadding(pad, pad, pad, pad);
        cancel.setOnClickListener(v -> dialog.dismiss());
        TextView title = new TextView(activity);
        title.setText("选择地区");
        title.setGravity(Gravity.CENTER);
        TextView confirm = new TextView(activity);
        confirm.setText("确定");
        confirm.setPadding(pad, pad, pad, pad);
        confirm.setOnClickListener(v -> confirm());

        LinearLayout bar = new LinearLayout(activity);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirm);

        provincePicker = newPicker(activity);
        cityPicker = newPicker(activity);
        districtPicker = newPicker(activity);
        provincePicker.setOnValueChangedListener((picker, oldVal, newVal) -> fillCities(newVal));
        cityPicker.setOnValueChangedListener((picker, oldVal, newVal) ->
                fillDistricts(provincePicker.getValue(), newVal));
        LinearLayout wheels = new LinearLayout(activity);
        wheels.addView(provincePicker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        wheels.addView(cityPicker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        wheels.addView(districtPicker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        dialog.setContentView(root);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private static NumberPicker newPicker(Context context) {
        NumberPicker picker = new NumberPicker(context);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        picker.setWrapSelectorWheel(false);
        return picker;
    }

    public void setOnAddressChangeListener(OnAddressChangeListener listener) {
        this.listener = listener;
    }

    public void setProvince(List<ProvinceEntity> provinces) {
        this.provinces = provinces;
        String[] names = new String[provinces.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = provinces.get(i).name;
        }
        fill(provincePicker, names);
        fillCities(0);
    }

    /** Selects the named region; a name not in the data leaves that wheel on its first entry. */
    public void defaultValue(String province, String city, String district) {
        int p = 0;
        for (int i = 0; i < provinces.size(); i++) {
            if (provinces.get(i).name.equals(province)) {
                p = i;
            }
        }
        provincePicker.setValue(p);
        fillCities(p);
        List<CityEntity> cities = provinces.get(p).districts;
        int c = 0;
        for (int i = 0; i < cities.size(); i++) {
            if (cities.get(i).name.equals(city)) {
                c = i;
            }
        }
        cityPicker.setValue(c);
        fillDistricts(p, c);
        List<AreaEntity> areas = cities.get(c).districts;
        for (int i = 0; i < areas.size(); i++) {
            if (areas.get(i).name.equals(district)) {
                districtPicker.setValue(i);
            }
        }
    }

    public void show(View v) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        dialog.show();
    }

    private void fillCities(int province) {
        List<CityEntity> cities = provinces.get(province).districts;
        String[] names = new String[cities.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = cities.get(i).name;
        }
        fill(cityPicker, names);
        fillDistricts(province, 0);
    }

    private void fillDistricts(int province, int city) {
        List<AreaEntity> areas = provinces.get(province).districts.get(city).districts;
        String[] names = new String[areas.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = areas.get(i).name;
        }
        fill(districtPicker, names);
    }

    private static void fill(NumberPicker picker, String[] names) {
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(names.length - 1);
        picker.setDisplayedValues(names);
        picker.setValue(0);
    }

    private void confirm() {
        dialog.dismiss();
        if (provinces == null) {
            return;
        }
        ProvinceEntity province = provinces.get(provincePicker.getValue());
        CityEntity city = province.districts.get(cityPicker.getValue());
        AreaEntity area = city.districts.get(districtPicker.getValue());
        listener.onAddressChange(province.name, city.name, area.name);
        listener.onAddressCodeChange(province.code, city.code, area.code);
    }
}
