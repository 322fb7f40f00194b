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
     * Loads one page of the order list; the page number and size go to the server unchanged.
     */
    public void orderList(int pageNum,int pageSize){
        HttpEngine.orderList(pageNum, pageSize, new Observer<BaseRepository<BasePagesBean<OrderListBean>>>() {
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
