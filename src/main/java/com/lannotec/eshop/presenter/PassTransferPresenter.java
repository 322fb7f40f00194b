/*
 * Backs a transfer screen: it checks a password, submits a transfer, loads a list of hashrate
 * service entries and refreshes the signed-in user. Each method sends one HttpEngine request and
 * calls one PassTransferView method with the reply. Only getData reads the reply itself, and it
 * stores the user in UserHelper.userInfo when the code is 0.
 */
package com.lannotec.eshop.presenter;

import com.lannotec.eshop.Bean.HashrateServiceBean;
import com.lannotec.eshop.base.https.HttpEngine;
import com.lannotec.eshop.base.mvp.BasePresenter;
import com.lannotec.eshop.helper.UserHelper;
import com.lannotec.eshop.repository.BaseRepository;
import com.lannotec.eshop.repository.BaseReturnBean;
import com.lannotec.eshop.repository.LoginUserInfo;
import com.lannotec.eshop.unit.MyToast;
import com.lannotec.eshop.view.PassTransferView;

import java.util.List;

import rx.Observer;

public class PassTransferPresenter extends BasePresenter<PassTransferView> {


    /**
     * Submits a points transfer of transferNum to the account transferId.
     */
    public void jifenZsubmit(String transferId, String transferNum){
        HttpEngine.jifenZsubmit(transferId, transferNum, new Observer<BaseReturnBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                MyToast.show("服务器开小差了！！");
            }

            @Override
            public void onNext(BaseReturnBean baseReturnBean) {
                // The view method here is PassTransferSubmit, which is not named after this
                // presenter method.
                mView.PassTransferSubmit(baseReturnBean);
            }
        });
    }

    /**
     * Only the list payload reaches the view, so the wrapper's code and msg are dropped here. A
     * failure shows nothing.
     */
    public void getTokenHashrateService(){
        HttpEngine.getTokenHashrateService(new Observer<BaseRepository<List<HashrateServiceBean>>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(BaseRepository<List<HashrateServiceBean>> listBaseRepository) {
                mView.getTokenHashrateService(listBaseRepository.getData());
            }
        });
    }
    /**
     * The password is sent as given, with no local check; the view reads the outcome from the
     * BaseReturnBean.
     */
    public void checkPasswJy(String password){
        HttpEngine.checkPasswJy(password, new Observer<BaseReturnBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                MyToast.show("服务器开小差了！！");
            }

            @Override
            public void onNext(BaseReturnBean baseReturnBean) {
                mView.checkPasswJy(baseReturnBean);
            }
        });
    }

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
                // Code 0 stores the user before calling the view, so the view reads the new
                // values. Any other code shows only the server message and leaves the stored user
                // unchanged.
                if (loginUserInfo.code == 0){
                    UserHelper.userInfo = loginUserInfo.userInfo;
                    mView.getData();
                }else {
                    MyToast.show(loginUserInfo.msg);
                }
            }
        });
    }

}
