package com.lannotec.eshop.view;

import com.lannotec.eshop.Bean.OrderInfo;
import com.lannotec.eshop.Bean.WxPayBean;
import com.lannotec.eshop.base.mvp.BaseView;
import com.lannotec.eshop.repository.BaseRepository;
import com.lannotec.eshop.repository.BaseReturnBean;
import com.lannotec.eshop.repository.CheckoutCartRepository;

/**
 * Callbacks for the checkout page: the checkout summary, the submitted order and the three ways
 * of paying it.
 */
public interface EditOrderView extends BaseView {

    void checkoutCart(CheckoutCartRepository bean);

    void submitOrder(BaseRepository<OrderInfo> bean);

    /**
     * buyByYue gets only a BaseReturnBean; the Alipay and WeChat ways carry a String and a
     * WxPayBean.
     */
    void buyByYue(BaseReturnBean bean);

    void aliPayBuyByYue(BaseRepository<String> bean);

    void buyByWx(BaseRepository<WxPayBean> bean);
}
