/*
 * Turns each step of the cloud-store application into one HttpEngine request and hands the
 * server's reply, unread, to the matching callback of the attached view. Every public method
 * returns at once; the reply arrives later in onNext, which uses mView as it is at that moment.
 * The class keeps no state of its own, so the view supplies every value, such as the Alipay
 * verifyId or the region codes, and decides the order of the steps.
 */
package com.lannotec.eshop.presenter;

import com.lannotec.eshop.Bean.AuditInfo;
import com.lannotec.eshop.Bean.StoreBean;
import com.lannotec.eshop.base.https.HttpEngine;
import com.lannotec.eshop.base.mvp.BasePresenter;
import com.lannotec.eshop.repository.BaseRepository;
import com.lannotec.eshop.repository.BaseReturnBean;
import com.lannotec.eshop.view.StoreCloudApplyForView;

import java.util.List;

import rx.Observer;

/**
 * Drives the cloud-store application, online in one step or offline with a form. Every request
 * goes through HttpEngine, and errors are dropped without calling the view.
 */
public class StoreCloudApplyForPresenter extends BasePresenter<StoreCloudApplyForView> {

    /**
     * Online application: one step, no form.
     */
    public void applyForCloudStore() {
        // The reply goes to the view whatever its code; this class reads none of its fields.
        HttpEngine.applyForCloudStore(new Observer<BaseReturnBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(BaseReturnBean baseReturnBean) {
                mView.applyForCloudStore(baseReturnBean);
            }
        });
    }

    /**
     * First step of the offline route; it sends no values from the app, and the form follows in
     * applyForCloudStoreSecondStep.
     */
    public void applyForCloudStoreFirstStep() {
        HttpEngine.applyForCloudStoreFirstStep(new Observer<BaseReturnBean>() {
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

    public void checkStoreAliPayInfo(String zfbAccount, String idCard, String realName) {
        // Account, idCard and realName go on in that order; all three are strings, so swapped
        // arguments at the call site would still compile.
        HttpEngine.checkStoreAliPayInfo(zfbAccount, idCard, realName, new Observer<BaseRepository<String>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(BaseRepository<String> baseRepository) {
                // The String carried in the reply is passed on unparsed; what it holds is left to
                // the view.
                mView.checkStoreAliPayInfo(baseRepository);
            }
        });
    }

    /**
     * The reply goes to the view's getZfbAuthInfo callback.
     */
    public void getAliPayAuthInfo(String verifyId) {
        // Uses HttpEngine.storeGetAliPayAuthInfo, the store form of the request, with verifyId
        // passed unchanged.
        HttpEngine.storeGetAliPayAuthInfo(verifyId, new Observer<BaseRepository<String>>() {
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
     * verifyId and authCode fill the two path segments in this order.
     */
    public void handlerAliPayInfo(String verifyId, String authCode) {
        HttpEngine.storeHandlerAliPayInfo(verifyId, authCode, new Observer<BaseReturnBean>() {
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
     * The offline form, passed on in HttpEngine.applyForCloudStoreSecondStep's order; all are
     * strings, so a swap would not be caught at compile time.
     */
    public void applyForCloudStoreSecondStep(String storeName, String storeLogo, String linkAddress, String linkMobile,
                                             String realName, String idCard, String aliPayAccount,
                                             String businessStartTime, String businessEndTime, String longitude, String latitude,
                                             String supperStoreId, String provinceCode, String cityCode, String areaCode) {
        // longitude and latitude travel as strings, so their format is whatever the caller built.
        HttpEngine.applyForCloudStoreSecondStep(storeName, storeLogo, linkAddress, linkMobile, realName, idCard, aliPayAccount,
                businessStartTime, businessEndTime, longitude, latitude, supperStoreId, provinceCode, cityCode, areaCode,
                new Observer<BaseReturnBean>() {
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
     * Offline stores of the chosen region, to pick the upline store from.
     */
    public void getOfflienStoreList(String provinceCode, String cityCode, String areaCode) {
        // The three region codes go on in province, city, area order; the returned list is not
        // filtered or sorted here.
        HttpEngine.getOfflienStoreList(provinceCode, cityCode, areaCode, new Observer<BaseRepository<List<StoreBean>>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(BaseRepository<List<StoreBean>> baseRepository) {
                mView.getOfflienStoreList(baseRepository);
            }
        });
    }

    public void getAuditInfo() {
        // Takes no arguments; the AuditInfo reaches the view still wrapped in BaseRepository.
        HttpEngine.getAuditInfo(new Observer<BaseRepository<AuditInfo>>() {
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
     * The view shows the reply's data as the fee.
     */
    public void getApplyForOfflineStoreToken() {
        HttpEngine.getApplyForOfflineStoreToken(new Observer<BaseRepository<String>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(BaseRepository<String> baseRepository) {
                // The String is forwarded as received; no number is parsed from it here.
                mView.getApplyForOfflineStoreToken(baseRepository);
            }
        });
    }
}
