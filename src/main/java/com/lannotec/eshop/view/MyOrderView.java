package com.lannotec.eshop.view;

import com.lannotec.eshop.Bean.OrderListBean;
import com.lannotec.eshop.base.mvp.BaseView;
import com.lannotec.eshop.repository.BasePagesBean;
import com.lannotec.eshop.repository.BaseRepository;

/**
 * Callback for one page of the user's orders.
 */
public interface MyOrderView extends BaseView {

    /**
     * One page of orders per call, inside BasePagesBean.
     */
    void orderList(BaseRepository<BasePagesBean<OrderListBean>> bean);
}
