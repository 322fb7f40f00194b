/*
 * Holds one goods line with its user, shop, SKU and price data. Only number is numeric; every
 * other field, checked and isOnSale included, is text.
 */
package com.lannotec.eshop.Bean;

public class CheckedgoodsBean {
    public String id;
    public String userId;
    public String nickname;
    public String goodsId;
    public String goodsName;
    public String goodsSn;
    public String brandId;
    public String shopsId;
    public String shopsName;
    public String shopsCategoryId;
    public String goodsSpecifitionNameValue;
    public String goodsLevel;
    public String retailPrice;
    public String marketPrice;
    /**
     * number is the only primitive field, so it reads 0 whenever it is not filled.
     */
    public int number;
    public String listPicUrl;
    public String skuId;
    public String referrerUserId;
    public String checked;
    public String minSell;
    public String pics;
    public String comment;
    public String isOnSale;
    public String createTime;
}
