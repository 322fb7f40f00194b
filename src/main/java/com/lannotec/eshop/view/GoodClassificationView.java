package com.lannotec.eshop.view;

import com.lannotec.eshop.Bean.CategoryBean;
import com.lannotec.eshop.base.mvp.BaseView;
import com.lannotec.eshop.repository.BaseRepository;

import java.util.List;

/**
 * Callbacks for the category page: the top categories and the chosen category with its children.
 */
public interface GoodClassificationView extends BaseView {

    void categoryList(BaseRepository<List<CategoryBean>> bean);

    /**
     * current gets one CategoryBean; categoryList gets the top level as a list.
     */
    void current(BaseRepository<CategoryBean> bean);
}
