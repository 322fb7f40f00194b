package com.lannotec.eshop.presenter;

import com.lannotec.eshop.Bean.AuditInfo;
import com.lannotec.eshop.base.Storehttps.StoreHttpEngine;
import com.lannotec.eshop.base.mvp.BasePresenter;
import com.lannotec.eshop.repository.BaseRepository;
import com.lannotec.eshop.repository.BaseReturnBean;
import com.lannotec.eshop.view.StoreCloudApplyForView;

import rx.Observer;

/**
 * Drives the store application flow. Every request goes through StoreHttpEngine, and errors are
 * dropped without calling the view.
 */
public class StoreApplyForPresenter extends BasePresenter<StoreCloudApplyForView> {


    /**
     * First step of the application; its result decides whether the view goes on to the later
     * steps.
     */
    public void applyForCloudStoreFirstStep(){
        StoreHttpEngine.applyForCloudStoreFirstStep(new Observer<BaseReturnBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(BaseReturnBean baseReturnBean) {
                mView.applyForCloudStoreFirstStep(baseReturnBean);
            }
        });
    }


    /**
     * Store version of the Alipay check in PaymentMethodPresenter, with the same three fields.
     */
    public void checkStoreAliPayInfo(String account,String username,String idCard){
        StoreHttpEngine.checkStoreAliPayInfo(account, username, idCard, new Observer<BaseRepository<String>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(BaseRepository<String> baseRepository) {
                mView.checkStoreAliPayInfo(baseRepository);
            }
        });
    }

    /**
     * Calls the store endpoint but reuses the view's getZfbAuthInfo callback.
     */
    public void getAliPayAuthInfo(String authParam){
        StoreHttpEngine.storeGetAliPayAuthInfo(authParam, new Observer<BaseRepository<String>>() {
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
     * Finishes the store's Alipay binding with the auth code and the alicode from the server.
     */
    public void handlerAliPayInfo(String authCode,String alicode){
        StoreHttpEngine.storeHandlerAliPayInfo(authCode, alicode, new Observer<BaseReturnBean>() {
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
     * Second step sends every form field in one request. The order must match
     * StoreHttpEngine.applyForCloudStoreSecondStep, because all the fields are strings and a swap
     * would not be caught at compile time.
     */
    public void applyForCloudStoreSecondStep(String alicode,String shopName,String picture,String positives
            ,String negative,String businessLicen,
            String shopLicence,String legalIdCard,String accountBank,String accountNumber,String accountManager,
            String legalName,String legalPhone,String nativePlace,String storeName,String registerPhone,String nativeAddress){
        StoreHttpEngine.applyForCloudStoreSecondStep(alicode, shopName, picture, positives, negative, businessLicen, shopLicence, legalIdCard, accountBank,
                accountNumber, accountManager, legalName, legalPhone, nativePlace, storeName, registerPhone, nativeAddress, new Observer<BaseReturnBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(BaseReturnBean baseReturnBean) {
                        mView.applyForCloudStoreSecondStep(baseReturnBean);
                    }
                });
    }

    /**
     * Reads the current audit state of the application for the view.
     */
    public void getAuditInfo(){
        StoreHttpEngine.getAuditInfo(new Observer<BaseRepository<AuditInfo>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(BaseRepository<AuditInfo> baseRepository) {
                mView.getAuditInfo(baseRepository);
            }
        });
    }

    /**
     * Gets the token for the offline store application; the view receives it inside the wrapper.
     */
    public void getApplyForOfflineStoreToken(){
        StoreHttpEngine.getApplyForOfflineStoreToken(new Observer<BaseRepository<String>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(BaseRepository<String> baseRepository) {
                mView.getApplyForOfflineStoreToken(baseRepository);
            }
        });
    }

}
