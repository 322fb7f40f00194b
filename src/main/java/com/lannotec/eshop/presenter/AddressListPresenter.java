/*
 * Saves, lists and deletes addresses through HttpEngine and passes each reply straight to the
 * same-named method on the attached view. Every onError and onCompleted is empty, so the view
 * hears nothing when a request fails.
 */
package com.lannotec.eshop.presenter;

import com.lannotec.eshop.Bean.AddressInfo;
import com.lannotec.eshop.base.https.HttpEngine;
import com.lannotec.eshop.base.mvp.BasePresenter;
import com.lannotec.eshop.repository.BaseRepository;
import com.lannotec.eshop.repository.BaseReturnBean;
import com.lannotec.eshop.view.AddressListView;

import java.util.List;

import rx.Observer;

public class AddressListPresenter extends BasePresenter<AddressListView> {

    /**
     *  首次添加地址
     */
    public void addressSaveOrUpdate(AddressInfo addressInfo) {
        HttpEngine.addressSaveOrUpdate(addressInfo,new Observer<BaseReturnBean>() {
            @Override
            public void onCompleted() {

            }
            @Override
            public void onError(Throwable e) {

            }
            @Override
            public void onNext(BaseReturnBean baseReturnBean) {
                mView.addressSaveOrUpdate(baseReturnBean);
            }
        });
    }

    /**
     *  获取地址
     */
    public void addressList() {
        // The whole list arrives in one reply, with no paging argument. The view receives the
        // BaseRepository wrapper, not the bare list.
        HttpEngine.addressList(new Observer<BaseRepository<List<AddressInfo>>>() {
            @Override
            public void onCompleted() {

            }
            @Override
            public void onError(Throwable e) {

            }
            @Override
            public void onNext(BaseRepository<List<AddressInfo>> repository) {
                mView.addressList(repository);
            }
        });
    }

    /**
     *  删除地址
     */
    public void addressDelete(String addressId){
        // A delete reports only a BaseReturnBean, and the list is not reloaded here. Any refresh
        // is up to the view, for example by calling addressList again.
        HttpEngine.addressDelete(addressId,new Observer<BaseReturnBean>() {
            @Override
            public void onCompleted() {

            }
            @Override
            public void onError(Throwable e) {

            }
            @Override
            public void onNext(BaseReturnBean baseReturnBean) {
                mView.addressDelete(baseReturnBean);
            }
        });
    }

}
