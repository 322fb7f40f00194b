/*
 * Holds one goods line of an order: SKU, text prices, points values, and an int quantity and goods
 * type.
 */
package com.lannotec.eshop.Bean;

public class OrderGoods {

    public String id;
    public String orderId;
    public String goodsId;
    public String goodsName;
    public String goodsSn;
    public String skuId;
    public int goodsType;
    public String retailPrice;
    public String goodsSpecifitionNameValue;
    public int number;
    public String marketPrice;
    public String listPicUrl;
    public String shoppingHashRate;
    public String availableIntegral;
}
