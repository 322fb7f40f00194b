/*
 * Sets a new password in two server calls: passJySmsCode asks for an SMS code, and savePasswJy
 * sends the new password together with that code. Both replies go to SetBusinessPasswordView
 * unread, and both failures show the same toast.
 */
package com.lannotec.eshop.presenter;

import com.lannotec.eshop.base.https.HttpEngine;
import com.lannotec.eshop.base.mvp.BasePresenter;
import com.lannotec.eshop.repository.BaseReturnBean;
import com.lannotec.eshop.unit.MyToast;
import com.lannotec.eshop.view.SetBusinessPasswordView;

import rx.Observer;

public class SetBusinessPasswordPresenter extends BasePresenter<SetBusinessPasswordView> {



    /**
     * jyPwd and smsCode are sent unchanged. The answer arrives on the view's setBusinessPassword,
     * which is not named after this method.
     */
    public void savePasswJy(String jyPwd,String smsCode){
        HttpEngine.savePasswJy(jyPwd, smsCode, new Observer<BaseReturnBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

                MyToast.show("服务器开小差了！！");

            }

            @Override
            public void onNext(BaseReturnBean baseReturnBean) {
                mView.setBusinessPassword(baseReturnBean);
            }
        });
    }

    public void passJySmsCode(){
        HttpEngine.passJySmsCode(new Observer<BaseReturnBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                MyToast.show("服务器开小差了！！");
            }

            @Override
            public void onNext(BaseReturnBean baseReturnBean) {
                mView.passJySmsCode(baseReturnBean);
            }
        });
    }

}
