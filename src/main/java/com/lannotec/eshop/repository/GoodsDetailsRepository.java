package com.lannotec.eshop.repository;

import com.lannotec.eshop.Bean.MallGoodsEntity;
import com.lannotec.eshop.Bean.SueBean;

import java.util.List;

/**
 * A goods page: the goods with its SKUs and pictures, and its questions and answers.
 */
public class GoodsDetailsRepository {
    public MallGoodsEntity info;
    /**
     * issue holds the goods' questions and answers, not errors.
     */
    public List<SueBean> issue;
}
