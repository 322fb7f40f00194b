/*
 * Binds an Alipay account through three server calls and reads bank and user data for
 * PaymentMethodView. checkAliPayInfo submits the account details, getAliPayAuthInfo fetches auth
 * info for a verifyId, and handlerAliPayInfo finishes with that verifyId and an auth code. The
 * presenter keeps nothing between these calls, so the caller supplies the verifyId to both later
 * calls. getData also overwrites the shared UserHelper.userInfo.
 */
package com.lannotec.eshop.presenter;

import com.lannotec.eshop.Bean.BankInfo;
import com.lannotec.eshop.base.https.HttpEngine;
import com.lannotec.eshop.base.mvp.BasePresenter;
import com.lannotec.eshop.helper.UserHelper;
import com.lannotec.eshop.repository.BaseRepository;
import com.lannotec.eshop.repository.BaseReturnBean;
import com.lannotec.eshop.repository.LoginUserInfo;
import com.lannotec.eshop.unit.MyToast;
import com.lannotec.eshop.view.PaymentMethodView;

import rx.Observer;

public class PaymentMethodPresenter extends BasePresenter<PaymentMethodView> {

    /**
     * Sends the phone number, Alipay account and real name for checking and returns the server's
     * string reply to the view.
     */
    public void checkAliPayInfo(String userMobile,String zfbNum,String nameTrue){
        HttpEngine.checkAliPayInfo(userMobile, zfbNum, nameTrue, new Observer<BaseRepository<String>>() {
            @Override
            public void onCompleted() {

            }

            // Failures in the three Alipay calls and in getFkInfo show nothing and do not call the
            // view.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(BaseRepository<String> baseRepository) {
                mView.checkAliPayInfo(baseRepository);
            }
        });
    }

    /**
     * The reply goes to the view's getZfbAuthInfo, whose name differs from this method's.
     */
    public void getAliPayAuthInfo(String verifyId){
        HttpEngine.getAliPayAuthInfo(verifyId, new Observer<BaseRepository<String>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(BaseRepository<String> baseRepository) {
                mView.getZfbAuthInfo(baseRepository);
            }
        });
    }
    /**
     * Completes the Alipay binding with the verifyId given by the server and the auth code from the
     * client.
     */
    public void handlerAliPayInfo(String verifyId,String authCode){
        HttpEngine.handlerAliPayInfo(verifyId, authCode, new Observer<BaseReturnBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(BaseReturnBean baseReturnBean) {
                mView.handlerAliPayInfo(baseReturnBean);
            }
        });
    }
    /**
     * Only the BankInfo payload reaches the view, so the wrapper's code and msg are not passed on.
     */
    public void getFkInfo(){
        HttpEngine.getFkInfo(new Observer<BaseRepository<BankInfo>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(BaseRepository<BankInfo> baseRepository) {
                mView.getFkInfo(baseRepository.getData());
            }
        });
    }
    /**
     * Unlike getData in PassTransferPresenter, this does not check the reply's code: any reply
     * replaces UserHelper.userInfo and calls the view.
     */
    public void getData(){
        HttpEngine.getLoginUserInfo(new Observer<LoginUserInfo>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // In this presenter only getData shows a toast on failure.
                MyToast.show("服务器开小差了！！");
            }

            @Override
            public void onNext(LoginUserInfo loginUserInfo) {
                UserHelper.userInfo = loginUserInfo.userInfo;
                mView.getData();
            }
        });
    }
}
