/*
 * Plain record of one cart line at a store; prices, quantity and amounts are strings, and
 * isSearched is a local flag.
 */
package com.lannotec.eshop.Bean;

public class StoreCartListBean {

    public String id;
    public String createTime;
    public String storeId;
    public String goodsId;
    public String skuId;
    public String number;
    public String userId;
    public String isDelete;
    public String listPicUrl;
    public String name;
    public String retailPrice;
    public String price;
    public String storeName;
    public String availableIntegral;
    public String depositPrice;
    public String stillWindUpAnAccount;
    public String remainAmount;
    /**
     * Starts false for every new instance.
     */
    public boolean isSearched = false;
}
