/*
 * Serves a record screen with three calls: one pages the integral detail log, one pages the amount
 * log, and one refreshes the signed-in user. The user refresh writes the shared
 * UserHelper.userInfo before it tells PassLookView. Replies from the two log calls reach the view
 * unread, with code and message still inside the wrapper.
 */
package com.lannotec.eshop.presenter;

import com.lannotec.eshop.Bean.AmountLogBean;
import com.lannotec.eshop.Bean.IntegralDetailLogBean;
import com.lannotec.eshop.base.https.HttpEngine;
import com.lannotec.eshop.base.mvp.BasePresenter;
import com.lannotec.eshop.helper.UserHelper;
import com.lannotec.eshop.repository.BasePagesBean;
import com.lannotec.eshop.repository.BaseRepository;
import com.lannotec.eshop.repository.LoginUserInfo;
import com.lannotec.eshop.unit.MyToast;
import com.lannotec.eshop.view.PassLookView;

import rx.Observer;

public class PassLookPresenter extends BasePresenter<PassLookView> {


    /**
     * All four filters go to the server as given. On failure only a toast shows the exception's
     * message, and the view gets no callback, so it must not wait on one to end a refresh.
     */
    public void getIntegralDetailLogPage(int page, int type,String startTime,String endTime){
        HttpEngine.getIntegralDetailLogPage(page, type, startTime, endTime, new Observer<BaseRepository<BasePagesBean<IntegralDetailLogBean>>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                MyToast.show(e.getMessage());
            }

            @Override
            public void onNext(BaseRepository<BasePagesBean<IntegralDetailLogBean>> basePagesBeanBaseRepository) {
                mView.getIntegralDetailLogPage(basePagesBeanBaseRepository);
            }
        });
    }


    /**
     * Refreshes the signed-in user. On code 0 the shared UserHelper.userInfo is replaced before
     * the view is told, so the view reads the new values.
     */
    public void getData(){
        HttpEngine.getLoginUserInfo(new Observer<LoginUserInfo>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                MyToast.show("服务器开小差了！！");
            }

            @Override
            public void onNext(LoginUserInfo loginUserInfo) {
                // As in PassTransferPresenter.getData, only code 0 replaces the stored user;
                // any other code shows the server message.
                if (loginUserInfo.code == 0) {
                    UserHelper.userInfo = loginUserInfo.userInfo;
                    mView.getData("");
                } else {
                    MyToast.show(loginUserInfo.msg);
                }
            }
        });
    }

    /**
     * pageNum is sent unchanged. A failure ends in the empty onError, so the view gets no
     * amountlog callback for that page.
     */
    public void amountlog(int pageNum){
        HttpEngine.amountlog(pageNum, new Observer<BaseRepository<BasePagesBean<AmountLogBean>>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(BaseRepository<BasePagesBean<AmountLogBean>> repository) {
                // The whole wrapper is passed, so code and msg stay with the view.
                mView.amountlog(repository);
            }
        });
    }
}
