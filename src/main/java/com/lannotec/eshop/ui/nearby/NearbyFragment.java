/*
 * Lists stores near the device under tabs, one tab per store category, and opens a store or a
 * turn-by-turn map for one. The flow is chained. initView requests the categories, and their
 * success adds the tabs, picks the first category and starts the location client. The location
 * listener records the region names and coordinates, caches them in UserHelper.location and
 * fetches the store list when the position is new. After that, selecting a tab or pressing Enter
 * in the search box fetches again. The fields categoryId, province, city, district, longitude,
 * latitude and storeName are the shared query state read by getStoreList. storeList backs the item
 * positions that the click handler uses.
 */
package com.lannotec.eshop.ui.nearby;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.android.material.tabs.TabLayout;
import com.lannotec.eshop.Bean.Location;
import com.lannotec.eshop.Bean.StoreBean;
import com.lannotec.eshop.Bean.StorecategoryBean;
import com.lannotec.eshop.adapter.NearbyStoreAdapter;
import com.lannotec.eshop.base.MyApplication;
import com.lannotec.eshop.base.Storehttps.StoreHttpEngine;
import com.lannotec.eshop.databinding.FragmentNearbyBinding;
import com.lannotec.eshop.helper.UserHelper;
import com.lannotec.eshop.repository.BasePagesBean;
import com.lannotec.eshop.repository.BaseRepository;
import com.lannotec.eshop.ui.activity.StoreActivity;
import com.lannotec.eshop.unit.Mobile;
import com.lannotec.eshop.unit.MyToast;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import rx.Observer;

public class NearbyFragment extends Fragment {


    private FragmentNearbyBinding binding;
    NearbyStoreAdapter adapter;
    String categoryId;
    String longitude;
    String latitude;
    /**
     * Replaced by the server's list. Tabs are added in the same order, so a tab position indexes
     * this list.
     */
    ArrayList<StorecategoryBean> storeCategoryList = new ArrayList<>();
    /**
     * Replaced on each successful fetch and handed to the adapter, so click positions index the
     * rows shown.
     */
    ArrayList<StoreBean> storeList = new ArrayList<>();
    /**
     * Null until the first search; afterwards the last typed text filters every fetch, including
     * tab changes.
     */
    String storeName;

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        binding = FragmentNearbyBinding.inflate(inflater, container, false);
        View root = binding.getRoot();
        initView();
        return root;
    }


    private void initView() {
        // Started first; its callback adds the tabs and then starts location, which drives the
        // first store fetch.
        storeCategory();

        adapter = new NearbyStoreAdapter(getContext());
        binding.rightRecycler.setLayoutManager(new GridLayoutManager(getContext(), 2));
        binding.rightRecycler.setAdapter(adapter);

        // Type 0 opens the store page. Any other type starts navigation to the store's
        // coordinates.
        adapter.setOnItemClickListener((type, position) -> {
            StoreBean storeBean = storeList.get(position);
            if (type == 0) {
                startActivity(new Intent(getContext(), StoreActivity.class).putExtra("store", storeBean));
            } else {
                // The region fields hold names (the list is queried with the located names), and
                // the values are encoded in the map URIs.
                String address = storeBean.provinceCode + storeBean.cityCode + storeBean.areaCode + storeBean.linkAddress;
                String locationName = storeBean.storeName;
                String lat = storeBean.latitude;//目的地的纬度信息
                String lon = storeBean.longitude;//目的地经度信息
                // Three map packages are checked in a fixed order and the first installed one is
                // used. With none installed, a toast is shown and the market page of the first
                // package opens.
                if (Mobile.isAvilible(Objects.requireNonNull(getContext()), "com.autonavi.minimap")) {//传入指定应用包名
                    try {
                        // The store name and the address are URI-encoded; the coordinates are
                        // inserted as stored.
                        Intent intent = Intent.getIntent("androidamap://navi?sourceApplication=" + Uri.encode(locationName) + "&poiname=" + Uri.encode(address) + "&lat=" + lat + "&lon=" + lon + "&dev=0");
                        getContext().startActivity(intent);
                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                    }
                } else if (Mobile.isAvilible(getContext(), "com.baidu.BaiduMap")) {//传入指定应用包名
                    try {

                        // An intent URI: the part after # names the scheme and target package, and
                        // Intent.getIntent parses it into an intent bound to that package.
                        Intent intent = Intent.getIntent("intent://map/direction?destination=latlng:"
                                + lat + "," + lon + "|name:"+
                                Uri.encode(address)+
                                "&mode=driving&region="+
                                Uri.encode(storeBean.provinceCode) +
                                "&src="+Uri.encode(storeBean.linkAddress)+
                                "#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");

                        getContext().startActivity(intent); //启动调用
                    } catch (URISyntaxException e) {
                        Log.e("intent", e.getMessage());
                    }
                } else if (Mobile.isAvilible(getContext(), "com.google.android.apps.maps")) {//传入指定应用包名
                    // Passes the destination as "lat,lon", e.g. "30.1,120.2".
                    Uri gmmIntentUri = Uri.parse("google.navigation:q=" + lat + "," + lon);
                    Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                    mapIntent.setPackage("com.google.android.apps.maps");
                    getContext().startActivity(mapIntent);
                } else {
                    //没有安装
                    Toast.makeText(getContext(), "您尚未安装高德地图", Toast.LENGTH_LONG).show();
                    Uri uri = Uri.parse("market://details?id=com.autonavi.minimap");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    getContext().startActivity(intent);
                }
            }
        });

        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Does nothing until a district is known. addTab selects the first tab added to an
                // empty layout, so with a cached location the first category fetches at once.
                if (!TextUtils.isEmpty(district)) {
                    categoryId = storeCategoryList.get(tab.getPosition()).id;
                    getStoreList();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Acts only on key-up of Enter, so one press fetches once. Returning false lets the view
        // still handle the key.
        binding.search.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                //隐藏键盘
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                //获取输入框内容
                storeName = binding.search.getText().toString();
                getStoreList();
            }

            return false;
        });

        // A fix cached by an earlier visit restores the label and the query fields before any new
        // fix, so tab selection can fetch right away.
        if (UserHelper.location != null) {
            Location location = UserHelper.location;
            binding.location.setText(location.district);
            province = location.province;
            city = location.city;
            district = location.district;
            longitude = location.longitude;
            latitude = location.latitude;
        }
    }

    private void storeCategory() {

        StoreHttpEngine.storecategory(new Observer<BaseRepository<List<StorecategoryBean>>>() {

            @Override
            public void onError(Throwable e) {
                MyToast.show("服务器开小差了！");
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(BaseRepository<List<StorecategoryBean>> repository) {
                // The check is needed because the reply can arrive after the view is gone.
                if (binding == null) return;
                // This engine reports success as code 200, unlike the profile call's 0.
                if (repository.code == 200) {
                    storeCategoryList = (ArrayList<StorecategoryBean>) repository.getData();
                    for (StorecategoryBean storecategoryBean : storeCategoryList) {
                        TabLayout.Tab tab = binding.tabLayout.newTab();
                        tab.setText(storecategoryBean.categoryName);
                        binding.tabLayout.addTab(tab);
                    }
                    // With no categories, location never starts, so no store list is loaded.
                    if (storeCategoryList.size() > 0) {
                        categoryId = storeCategoryList.get(0).id;
                        initLocation();
                        startLocation();
                    }
                } else {
                    MyToast.show(repository.msg);
                }
            }
        });
    }

    private void getStoreList() {
        // Requests page 1 with size 1000; no further pages are fetched.
        StoreHttpEngine.getStoreList(categoryId, longitude, latitude, province, city, district, storeName, 1, 1000, new Observer<BaseRepository<BasePagesBean<StoreBean>>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                MyToast.show("服务器开小差了！");
            }

            @Override
            public void onNext(BaseRepository<BasePagesBean<StoreBean>> baseListResultBean) {
                if (binding == null) return;
                if (baseListResultBean.code == 200) {
                    storeList = (ArrayList<StoreBean>) baseListResultBean.getData().records;
                    adapter.setData(storeList);
                    // An empty result shows the no-data view instead of a blank grid.
                    if (storeList.size() > 0) {
                        binding.noData.setVisibility(View.GONE);
                    } else {
                        binding.noData.setVisibility(View.VISIBLE);
                    }
                } else {
                    MyToast.show(baseListResultBean.msg);
                }
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }


    //当前定位的省、市、区
    private String province, city, district;


    /**
     * Null until initLocation; each successful category load replaces it.
     */
    private AMapLocationClient locationClient = null;

    private AMapLocationClientOption locationOption = null;

    private void initLocation() {
        try {
            // Uses the application context, so the client can outlive this fragment's view. A client
            // made for an earlier view is released here, and the last one in onDestroy.
            destroyLocation();
            locationClient = new AMapLocationClient(MyApplication.getContext());
            locationOption = getDefaultOption();
            // These override the default option's DEFAULT language and repeat its high-accuracy
            // mode.
            locationOption.setGeoLanguage(AMapLocationClientOption.GeoLanguage.ZH);
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            locationClient.setLocationOption(locationOption);
            locationClient.setLocationListener(locationListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //默认定位参数
    private AMapLocationClientOption getDefaultOption() {
        // Base settings. startLocation later passes the option through resetOption, so the
        // interval 1000, timeout 30000 and sensor false set here are not the values used.
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式
        mOption.setGpsFirst(false);//设置是否gps优先
        mOption.setHttpTimeOut(30000);//设置网络请求超时时间
        mOption.setInterval(1000);//设置定位间隔
        mOption.setNeedAddress(true);//设置是否返回逆地理地址信息
        mOption.setOnceLocation(false);//设置是否单次定位
        mOption.setOnceLocationLatest(false);//设置是否等待wifi刷新
        // A static setter, so the protocol applies to every location client in the process, not
        // only this option.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//设置网络请求的协议
        mOption.setSensorEnable(false);//设置是否使用传感器
        mOption.setWifiScan(true); //设置是否开启wifi扫描
        mOption.setLocationCacheEnable(true); //设置是否使用缓存定位
        mOption.setGeoLanguage(AMapLocationClientOption.GeoLanguage.DEFAULT);//设置逆地理信息的语言
        return mOption;
    }


    //声明定位回调监听器
    AMapLocationListener locationListener = location -> {
        // A fix arriving after the view is destroyed is ignored.
        if (binding == null) return;
        if (location != null) {
            StringBuilder sb = new StringBuilder();
            if (location.getErrorCode() == 0) {
                province = location.getProvince();
                city = location.getCity();
                district = location.getDistrict();

                longitude = String.valueOf(location.getLongitude());
                latitude = String.valueOf(location.getLatitude());

                // An empty district stores the fields but caches nothing and fetches nothing.
                if (!TextUtils.isEmpty(district)) {
                    // First fix with no cache: show the district, cache the fix and fetch.
                    if (UserHelper.location == null) {
                        binding.location.setText(location.getDistrict());
                        Location cached = new Location();
                        cached.province = province;
                        cached.city = city;
                        cached.district = district;
                        cached.longitude = longitude;
                        cached.latitude = latitude;
                        UserHelper.location = cached;
                        getStoreList();//获取本地
                    } else if (latitude.equals(UserHelper.location.latitude) && longitude.equals(UserHelper.location.longitude)) {

                    } else {
                        // A moved position updates the label and the cache, then fetches again.
                        binding.location.setText(location.getDistrict());
                        Location cached = new Location();
                        cached.province = province;
                        cached.city = city;
                        cached.district = district;
                        cached.longitude = longitude;
                        cached.latitude = latitude;
                        UserHelper.location = cached;
                        getStoreList();//获取本地
                    }
                }
                // Stops after the first successful fix, even one without a district. On an error
                // code the client is not stopped and keeps retrying at the set interval.
                stopLocation();
                //定位成功回调信息，设置相关消息
                sb.append("定位成功").append("\n");
                sb.append("省:").append(location.getProvince()).append("\n");
                sb.append("市:").append(location.getCity()).append("\n");
                sb.append("区、县:").append(location.getDistrict()).append("\n");
                sb.append("经度:").append(location.getLongitude()).append("\n");
                sb.append("纬度:").append(location.getLatitude()).append("\n");
            } else {
                //定位失败，显示错误信息
                sb.append("定位失败").append("\n");
                // Shows the client's own error detail to the user as well as logging it.
                sb.append("错误描述:").append(location.getLocationDetail()).append("\n");
                Log.e("location", sb.toString());
                MyToast.show(sb.toString());
            }

            Log.e("location", sb.toString());
        } else {
            // A null location only shows a toast; the client is not stopped.
            MyToast.show("没有获取到定位");

        }
    };


    //启动定位
    private void startLocation() {
        try {
            // Changes the interval from 1000 to 10000 ms, the timeout from 30000 to 50000 ms and
            // enables sensors before the option is applied.
            resetOption();
            // 设置定位参数
            locationClient.setLocationOption(locationOption);
            // 启动定位
            locationClient.startLocation();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    private void resetOption() {
        locationOption.setNeedAddress(true);//设置是否返回逆地理地址信息
        locationOption.setGpsFirst(false);//设置是否gps优先
        locationOption.setLocationCacheEnable(true);//设置是否使用缓存定位
        locationOption.setOnceLocation(false);//设置是否单次定位
        locationOption.setOnceLocationLatest(false);//设置是否等待wifi刷新
        locationOption.setSensorEnable(true);//设置是否使用传感器
        locationOption.setInterval(10000);//设置定位请求的时间间隔，单位毫秒
        locationOption.setHttpTimeOut(50000);//设置网络请求超时时间
    }


    //销毁
    private void destroyLocation() {
        // Safe to call repeatedly; with no client it does nothing. Both references are cleared
        // together.
        if (null != locationClient) {
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }
    }


    //停止定位
    private void stopLocation() {
        // Any exception, including one from a client that was never created, is printed rather
        // than thrown.
        try {
            // 停止定位
            locationClient.stopLocation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The client is released here rather than in onDestroyView, since it runs on the application
     * context.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        //销毁
        destroyLocation();

    }
}
