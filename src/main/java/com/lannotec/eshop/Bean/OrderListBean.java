/*
 * Plain order record with public mutable fields and no logic. Most fields are strings, including
 * prices, times and status codes, so callers parse them before any arithmetic or comparison.
 * Status, type, shipping and payment each come as a code plus a matching text field. The order's
 * goods sit in a list of OrderGoods, and the allowed actions sit in a Handleoption object.
 */
package com.lannotec.eshop.Bean;

import java.util.List;

public class OrderListBean {


    public String id;
    public String orderSn;
    public String couponId;
    public String userId;
    public String userName;
    public String nickname;
    public String country;
    public String province;
    public String city;
    public String district;
    public String address;
    public String consignee;
    public String mobile;
    public String postscript;
    public int orderType;
    public String orderTypeText;
    public String orderPrice;
    public String actualPrice;
    public String addTime;
    public String orderStatus;
    public String orderStatusText;
    /**
     * Has no initializer, so it stays null until assigned; check it before iterating.
     */
    public List<OrderGoods> orderGoodsEntityList;


    public String shippingCode;
    public String shippingStatus;
    public String shippingStatusText;
    public String shippingFee;
    public String shippingName;
    public String shippingNo;
    public String shippingId;
    public String refundFee;
    public String commentCount;//评价数量
    public String payType;//支付方式
    public String postalCode;//邮编
    public String payTime;//支付时间
    public String payStatus;
    public String confirmTime;
    public String integralMoney;
    public String integralGoodsEntity;//积分兑换
    public String shopsName;//店铺名称
    public String shopsId;
    public String shopsSn;
    public String couponPrice;//优惠券金额
    public String couponTitle;//优惠券名称
    public String payStatusText;//付款状态
    public String groupId;
    public String prepayId;
    public String fromType;
    public String parentId;
    public String goodsId;
    public String goodsName;
    public String expireTime;
    public int goodsCount;
    public Handleoption handleOption;


}
