package com.lannotec.eshop.view;

import com.lannotec.eshop.Bean.OrderDetail;
import com.lannotec.eshop.Bean.WxPayBean;
import com.lannotec.eshop.base.mvp.BaseView;
import com.lannotec.eshop.repository.BaseRepository;
import com.lannotec.eshop.repository.BaseReturnBean;

/**
 * Callbacks for an order page: the mall or store order, its payment, cancelling and confirming
 * receipt.
 */
public interface OrderDetailView extends BaseView {

    void orderDetail(OrderDetail bean);

    /**
     * Mall and store orders arrive as the same OrderDetail type, unwrapped.
     */
    void storeOrderDetail(OrderDetail bean);

    /**
     * The payment callbacks match EditOrderView's by name and type.
     */
    void buyByYue(BaseReturnBean bean);

    void aliPayBuyByYue(BaseRepository<String> bean);

    void buyByWx(BaseRepository<WxPayBean> bean);

    void cancelOrder(BaseReturnBean bean);

    void confirmOrder(BaseReturnBean bean);
}
