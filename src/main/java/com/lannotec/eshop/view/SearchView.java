package com.lannotec.eshop.view;

import com.lannotec.eshop.Bean.GoodsDetailsInfo;
import com.lannotec.eshop.base.mvp.BaseView;
import com.lannotec.eshop.repository.BasePagesBean;
import com.lannotec.eshop.repository.BaseRepository;

/**
 * Callback for one page of goods search results.
 */
public interface SearchView extends BaseView {

    /**
     * One page of results per call, inside BasePagesBean.
     */
    void SearchList(BaseRepository<BasePagesBean<GoodsDetailsInfo>> bean);
}
