/*
 * Fetches checkout data for selected cart items, submits an order and starts one of three payment
 * calls, each through HttpEngine. Every reply goes unchanged to the same-named view method. Every
 * onError and onCompleted is empty, so only a successful reply reaches the view. The three payment
 * methods share the arguments fromType, orderId and orderType but differ in reply type, and that
 * type decides what the view gets back.
 */
package com.lannotec.eshop.presenter;

import com.lannotec.eshop.Bean.OrderInfo;
import com.lannotec.eshop.Bean.WxPayBean;
import com.lannotec.eshop.base.https.HttpEngine;
import com.lannotec.eshop.base.mvp.BasePresenter;
import com.lannotec.eshop.repository.BaseRepository;
import com.lannotec.eshop.repository.BaseReturnBean;
import com.lannotec.eshop.repository.CheckoutCartRepository;
import com.lannotec.eshop.repository.SubmitOrderRepository;
import com.lannotec.eshop.view.EditOrderView;

import rx.Observer;

public class EditOrderPresenter extends BasePresenter<EditOrderView> {

    /**
     * skuIds is a single String passed unchanged; this method neither splits nor checks it.
     */
    public void checkoutCart(String skuIds){
        HttpEngine.checkoutCart(skuIds, new Observer<CheckoutCartRepository>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(CheckoutCartRepository repository) {
                mView.checkoutCart(repository);
            }
        });
    }

    /**
     * 提交订单
     * @param bean
     */
    public void submitOrder(SubmitOrderRepository bean){
        // Takes the whole SubmitOrderRepository request object, and its reply wraps an OrderInfo
        // for the view.
        HttpEngine.submitOrder(bean, new Observer<BaseRepository<OrderInfo>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(BaseRepository<OrderInfo> repository) {
                mView.submitOrder(repository);
            }
        });

    }

    /**
     * 储值卡支付
     * @param fromType
     * @param orderId
     * @param orderType
     */
    public void buyByYue(int fromType,String orderId,int orderType){
        // Card payment replies with a plain BaseReturnBean. aliPayBuyByYue wraps a String and
        // buyByWx wraps a WxPayBean, so each of the three needs its own view method.
        HttpEngine.buyByYue(fromType, orderId, orderType,new Observer<BaseReturnBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(BaseReturnBean repository) {
                mView.buyByYue(repository);
            }
        });

    }

    /**
     * 支付宝储值卡支付
     * @param fromType
     * @param orderId
     * @param orderType
     */
    public void aliPayBuyByYue(int fromType,String orderId,int orderType){
        // Same three arguments as buyByYue, but the String payload goes to mView.aliPayBuyByYue,
        // not to mView.buyByYue.
        HttpEngine.aliPayBuyByYue(fromType, orderId, orderType,new Observer<BaseRepository<String>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(BaseRepository<String> repository) {
                mView.aliPayBuyByYue(repository);
            }
        });

    }

    /**
     * 微信支付
     * @param fromType
     * @param orderId
     * @param orderType
     */
    public void buyByWx(int fromType,String orderId,int orderType){
        // WeChat payment takes the same three values as the card payments.
        HttpEngine.buyByWx(fromType, orderId, orderType,new Observer<BaseRepository<WxPayBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            // The WxPayBean payload is passed on inside its BaseRepository; this presenter does
            // not read it.
            @Override
            public void onNext(BaseRepository<WxPayBean> repository) {
                mView.buyByWx(repository);
            }
        });

    }

}
