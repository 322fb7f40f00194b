/*
 * Drives an order detail screen: it loads the order, pays for it from the balance, through Alipay
 * or through WeChat, and cancels or confirms it. Each method sends one request through HttpEngine,
 * or StoreHttpEngine for storeOrderDetail, and passes the reply to the OrderDetailView callback of
 * the same name. The class declares no fields, and checking a reply's code is left to the view. A
 * failure shows a toast in every method except storeOrderDetail, whose onError is empty.
 */
package com.lannotec.eshop.presenter;

import android.util.Log;

import com.lannotec.eshop.Bean.OrderDetail;
import com.lannotec.eshop.Bean.WxPayBean;
import com.lannotec.eshop.base.Storehttps.StoreHttpEngine;
import com.lannotec.eshop.base.https.HttpEngine;
import com.lannotec.eshop.base.mvp.BasePresenter;
import com.lannotec.eshop.repository.BaseRepository;
import com.lannotec.eshop.repository.BaseReturnBean;
import com.lannotec.eshop.unit.MyToast;
import com.lannotec.eshop.view.OrderDetailView;

import rx.Observer;

public class OrderDetailPresenter extends BasePresenter<OrderDetailView> {

    /**
     * Unlike the payment calls, this passes the view the OrderDetail bean itself rather than a
     * BaseRepository wrapper. On failure it shows the exception's own message instead of the fixed
     * text.
     */
    public void orderDetail(String orderId){
        HttpEngine.orderDetail(orderId, new Observer<OrderDetail>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // The error text goes to a toast and to the log; the log gets the exception
                // itself, as Log.e throws on a null message.
                MyToast.show(e.getMessage());
                Log.e("error",String.valueOf(e));
            }

            @Override
            public void onNext(OrderDetail orderDetail) {
                mView.orderDetail(orderDetail);
            }
        });
    }

    /**
     * Same request as orderDetail, but sent through StoreHttpEngine and answered on the view's
     * storeOrderDetail callback.
     */
    public void storeOrderDetail(String orderId){
        StoreHttpEngine.orderDetail(orderId, new Observer<OrderDetail>() {
            @Override
            public void onCompleted() {

            }

            // A failed store request shows nothing and does not reach the view.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(OrderDetail orderDetail) {
                mView.storeOrderDetail(orderDetail);
            }
        });
    }

    /**
     * Pays the order from the account balance; fromType, orderId and orderType go to the server as
     * given.
     */
    public void buyByYue(int fromType, String orderId,int orderType){
        HttpEngine.buyByYue(fromType, orderId, orderType, new Observer<BaseReturnBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                MyToast.show("服务器开小差了！！");
            }

            @Override
            public void onNext(BaseReturnBean baseReturnBean) {
                mView.buyByYue(baseReturnBean);
            }
        });
    }

    /**
     * Takes the same three arguments as buyByYue but asks for an Alipay payment. The reply is a
     * BaseRepository with a String payload, passed to the view unread.
     */
    public void aliPayBuyByYue(int fromType, String orderId,int orderType){
        HttpEngine.aliPayBuyByYue(fromType, orderId, orderType, new Observer<BaseRepository<String>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                MyToast.show("服务器开小差了！！");
            }

            @Override
            public void onNext(BaseRepository<String> repository) {
                mView.aliPayBuyByYue(repository);
            }
        });
    }

    /**
     * Same arguments again; here the view receives a BaseRepository wrapping a WxPayBean.
     */
    public void buyByWx(int fromType, String orderId,int orderType){
        HttpEngine.buyByWx(fromType, orderId, orderType, new Observer<BaseRepository<WxPayBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                MyToast.show("服务器开小差了！！");
            }

            @Override
            public void onNext(BaseRepository<WxPayBean> repository) {
                mView.buyByWx(repository);
            }
        });
    }

    /**
     * Cancels orderId. The BaseReturnBean goes to the view whatever its code, so the view decides
     * between success and refusal.
     */
    public void cancelOrder(String orderId){
        HttpEngine.cancelOrder(orderId, new Observer<BaseReturnBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                MyToast.show("服务器开小差了！！");
            }

            @Override
            public void onNext(BaseReturnBean baseReturnBean) {
                mView.cancelOrder(baseReturnBean);
            }
        });
    }

    /**
     * Confirms orderId in the same way as cancelOrder, with the reply passed on unread.
     */
    public void confirmOrder(String orderId){
        HttpEngine.confirmOrder(orderId, new Observer<BaseReturnBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                MyToast.show("服务器开小差了！！");
            }

            @Override
            public void onNext(BaseReturnBean baseReturnBean) {
                mView.confirmOrder(baseReturnBean);
            }
        });
    }
}
