/*
 * Holds one order: buyer and address, store, amounts, payment and shipping states, and the goods
 * it contains. Several states appear both as a value and as display text, such as orderStatus
 * beside orderStatusText. handleOption carries the per-action flags.
 */
package com.lannotec.eshop.Bean;

import java.util.List;

public class OrderInfo {

    public String id;
    public String userId;
    public String goodsId;
    public String goodsName;
    public String orderSn;
    public String groupId;
    public String orderStatusText;
    public String payType;
    public String shopsId;
    public String shopsSn;
    public String payStatusText;
    public String shopsName;
    /**
     * orderStatus is an int while payStatus and shippingStatus are text, so each needs a different
     * kind of comparison.
     */
    public int orderStatus;
    public String orderPrice;
    public String couponId;
    public String shippingStatus;
    public String userName;
    public String province;
    public String city;
    public String district;
    public String address;
    public String mobile;
    public String nickname;
    public String couponPrice;
    public String postalCode;
    public String integralMoney;
    public String shippingNo;
    public String parentId;
    public String shippingId;
    public String shippingName;
    public String orderType;
    public String country;
    public String goodsCount;
    /**
     * actualPrice, orderPrice, couponPrice, shippingFee and the other money fields are text; parse
     * them before any arithmetic.
     */
    public String actualPrice;
    public String shippingFee;
    public String storeAddress;
    public String shippingCode;
    public String storeLinkMobile;
    public String orderTypeText;
    public String storeId;
    public String fromType;
    public String payTime;
    public String confirmTime;
    public String couponTitle;
    public String integralGoodsEntity;
    public String expireTime;
    public String payStatus;
    public String shippingStatusText;
    public String refundFee;
    public String addTime;
    public String postscript;
    public String prepayId;
    public String sumShoppingIntegrals;
    public String deductedAmount;
    public String exportCount;
    public String zhiFB_Url;
    /**
     * handleOption stays null unless it is filled, so check it before reading its flags.
     */
    public Handleoption handleOption;
    public int type;

    public int number;
    /**
     * orderGoodsEntityList stays null when no goods are filled in, so check before iterating.
     */
    public List<OrderGoods> orderGoodsEntityList;
    public String commentCount;
    public String consignee;
}
