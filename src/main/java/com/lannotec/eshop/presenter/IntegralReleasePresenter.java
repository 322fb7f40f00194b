/*
 * Lists integral release records and release types, releases integral for an order, and reloads
 * the logged-in user's info, all through HttpEngine. Every onError shows the same fixed toast
 * instead of calling the view. Three of the four methods pass their reply straight to the view.
 * getData alone reads the reply: it stores the user info in the static UserHelper.userInfo and
 * only then tells the view.
 */
package com.lannotec.eshop.presenter;

import com.lannotec.eshop.Bean.IntegralReleaseListRecord;
import com.lannotec.eshop.Bean.IntegrationReleaseTypeList;
import com.lannotec.eshop.base.https.HttpEngine;
import com.lannotec.eshop.base.mvp.BasePresenter;
import com.lannotec.eshop.helper.UserHelper;
import com.lannotec.eshop.repository.BasePagesBean;
import com.lannotec.eshop.repository.BaseRepository;
import com.lannotec.eshop.repository.BaseReturnBean;
import com.lannotec.eshop.repository.LoginUserInfo;
import com.lannotec.eshop.unit.MyToast;
import com.lannotec.eshop.view.IntegralReleaseView;

import rx.Observer;

public class IntegralReleasePresenter extends BasePresenter<IntegralReleaseView> {

    /**
     * status and showZero are passed as Strings as given; pageNum selects the page of records.
     */
    public void getIntegrationReleaseList(String status,String showZero, int pageNum) {
        HttpEngine.getIntegrationReleaseList( status, showZero,pageNum,new Observer<BaseRepository<BasePagesBean<IntegralReleaseListRecord>>>() {
            @Override
            public void onError(Throwable e) {
                MyToast.show("服务器开小差了！！");
            }
            @Override
            public void onNext(BaseRepository<BasePagesBean<IntegralReleaseListRecord>> repository) {
                mView.getIntegrationReleaseList(repository);
            }
            @Override
            public void onCompleted() {

            }
        });
    }

    public void IntegrationReleaseTypeList( ) {
        // Unlike the record list, the type list reply is an IntegrationReleaseTypeList object, not
        // a BaseRepository.
        HttpEngine.IntegrationReleaseTypeList(new Observer<IntegrationReleaseTypeList>() {
            @Override
            public void onError(Throwable e) {
                MyToast.show("服务器开小差了！！");
            }
            @Override
            public void onNext(IntegrationReleaseTypeList list) {
                mView.IntegrationReleaseTypeList(list);
            }
            @Override
            public void onCompleted() {

            }
        });
    }


    /**
     * typeId and orderId are both sent as Strings as given, with no number check here.
     */
    public void ReleaseIntegral(String typeId, String orderId) {
        // A successful release reaches the view only as a BaseReturnBean. User info is not
        // reloaded here; getData does that separately.
        HttpEngine.ReleaseIntegral(typeId,orderId,new Observer<BaseReturnBean>() {
            @Override
            public void onError(Throwable e) {
                MyToast.show("服务器开小差了！！");
            }
            @Override
            public void onNext(BaseReturnBean bean) {
                mView.ReleaseIntegral(bean);
            }
            @Override
            public void onCompleted() {

            }
        });
    }


    /*
     * 获取用户信息
     * */
    public void getData() {
        HttpEngine.getLoginUserInfo(new Observer<LoginUserInfo>() {
            @Override
            public void onError(Throwable e) {
                MyToast.show("服务器开小差了！！");
            }
            @Override
            public void onNext(LoginUserInfo repository) {
                // A code of 0 counts as success. userInfo is stored first so that the view, when
                // getData runs, reads the new value. Any other code, for example 1, shows
                // repository.msg and leaves UserHelper.userInfo as it was.
                if(repository.code== 0){
                    UserHelper.userInfo = repository.userInfo;
                    // The view gets no data through this call; the fresh info is in
                    // UserHelper.userInfo.
                    mView.getData();
                }else {
                    MyToast.show(repository.msg);
                }
            }
            @Override
            public void onCompleted() {

            }
        });
    }



}
