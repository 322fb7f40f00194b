/*
 * Holds one specification name of a goods item, with a nullable Integer sort.
 */
package com.lannotec.eshop.Bean;

import java.io.Serializable;

public class MallSpecificationEntity implements Serializable {
    /**
     * id : 10
     * goodsId : 1
     * name : 规格
     * sort : 1
     */

    public String id;
    public String goodsId;
    public String name;
    public Integer sort;
}
