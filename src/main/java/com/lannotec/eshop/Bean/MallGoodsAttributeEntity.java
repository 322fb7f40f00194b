package com.lannotec.eshop.Bean;

import java.io.Serializable;

/**
 * Integer orderSort can be null; unboxing it unchecked throws.
 */
public class MallGoodsAttributeEntity implements Serializable {
    /**
     * id : 10
     * goodsId : 1
     * attributeId : 2
     * attributeName : 编号1
     * value : B
     * orderSort : 1
     */

    public String id;
    public String goodsId;
    public String attributeId;
    public String attributeName;
    public String value;
    public Integer orderSort;
}
