package com.lannotec.eshop.view;

import com.lannotec.eshop.Bean.QueryBankCardBean;
import com.lannotec.eshop.Bean.WxPayBean;
import com.lannotec.eshop.base.mvp.BaseView;
import com.lannotec.eshop.repository.BaseRepository;
import com.lannotec.eshop.repository.BaseReturnBean;

/**
 * Callbacks of the top-up screen: minimum amount, WeChat and Alipay orders, and the bank card
 * quick-pay steps.
 */
public interface PayView extends BaseView {

    /**
     * The minimum comes as a String, so it must be parsed before comparing it with an amount.
     */
    void getTheMinimumTopUpAmount(BaseRepository<String> bean);

    /**
     * Alipay gives a String, WeChat a WxPayBean.
     */
    void alipayPay(BaseRepository<String> bean);

    void wxPay(BaseRepository<WxPayBean> bean);

    void cardBinding(BaseReturnBean bean);

    void queryBankCard(BaseRepository<QueryBankCardBean> bean);

    void queryBankCardNotarize(BaseReturnBean bean);

    void notarizeTransaction(BaseReturnBean bean);
}
