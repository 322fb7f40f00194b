/*
 * Sends one AddressInfo to HttpEngine.addressSaveOrUpdate and hands the BaseReturnBean reply to
 * the view's addressSaveOrUpdate; a failure or completion produces no view call.
 */
package com.lannotec.eshop.presenter;

import com.lannotec.eshop.Bean.AddressInfo;
import com.lannotec.eshop.base.https.HttpEngine;
import com.lannotec.eshop.base.mvp.BasePresenter;
import com.lannotec.eshop.repository.BaseReturnBean;
import com.lannotec.eshop.view.EditAddressView;

import rx.Observer;

public class EditAddressPresenter extends BasePresenter<EditAddressView> {

    /**
     * 新增/修改地址 id不传或者传null，为新增地址 Id传值，为修改地址
     */
    public void addressSaveOrUpdate(AddressInfo bean){
        // AddressListPresenter.addressSaveOrUpdate uses the same HttpEngine call, so changing its
        // signature touches both presenters.
        HttpEngine.addressSaveOrUpdate(bean, new Observer<BaseReturnBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(BaseReturnBean repository) {
                mView.addressSaveOrUpdate(repository);
            }
        });
    }

}
