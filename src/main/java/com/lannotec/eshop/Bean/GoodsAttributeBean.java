package com.lannotec.eshop.Bean;

import java.io.Serializable;

/**
 * Serializable so it can sit in GoodsDetailsInfo; orderSort is a string, unlike
 * MallGoodsAttributeEntity.
 */
public class GoodsAttributeBean implements Serializable {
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
    public String orderSort;
}
