package com.lannotec.eshop.repository;

import com.lannotec.eshop.Bean.AddressInfo;
import com.lannotec.eshop.Bean.CheckedgoodsBean;

import java.util.List;

/**
 * Checkout summary: the goods being bought, the order total and the address chosen for it.
 */
public class CheckoutCartRepository {
    public int code;
    public String msg;
    public List<CheckedgoodsBean> checkedGoodsList;
    /**
     * The total stays as the server's text; parse it before doing arithmetic.
     */
    public String orderTotalPrice;
    public AddressInfo checkedAddress;
}
