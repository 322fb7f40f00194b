package com.lannotec.eshop.presenter;

import com.lannotec.eshop.Bean.QueryBankCardBean;
import com.lannotec.eshop.Bean.WxPayBean;
import com.lannotec.eshop.base.https.HttpEngine;
import com.lannotec.eshop.base.mvp.BasePresenter;
import com.lannotec.eshop.repository.BaseRepository;
import com.lannotec.eshop.repository.BaseReturnBean;
import com.lannotec.eshop.unit.MyToast;
import com.lannotec.eshop.view.PayView;

import rx.Observer;

public class PayPresenter extends BasePresenter<PayView> {

    /**
     * Asks the server for the minimum top-up amount; the view gets it as a string inside the
     * wrapper.
     */
    public void getTheMinimumTopUpAmount(){
        HttpEngine.getTheMinimumTopUpAmount( new Observer<BaseRepository<String>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(BaseRepository<String> baseRepository) {
                mView.getTheMinimumTopUpAmount(baseRepository);
            }
        });
    }

    /**
     * actualPrice is the amount as typed; type tells the server which payment channel it is.
     */
    public void alipayPay(String actualPrice,int type){
        HttpEngine.alipayPay(actualPrice, type, new Observer<BaseRepository<String>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // The Alipay request and the transaction confirmation show a toast on failure;
                // the other payment calls here drop errors without telling the view.
                MyToast.show("服务器开小差了！！！");
            }

            @Override
            public void onNext(BaseRepository<String> repository) {
                mView.alipayPay(repository);
            }
        });
    }

    /**
     * Same amount and type as alipayPay, but the view receives a WxPayBean for the WeChat
     * payment.
     */
    public void wxPay(String actualPrice, int type){
        HttpEngine.wxPay( actualPrice,  type, new Observer<BaseRepository<WxPayBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(BaseRepository<WxPayBean> baseRepository) {
                mView.wxPay(baseRepository);
            }
        });
    }

    /**
     * Sends bank name, bank card, phone number and name together to bind a card; they are passed
     * through here without any check.
     */
    public void cardBinding(String bankName,String bankCard,String mobile,String userName){
        HttpEngine.cardBinding(bankName, bankCard, mobile, userName, new Observer<BaseReturnBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(BaseReturnBean baseReturnBean) {
                mView.cardBinding(baseReturnBean);
            }
        });
    }


    /**
     * Reads the card bound to this account and passes the wrapped reply to the view.
     */
    public void queryBankCard(){
        HttpEngine.queryBankCard(new Observer<BaseRepository<QueryBankCardBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(BaseRepository<QueryBankCardBean> baseRepository) {
                mView.queryBankCard(baseRepository);
            }
        });
    }

    /**
     * Sends the confirmation code for the card binding; the result is returned to the view as it
     * comes.
     */
    public void queryBankCardNotarize(String code){
        HttpEngine.queryBankCardNotarize(code, new Observer<BaseReturnBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(BaseReturnBean baseReturnBean) {
                mView.queryBankCardNotarize(baseReturnBean);
            }
        });
    }

    /**
     * Confirms the transaction with the SMS code; the success check is left to the view.
     */
    public void notarizeTransaction(String smsCode){
        HttpEngine.notarizeTransaction(smsCode, new Observer<BaseReturnBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                MyToast.show("服务器开小差了！！！");
            }

            @Override
            public void onNext(BaseReturnBean baseReturnBean) {
                mView.notarizeTransaction(baseReturnBean);
            }
        });
    }
}
