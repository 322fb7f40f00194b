/*
 * Holds one SKU with its stock, prices, key/value option pairs and points data. The counts are
 * nullable Integers and the prices are text.
 */
package com.lannotec.eshop.Bean;

import java.io.Serializable;
import java.util.List;

public class MallGoodsSkuEntity implements Serializable {
    /**
     * id : 1
     * goodsId : 1
     * goodsNumber : 99999
     * goodsSn : S20180401000001
     * retailPrice : 100
     * marketPrice : 80
     * groupprice : 54
     * keyValue : [{"key":"规格","value":"标准"},{"key":"类型","value":"普通"}]
     */

    public String id;
    public String goodsId;
    public Integer goodsNumber;
    public String goodsSn;
    public String retailPrice;
    public String marketPrice;
    public String groupPrice;
    public String listPicUrl;
    public Integer minSell;
    public List<KeyValueBean> keyValue;
    public String hashRateTalConsumption;
    public String shoppingHashRate;
    public String deductedAmount;
    public Integer addNumber;
    public Integer upNumber;
    public String shoppingIntegrals;
    /**
     * IsChecked is the only primitive field and starts false. The Integer counts stay null until
     * set, so unboxing them without a check throws.
     */
    public boolean IsChecked;
}
