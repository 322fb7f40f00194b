package com.lannotec.eshop.view;

import com.lannotec.eshop.base.mvp.BaseView;
import com.lannotec.eshop.repository.BaseReturnBean;

/**
 * Callbacks for setting the trade password and requesting its SMS code.
 */
public interface SetBusinessPasswordView extends BaseView {

    /**
     * Both callbacks get only a BaseReturnBean.
     */
    void setBusinessPassword(BaseReturnBean bean);

    void passJySmsCode(BaseReturnBean bean);
}
