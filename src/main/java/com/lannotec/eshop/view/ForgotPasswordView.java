package com.lannotec.eshop.view;

import com.lannotec.eshop.base.mvp.BaseView;
import com.lannotec.eshop.repository.BaseReturnBean;

/**
 * Callbacks for resetting the login password: the SMS code request and the new password.
 */
public interface ForgotPasswordView extends BaseView {

    /**
     * Both steps reply with a BaseReturnBean and no typed payload.
     */
    void getForgotPasswordSmsCode(BaseReturnBean bean);

    void setForgotPassword(BaseReturnBean bean);
}
