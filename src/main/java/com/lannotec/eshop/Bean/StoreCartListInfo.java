/*
 * Holds a total count and a list of cart lines; list starts null.
 */
package com.lannotec.eshop.Bean;

import java.util.List;

public class StoreCartListInfo {
    public int total;
    public List<StoreCartListBean> list;

}
