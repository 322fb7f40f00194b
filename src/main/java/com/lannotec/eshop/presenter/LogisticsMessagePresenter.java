/*
 * Fetches the logistics records of one order and hands the server's wrapped reply to
 * LogisticsMessageView through queryOrderMessage.
 */
package com.lannotec.eshop.presenter;

import com.lannotec.eshop.base.https.HttpEngine;
import com.lannotec.eshop.base.mvp.BasePresenter;
import com.lannotec.eshop.repository.BaseRepository;
import com.lannotec.eshop.repository.LogisticsMessageList;
import com.lannotec.eshop.view.LogisticsMessageView;

import rx.Observer;

/*
 * 物流信息
 * */
public class LogisticsMessagePresenter extends BasePresenter<LogisticsMessageView> {


    /**
     * The reply goes to the view unread, whatever its code. A failed request ends in the empty
     * onError, so the view is not called.
     */
    public void queryOrderMessage(String orderId){
        HttpEngine.queryOrderMessage(orderId,new Observer<BaseRepository<LogisticsMessageList>>(){

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(BaseRepository<LogisticsMessageList> logisticsMessageListBaseRepository) {
                mView.queryOrderMessage(logisticsMessageListBaseRepository);
            }
        });
    }
}
