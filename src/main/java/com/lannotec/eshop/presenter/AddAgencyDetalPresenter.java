package com.lannotec.eshop.presenter;

import com.lannotec.eshop.base.Storehttps.StoreHttpEngine;
import com.lannotec.eshop.base.mvp.BasePresenter;
import com.lannotec.eshop.repository.BaseRepository;
import com.lannotec.eshop.repository.BaseReturnBean;
import com.lannotec.eshop.view.AddAgencyDetalView;

import rx.Observer;

/**
 * Forwards each StoreHttpEngine reply to the view unchanged, so the view must check the reply's
 * own status.
 */
public class AddAgencyDetalPresenter extends BasePresenter<AddAgencyDetalView> {

    /**
     * 获取用户代理类型
     */
    public void getUserAgencyType(){
        StoreHttpEngine.getUserAgencyType(new Observer<BaseRepository<String>>() {
            @Override
            public void onCompleted() {

            }

            // Errors are dropped here: the view gets no callback and no toast is shown. Nothing
            // that waits on a reply will hear about a failure.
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
     * @param userId
     * @param alipayAccount
     * @param alipayRealName
     * @param alipayIdentity
     */
    public void checkStoreAliPayInfo(int userId, String alipayAccount, String alipayRealName, String alipayIdentity){
        // All three account details go in one request, and the reply reaches the view whatever it
        // says.
        StoreHttpEngine.checkStoreAliPayInfo(userId, alipayAccount, alipayRealName, alipayIdentity,new Observer<BaseRepository<String>>() {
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
     * @param storeId
     * @param agencyType
     */
    public void GetAliPayAuthInfo(int storeId,String agencyType){
        StoreHttpEngine.GetAliPayAuthInfo(storeId, agencyType,new Observer<BaseRepository<String>>() {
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
     * @param storeId
     * @param alipayAuthCode
     * @param alipayUserId
     */
    public void HandlerAliPayInfo(int storeId, String alipayAuthCode, String alipayUserId){
        // Saving returns only a BaseReturnBean with no data, unlike the String replies above.
        StoreHttpEngine.HandlerAliPayInfo(storeId, alipayAuthCode, alipayUserId,new Observer<BaseReturnBean>() {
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
     * Unlike the others, this goes by freeGoodsId alone, with no user or store id. Errors are
     * dropped as above.
     */
    public void AgencyConfirm(int freeGoodsId){
        StoreHttpEngine.AgencyConfirm(freeGoodsId,new Observer<BaseReturnBean>() {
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
