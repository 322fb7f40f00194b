/*
 * Plain record linking a named specification to goods, with a sort string.
 */
package com.lannotec.eshop.Bean;

public class SpecificationBean {
    public String id;
    public String goodsId;
    public String name;
    public String sort;
}
