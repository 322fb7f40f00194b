package com.lannotec.eshop.Bean;

/**
 * Store audit record. All fields except auditStatus are strings. categoryId may hold several ids
 * joined by commas, as the sample shows, so split it before use.
 */
public class AuditInfo {


    /**
     * id : 568797878585777152
     * userId : 45
     * businessStartTime : 2018-05-01
     * businessEndTime : 2018-05-01
     * businessWeekTime : 2018-05-01 09:00-18:00
     * cityCode : city
     * areaCode : area
     * provinceCode : Province
     * longitude : 经度
     * latitude : 纬度
     * categoryId : 567673483116658688,567676282065285120,567672173515366400
     * supperStoreId : sjmcdl1
     * supperStoreName : 上级名称
     * realName : '姓名 '
     * idCard : idCard
     * aliPayAccount : aliPayAccount
     * isBusiness : YES
     * auditStatus : 0
     * audited : audited
     * auditTime : auditTime
     * reason : reason
     * registerTime : registerTime
     */

    public String id;
    /**
     * storeName, distance, storeLogo and the licence fields are not listed in the sample above;
     * expect them to be null when absent.
     */
    public String storeName;
    public String userId;
    public String supperStoreId;
    public String supperStoreName;
    public String idCard;
    public String linkAddress;
    public String aliPayAccount;
    public String longitude;
    public String latitude;
    public String distance;
    public String linkMobile;
    public String registerTime;
    public String storeDescription;
    public String reason;
    public String storeLogo;
    public String categoryId;
    public String businessEndTime;
    public String businessWeekTime;
    public String businessStartTime;
    public String realName;
    public String audited;
    public String businessLicense;
    public String areaCode;
    public String cityCode;
    public String legalPersonIdCardFront;
    public String provinceCode;
    public String isBusiness;
    public String legalPersonIdCardOpposite;
    public String auditTime;
    /**
     * auditStatus is the only numeric field; a missing value reads as 0, the same as the sample
     * status.
     */
    public int auditStatus;
}
