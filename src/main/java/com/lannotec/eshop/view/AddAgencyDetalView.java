package com.lannotec.eshop.view;

import com.lannotec.eshop.base.mvp.BaseView;
import com.lannotec.eshop.repository.BaseRepository;
import com.lannotec.eshop.repository.BaseReturnBean;

/**
 * Callbacks of the regional / city agent screen: agency type, the Alipay authorisation steps and
 * the final confirmation.
 */
public interface AddAgencyDetalView extends BaseView {

    void getUserAgencyType(BaseRepository<String> bean);

    /**
     * The Alipay steps that return data give it as a String in BaseRepository; the later ones give
     * only BaseReturnBean.
     */
    void checkStoreAliPayInfo(BaseRepository<String> bean);

    void GetAliPayAuthInfo(BaseRepository<String> bean);

    void HandlerAliPayInfo(BaseReturnBean bean);

    void AgencyConfirm(BaseReturnBean bean);
}
