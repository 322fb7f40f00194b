/*
 * Forwards agency and Alipay account requests to StoreHttpEngine and hands each reply, unchanged,
 * to the same-named method of the attached view. Each request is wrapped in an RxJava Observer
 * whose onNext is its only non-empty callback. A failed request or a completion therefore leads to
 * no view call. The presenter keeps no state of its own, so values such as agencyType and verifyId
 * come from the caller on every call.
 */
package com.lannotec.eshop.presenter;

import com.lannotec.eshop.base.Storehttps.StoreHttpEngine;
import com.lannotec.eshop.base.mvp.BasePresenter;
import com.lannotec.eshop.repository.BaseRepository;
import com.lannotec.eshop.repository.BaseReturnBean;
import com.lannotec.eshop.view.AddAgencyDetalView;

import rx.Observer;

public class AddAgencyDetalPresenter extends BasePresenter<AddAgencyDetalView> {

    /**
     * 获取用户代理类型
     */
    public void getUserAgencyType(){
        // Takes no arguments. The reply's String payload is not read here; the whole
        // BaseRepository goes to mView.getUserAgencyType.
        StoreHttpEngine.getUserAgencyType(new Observer<BaseRepository<String>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(BaseRepository<String> stringBaseRepository) {
                mView.getUserAgencyType(stringBaseRepository);
            }
        });

    }

    /**
     * 验证支付宝账户
     * @param agencyType
     * @param zfbAccount
     * @param idCard
     * @param realName
     */
    public void checkStoreAliPayInfo(int agencyType, String zfbAccount, String idCard, String realName){
        // All four account values are sent as given, with no blank or format check, so validation
        // rests with the caller or the server.
        StoreHttpEngine.checkStoreAliPayInfo(agencyType, zfbAccount, idCard, realName,new Observer<BaseRepository<String>>() {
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
     * 获取支付宝授权信息
     * @param agencyType
     * @param verifyId
     */
    public void GetAliPayAuthInfo(int agencyType,String verifyId){
        // verifyId is not kept anywhere in this presenter. The caller supplies it here and
        // supplies it again to HandlerAliPayInfo.
        StoreHttpEngine.GetAliPayAuthInfo(agencyType, verifyId,new Observer<BaseRepository<String>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(BaseRepository<String> baseRepository) {
                mView.GetAliPayAuthInfo(baseRepository);
            }
        });
    }

    /**
     * 保存用户支付宝信息
     * @param agencyType
     * @param verifyId
     * @param authCode
     */
    public void HandlerAliPayInfo(int agencyType, String verifyId, String authCode){
        // Unlike the two lookups above, this call and AgencyConfirm reply with a BaseReturnBean
        // rather than a BaseRepository, so the matching view methods take that type.
        StoreHttpEngine.HandlerAliPayInfo(agencyType, verifyId, authCode,new Observer<BaseReturnBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(BaseReturnBean baseReturnBean) {
                mView.HandlerAliPayInfo(baseReturnBean);
            }
        });
    }

    /**
     * Unlike the others, this goes by agencyType alone, with no Alipay details. Errors are
     * dropped as above.
     */
    public void AgencyConfirm(int agencyType){
        StoreHttpEngine.AgencyConfirm(agencyType,new Observer<BaseReturnBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(BaseReturnBean baseReturnBean) {
                mView.AgencyConfirm(baseReturnBean);
            }
        });
    }

}
