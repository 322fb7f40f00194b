package com.lannotec.eshop.Bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * A goods item as its detail page shows it, with its SKUs, specifications and pictures. The
 * points or hash rate it gives are numbers; the prices are strings.
 */
public class MallGoodsEntity implements Serializable {

    public String id;
    public String name;
    public String goodsBrief;
    public String goodsDesc;
    public String marketPrice;
    public int goodsType;
    public int sales;
    public int minSell;
    public int upNumber;
    /**
     * BigDecimal keeps the points and hash-rate caps exact; serializing the entity also needs the
     * SKU, specification and attachment types to be Serializable.
     */
    public BigDecimal maxShoppingIntegrals;
    public BigDecimal maxShoppingHashRate;
    public List<MallGoodsSkuEntity> goodsSkuEntityList;
    public List<MallSpecificationEntity> specificationEntityList;
    public List<MallAttachmentEntity> attachmentEntityList;
}
