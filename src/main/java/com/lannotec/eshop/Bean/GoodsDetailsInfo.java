/*
 * Holds the full detail record of one goods item: identity, category and brand, prices, stock and
 * limits, status flags and points values. Four lists add its attachments, specifications,
 * attributes and SKUs. The class is Serializable, and so are the element types of those four
 * lists.
 */
package com.lannotec.eshop.Bean;

import java.io.Serializable;
import java.util.List;

public class GoodsDetailsInfo implements Serializable {
    /**
     * - id : 569575623947222144
     * - name : 从从容容
     * - retailPrice : 0.00
     * - sales : 0
     * - goodsSn : S2018041700000000000000000001
     * - type : 0
     * - categoryId : 567368948453605376
     * - brandId : 0
     * - unitPrice : 0
     * - profit : 0.00
     * - goodsNumber : 0
     * - marketPrice : 0.00
     * - promotionTag : 0
     * - counterPrice : 0.00
     * - groupPrice : 0.00
     * - keywords : 蚕丝被
     * - goodsBrief : 真蚕丝
     * - isOnSale : 1
     * - sort : 0
     * - isGroup : 1
     * - groupNumber : 10
     * - promotionDesc : 蚕丝被
     * - updateUserId : null
     * - createUserId : null
     * - createUserOrgNo : null
     * - isDelete : 0
     * - createTime : null
     * - updateTime : 2018-04-17 15:08:38
     * - availableIntegral : 55
     */

    public String availableIntegral;
    public String id;
    public String name;
    public String listPicUrl;
    public String retailPrice;
    /**
     * sales is an int count, while retailPrice, profit and most other amounts are text.
     */
    public int sales;
    public String goodsSn;
    public int goodsType;
    public String videoUrl;
    public String categoryId;
    public String categoryName;
    public String brandId;
    public String brandName;
    /**
     * groupPrice is the only price held as a double; the other prices are strings.
     */
    public double groupPrice;
    public String profit;
    public int isLimited;
    public String promotionTag;
    public int type;
    public int isGroup;
    /**
     * cartNumber is text, while the nearby counts addNumber, groupNumber, upNumber and minSell are
     * ints.
     */
    public String cartNumber;
    public int addNumber;
    public int groupNumber;
    public int upNumber;
    public int minSell;
    public String unitPrice;
    public int isNew;
    public int goodsNumber;
    public String marketPrice;
    public String counterPrice;
    public String keywords;
    public String goodsBrief;
    /**
     * The is- fields are int flags; the sample shows 1 for isOnSale and isGroup and 0 for
     * isDelete.
     */
    public int isOnSale;
    public int sort;
    public String promotionDesc;
    public String updateUserId;
    public String createUserId;
    public String createUserOrgNo;
    public int isDelete;
    public String createTime;
    public String goodsDesc;
    public String updateTime;
    public String maxShoppingHashRate;
    public String maxShoppingIntegrals;
    /**
     * Each list stays null unless it is filled, so check for null before iterating.
     */
    public List<AttachmentBean> attachmentEntityList;
    public List<MallSpecificationEntity> specificationEntityList;
    public List<GoodsAttributeBean> goodsAttributeEntityList;
    public List<GoodsSkuBean> goodsSkuEntityList;
    public int isHot;
    public int isAppExclusive;
    /**
     * appExclusivePrice is an int, so it cannot hold fractional amounts the way the text prices
     * can.
     */
    public int appExclusivePrice;
    public int remoteAreaIsFreeMail;
}
