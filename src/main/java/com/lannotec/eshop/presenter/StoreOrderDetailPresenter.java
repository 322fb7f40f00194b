/*
 * Sends the requests of a store order screen, each keyed only by the order id, and forwards every
 * reply unread to the view method of the same name. The three calls are independent: none waits
 * for or reads another's result, and the class keeps no state between them.
 */
package com.lannotec.eshop.presenter;

import com.lannotec.eshop.Bean.OrderDetail;
import com.lannotec.eshop.base.Storehttps.StoreHttpEngine;
import com.lannotec.eshop.base.mvp.BasePresenter;
import com.lannotec.eshop.repository.BaseRepository;
import com.lannotec.eshop.repository.BaseReturnBean;
import com.lannotec.eshop.view.StoreOrderDetailView;

import rx.Observer;

/**
 * Loads a store order, cancels it and fetches its write-off code. Errors are dropped without
 * calling the view.
 */
public class StoreOrderDetailPresenter extends BasePresenter<StoreOrderDetailView> {

    public void storeOrderDetail(String orderId) {
        // This reply is a bare OrderDetail, not wrapped in BaseRepository like the other two, so
        // the view gets the bean itself.
        StoreHttpEngine.orderDetail(orderId, new Observer<OrderDetail>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(OrderDetail orderDetail) {
                mView.storeOrderDetail(orderDetail);
            }
        });
    }

    public void cancelOrder(String orderId) {
        // The reply goes to the view whatever its code; the order is not reloaded here after a
        // cancel.
        StoreHttpEngine.cancelOrder(orderId, new Observer<BaseReturnBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(BaseReturnBean baseReturnBean) {
                mView.cancelOrder(baseReturnBean);
            }
        });
    }

    public void generateWriteOffCode(String orderId) {
        // The code arrives as the String data of a BaseRepository and is neither kept nor checked
        // here.
        StoreHttpEngine.generateWriteOffCode(orderId, new Observer<BaseRepository<String>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(BaseRepository<String> baseRepository) {
                mView.generateWriteOffCode(baseRepository);
            }
        });
    }
}
