package com.lannotec.eshop.repository;

import com.lannotec.eshop.Bean.CartTotalInfo;

/**
 * Reply of adding to the cart or buying at once: code, msg and the cart's new totals.
 */
public class AddCartRepository {
    /**
     * Which code means success is left to the screen that reads it.
     */
    public int code;
    public String msg;
    public CartTotalInfo cartTotal;
}
