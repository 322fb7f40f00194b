package com.lannotec.eshop.view;

import com.lannotec.eshop.Bean.BankInfo;
import com.lannotec.eshop.base.mvp.BaseView;
import com.lannotec.eshop.repository.BaseRepository;
import com.lannotec.eshop.repository.BaseReturnBean;

/**
 * Callbacks of the payment methods screen: the Alipay binding steps, the bound payout accounts and
 * the refreshed user.
 */
public interface PaymentMethodView extends BaseView {

    void checkAliPayInfo(BaseRepository<String> bean);

    void getZfbAuthInfo(BaseRepository<String> bean);

    void handlerAliPayInfo(BaseReturnBean bean);

    /**
     * Takes BankInfo directly, not wrapped in BaseRepository.
     */
    void getFkInfo(BankInfo bean);

    /**
     * Receives nothing; it only signals that the user was refreshed.
     */
    void getData();
}
