package com.lannotec.eshop.Bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable as an element of GoodsDetailsInfo. Stock, prices and minSell are strings here, but
 * stock and minSell are Integer in MallGoodsSkuEntity.
 */
public class GoodsSkuBean implements Serializable {
    /**
     * id :
     * - goodsId : 569575623948671411
     * - goodsNumber : 1000
     * - goodsSn : S2018041700000000000000000001-1
     * - retailPrice : 108.00
     * - marketPrice : 100.00
     * - groupPrice : 98.00
     * - keyValue : [{"key":"规格","value":"标准"},{"key":"类型","value":"普通"}]
     */

    public String id;
    public String goodsId;
    public String goodsNumber;
    public String goodsSn;
    public String retailPrice;
    public String marketPrice;
    public String groupPrice;
    public String listPicUrl;
    public String minSell;
    /**
     * keyValue pairs such as key "规格", value "标准" describe the spec combination for this SKU.
     */
    public List<KeyValueBean> keyValue;
}
