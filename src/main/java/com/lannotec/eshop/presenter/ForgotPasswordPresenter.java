/*
 * Handles password recovery in two requests: one asks for an SMS code for a mobile number, the
 * other sends the mobile, code and new password. Both go through HttpEngine and pass their
 * BaseReturnBean reply to the view. On error, both show the same fixed toast and do not call the
 * view.
 */
package com.lannotec.eshop.presenter;

import com.lannotec.eshop.base.https.HttpEngine;
import com.lannotec.eshop.base.mvp.BasePresenter;
import com.lannotec.eshop.repository.BaseReturnBean;
import com.lannotec.eshop.unit.MyToast;
import com.lannotec.eshop.view.ForgotPasswordView;

import rx.Observer;

public class ForgotPasswordPresenter extends BasePresenter<ForgotPasswordView> {

    /**
     * 忘记登录密码的发送短信验证码 接口
     * @param mobile
     */
    public void getForgotPasswordSmsCode(String mobile){
        HttpEngine.getForgotPasswordSmsCode(mobile, new Observer<BaseReturnBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                MyToast.show("服务器开小差了！！");
            }

            @Override
            public void onNext(BaseReturnBean repository) {
                mView.getForgotPasswordSmsCode(repository);
            }
        });
    }

    /**
     * 忘记登录密码接口
     * @param mobile
     * @param code
     * @param password
     */
    public void setForgotPassword(String mobile,String code,String password){
        // The code and password are sent as given. Nothing here links this call to an earlier
        // getForgotPasswordSmsCode, so pairing the right code with the mobile is up to the caller.
        HttpEngine.setForgotPassword(mobile,code,password, new Observer<BaseReturnBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                MyToast.show("服务器开小差了！！");
            }

            @Override
            public void onNext(BaseReturnBean repository) {
                mView.setForgotPassword(repository);
            }
        });
    }


}
