/*
 * Runs a store application through StoreHttpEngine for StoreCloudApplyForView. It covers a first
 * step, an Alipay check and binding for the store, a second step with the full store details, and
 * reads of the audit info and a token. Each method sends one request and passes the reply unread
 * to the view method of the same name, except getAliPayAuthInfo, which answers on getZfbAuthInfo.
 * Every onError is empty, so a failed request shows nothing and never reaches the view.
 */
package com.lannotec.eshop.presenter;

import com.lannotec.eshop.Bean.AuditInfo;
import com.lannotec.eshop.base.Storehttps.StoreHttpEngine;
import com.lannotec.eshop.base.mvp.BasePresenter;
import com.lannotec.eshop.repository.BaseRepository;
import com.lannotec.eshop.repository.BaseReturnBean;
import com.lannotec.eshop.view.StoreCloudApplyForView;

import rx.Observer;

public class StoreApplyForPresenter extends BasePresenter<StoreCloudApplyForView> {


    /**
     * No arguments are sent; the view learns the result only from the returned BaseReturnBean.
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
     * Store version of the Alipay check in PaymentMethodPresenter: Alipay account, ID card and real
     * name.
     */
    public void checkStoreAliPayInfo(String zfbAccount,String idCard,String realName){
        StoreHttpEngine.checkStoreAliPayInfo(zfbAccount, idCard, realName, new Observer<BaseRepository<String>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(BaseRepository<String> baseRepository) {
                // The String reply goes to the view whole, code and message included.
                mView.checkStoreAliPayInfo(baseRepository);
            }
        });
    }

    /**
     * Same call as in PaymentMethodPresenter, but sent through
     * StoreHttpEngine.storeGetAliPayAuthInfo; verifyId is passed unchanged.
     */
    public void getAliPayAuthInfo(String verifyId){
        StoreHttpEngine.storeGetAliPayAuthInfo(verifyId, new Observer<BaseRepository<String>>() {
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
     * Finishes the store's Alipay binding with the verifyId from the server and the auth code.
     */
    public void handlerAliPayInfo(String verifyId,String authCode){
        StoreHttpEngine.storeHandlerAliPayInfo(verifyId, authCode, new Observer<BaseReturnBean>() {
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
     * All seventeen strings go to StoreHttpEngine in their declared order, with no check here. A
     * caller that swaps two of them, such as longitude and latitude or the two legal person ID
     * card fields, sends them swapped.
     */
    public void applyForCloudStoreSecondStep(String storeName,String storeLogo,String linkAddress,String linkMobile
            ,String realName,String idCard,
            String aliPayAccount,String businessStartTime,String businessEndTime,String longitude,String latitude,
            String provinceCode,String cityCode,String areaCode,String businessLicense,String legalPersonIdCardFront,String legalPersonIdCardOpposite){
        StoreHttpEngine.applyForCloudStoreSecondStep(storeName, storeLogo, linkAddress, linkMobile, realName, idCard, aliPayAccount, businessStartTime, businessEndTime,
                longitude, latitude, provinceCode, cityCode, areaCode, businessLicense, legalPersonIdCardFront, legalPersonIdCardOpposite, new Observer<BaseReturnBean>() {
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
     * The audit info comes back inside its BaseRepository wrapper, so the view can read the code
     * before it reads the AuditInfo.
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
     * The token arrives as the String payload of the wrapper and is handed over as received;
     * nothing is kept here.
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
