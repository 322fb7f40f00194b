/*
 * Shows a form for adding or editing a delivery address, filled in beforehand from an AddressInfo
 * passed in the "address" extra when there is one. The region comes from a ChooseAddressWheel that
 * is loaded from the address.txt asset. Its listener writes province, city and district into
 * fields that both the save check and the save request read. On save, IsCheck validates the form,
 * then a new AddressInfo is built and handed to the presenter. The reply arrives in
 * addressSaveOrUpdate, which sets RESULT_OK and closes the screen on code 0.
 */
package com.lannotec.eshop.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;

import com.lannotec.eshop.Bean.AddressInfo;
import com.lannotec.eshop.R;
import com.lannotec.eshop.base.MyApplication;
import com.lannotec.eshop.base.mvp.BaseMvpActivity;
import com.lannotec.eshop.databinding.ActivityEditAddressBinding;
import com.lannotec.eshop.helper.UserHelper;
import com.lannotec.eshop.presenter.EditAddressPresenter;
import com.lannotec.eshop.repository.BaseReturnBean;
import com.lannotec.eshop.unit.JsonUtil;
import com.lannotec.eshop.unit.MyToast;
import com.lannotec.eshop.unit.Utils;
import com.lannotec.eshop.view.EditAddressView;

import fule.com.mywheelview.bean.AddressDetailsEntity;
import fule.com.mywheelview.bean.AddressModel;
import fule.com.mywheelview.weight.wheel.ChooseAddressWheel;
import fule.com.mywheelview.weight.wheel.OnAddressChangeListener;

public class EditAddressActivity  extends BaseMvpActivity<EditAddressView, EditAddressPresenter> implements EditAddressView {
    private ChooseAddressWheel chooseAddressWheel;
    private ActivityEditAddressBinding binding;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = ActivityEditAddressBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        MyApplication.addActivity(this);
        initView();
    }
    /**
     * These hold the region parts chosen on the wheel or copied from the incoming address.
     * province stays null until one of those sets it, and IsCheck tests exactly that to know a
     * region was picked.
     */
    private String province,city,district;
    /**
     * Default flag, sent as isDefault 1 or 0. It starts true for a new address, the setDefault row
     * toggles it, and the search image always mirrors its value.
     */
    boolean IsDefault=true;
    private void initView() {
        // This is null when the screen is opened to add a new address; the fields then stay empty
        // and the saved record carries no id.
        AddressInfo address = (AddressInfo) getIntent().getSerializableExtra("address");
        if(address!=null){
            binding.name.setText(address.userName);
            binding.mobile.setText(address.mobile);
            province=address.provinceName;city=address.cityName;district=address.countyName;
            // The three parts are joined with no separator, the same text the wheel listener
            // writes, e.g. 湖南省郴州市北湖区.
            binding.provinceCity.setText(province+city+district);
            binding.detailInfo.setText(address.detailInfo);
            IsDefault=address.isDefault==1;
            binding.search.setImageResource(IsDefault?R.mipmap.btn_searched:R.mipmap.btn_no_search);
        }
        binding.btnBack.setOnClickListener(v -> {
            finish();
        });
        binding.saveAddress.setOnClickListener(v -> {
            if(IsCheck()){
                AddressInfo addressInfo = new AddressInfo();
                // Only an edited address carries its id into the request; a new one leaves id
                // unset.
                if(address!=null){
                    addressInfo.id=address.id;
                }
                addressInfo.userName=binding.name.getText().toString();
                addressInfo.mobile=binding.mobile.getText().toString();
                addressInfo.provinceName=province;
                addressInfo.cityName=city;
                addressInfo.countyName=district;
                addressInfo.detailInfo=binding.detailInfo.getText().toString();
                addressInfo.isDefault=IsDefault?1:0;
                // The owner id is read from the logged-in user held in UserHelper.userInfo.
                addressInfo.userId= UserHelper.userInfo.id;
                // The reply comes back asynchronously through addressSaveOrUpdate.
                presenter.addressSaveOrUpdate(addressInfo);
            }
        });
        // initWheel must run before initData, which feeds the region list into the wheel that
        // initWheel creates, and before the provinceCity click can show that wheel.
        initWheel();
        initData();
        binding.provinceCity.setOnClickListener(v -> {
            chooseAddressWheel.show(v);
        });
        binding.setDefault.setOnClickListener(v->{
            IsDefault=!IsDefault;
            binding.search.setImageResource(IsDefault?R.mipmap.btn_searched:R.mipmap.btn_no_search);
        });
    }

    /**
     * Checks the fields in form order and stops at the first gap, showing a toast for it. For
     * example, with name and phone filled but no region picked, it returns false at the province
     * check and never looks at the detail field. Only emptiness is tested, not the phone format.
     */
    private boolean IsCheck() {
        if(TextUtils.isEmpty(binding.name.getText().toString())){
            MyToast.show("请输入收货人姓名");
            return false;
        }
        if(TextUtils.isEmpty(binding.mobile.getText().toString())){
            MyToast.show("请输入收货人手机号码");
            return false;
        }
        if(province==null){
            MyToast.show("请选择收货人所在地区");
            return false;
        }
        if(TextUtils.isEmpty(binding.detailInfo.getText().toString())){
            MyToast.show("请输入收货人详细地址");
            return false;
        }
        return true;
    }

    private void initWheel() {
        //实例化AddressWheel
        chooseAddressWheel = new ChooseAddressWheel(this);
        chooseAddressWheel.setOnAddressChangeListener(new OnAddressChangeListener() {
            @Override
            public void onAddressChange(String province, String city, String district) {
                // Overwrites the activity fields, so a region picked here replaces the one copied
                // from an incoming address.
                EditAddressActivity.this.province=province;
                EditAddressActivity.this.city=city;
                EditAddressActivity.this.district=district;
                String value=EditAddressActivity.this.province+EditAddressActivity.this.city+EditAddressActivity.this.district;
                binding.provinceCity.setText(value);
            }

            @Override
            public void onAddressCodeChange(String provinceCode, String cityCode, String districtCode) {

            }
        });
    }

    /**
     * Fills the wheel from the address.txt asset. If parsing gives null, or the nested district
     * list is missing, it returns early and the wheel gets no regions.
     */
    private void initData() {
        //将模拟省市区数据通过Json解析得到实体
        String json = Utils.readAsset(this, "address.txt");
        AddressModel addressModel = JsonUtil.parseJson(json, AddressModel.class);
        //判断数据是否为null
        if (addressModel == null) {
            return;
        }
        AddressDetailsEntity details = addressModel.districts;
        if (details == null || details.districts == null) {
            return;
        }
        //设置数据
        chooseAddressWheel.setProvince(details.districts);
        //默认选中湖南省-郴州市-北湖区
        chooseAddressWheel.defaultValue("湖南省", "郴州市", "北湖区");
    }

    @Override
    public EditAddressPresenter initPresenter() {
        return new EditAddressPresenter();
    }

    @Override
    public void addressSaveOrUpdate(BaseReturnBean repository) {
        if(repository.code==0){
            MyToast.show("保存成功");
            setResult(RESULT_OK);
            finish();
        }else{
            MyToast.show(repository.getMsg());
        }
    }
}
