/*
 * Plain record of one profit-sharing line for an order's goods SKU; money and rate values are
 * strings, while number is an int.
 */
package com.lannotec.eshop.Bean;

public class ProfitSharingBean {
    public String id;
    public String createTime;
    public String updateTime;
    public String orderSn;
    public String storeName;
    public String profitRate;
    public String goodsSkuSharingMoney;
    public String goodsName;
    public String skuName;
    public String goodsSkuProfit;
    public String goodsSkuSellingPrice;
    public int number;
    public String type;
    public String url;
}
