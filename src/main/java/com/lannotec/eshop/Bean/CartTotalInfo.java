/*
 * Holds cart totals; goodsCount is an int, but the checked count is text.
 */
package com.lannotec.eshop.Bean;

public class CartTotalInfo {

    public String goodsAmount;
    public int goodsCount;
    public String checkedGoodsAmount;
    public String checkedGoodsCount;
}
