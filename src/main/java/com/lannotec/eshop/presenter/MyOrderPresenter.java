package com.lannotec.eshop.presenter;

import com.lannotec.eshop.Bean.OrderListBean;
import com.lannotec.eshop.base.https.HttpEngine;
import com.lannotec.eshop.base.mvp.BasePresenter;
import com.lannotec.eshop.repository.BasePagesBean;
import com.lannotec.eshop.repository.BaseRepository;
import com.lannotec.eshop.unit.MyToast;
import com.lannotec.eshop.view.MyOrderView;

import rx.Observer;

public class MyOrderPresenter extends BasePresenter<MyOrderView>{

    /**
     * Loads one page of the orders with the given status; the status and the page number go to
     * the server unchanged.
     */
    public void orderList(int orderStatus,int page){
        HttpEngine.orderList(orderStatus, page, new Observer<BaseRepository<BasePagesBean<OrderListBean>>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A failed request shows a fixed toast and never reaches the view, so the view has
                // to cope with no reply at all.
                MyToast.show("服务器开小差了！");
            }

            @Override
            public void onNext(BaseRepository<BasePagesBean<OrderListBean>> repository) {
                mView.orderList(repository);
            }
        });
    }

}
