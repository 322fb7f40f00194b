/*
 * Plain store record with public string fields and no logic. It implements Serializable, so an
 * instance and all its String fields can go through Java serialization.
 */
package com.lannotec.eshop.Bean;

import java.io.Serializable;

public class StoreBean implements Serializable {
    public String id;
    /********************联盟商家参数*********************************/
    public String storeName;//商家名
    public String storeLogo;//商家logo
    public String linkAddress;//详细地址
    public String areaCode;
    public String cityCode;
    public String provinceCode;

    public String storeDescription;//商家简介
    public String categoryId;//主营类目id
    public String linkMobile;//手机号
    public String businessWeekTime;//营业时间
    public String businessStartTime;//开始时间
    public String businessEndTime;//结束时间
    /**
     * Coordinates are strings; parse them before computing distances.
     */
    public String longitude;//经度
    public String latitude;//纬度

    public String distance;

    public String isBusiness;
}
