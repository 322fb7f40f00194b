/*
 * Groups a code and a msg with one OrderInfo and its OrderGoods list.
 */
package com.lannotec.eshop.Bean;

import java.util.List;

public class OrderDetail {

    public int code;
    public String msg;
    public OrderInfo orderInfo;
    public List<OrderGoods> orderGoods;
}
