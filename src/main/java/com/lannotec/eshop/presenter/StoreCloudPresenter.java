/*
 * Feeds the withdrawal and dividend screen: each public method sends one request and passes the
 * reply, unread, to the mView callback of the same name. The type argument picks the account side.
 * Three methods hand it to HttpEngine; the other three build their observer first and then choose
 * the engine themselves, so both routes report through one callback and must return the same reply
 * type. Pages, ids and amounts are forwarded as given.
 */
package com.lannotec.eshop.presenter;

import com.lannotec.eshop.Bean.CloudStoreWithdrawBean;
import com.lannotec.eshop.Bean.ProfitSharingBean;
import com.lannotec.eshop.Bean.WithdrawalBean;
import com.lannotec.eshop.base.Storehttps.StoreHttpEngine;
import com.lannotec.eshop.base.https.HttpEngine;
import com.lannotec.eshop.base.mvp.BasePresenter;
import com.lannotec.eshop.repository.BasePagesBean;
import com.lannotec.eshop.repository.BaseRepository;
import com.lannotec.eshop.repository.BaseReturnBean;
import com.lannotec.eshop.view.StoreCloudView;

import rx.Observer;

/**
 * Dividends and withdrawals, for a cloud store (type 0) or a user (type 1). Totals, the Alipay
 * account and the withdrawal go through HttpEngine, which takes the type itself; for type 0 the
 * dividend list, the withdrawal log and the complaint go to the offline-store service, for type 1
 * to the platform. Errors are dropped without calling the view.
 */
public class StoreCloudPresenter extends BasePresenter<StoreCloudView> {

    public void getCloudStoreWithdraw(int type) {
        HttpEngine.getCloudStoreWithdraw(type, new Observer<BaseRepository<CloudStoreWithdrawBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(BaseRepository<CloudStoreWithdrawBean> baseRepository) {
                mView.getCloudStoreWithdraw(baseRepository);
            }
        });
    }

    /**
     * page is forwarded unchanged on both routes; this class neither counts pages nor checks for a
     * last one.
     */
    public void getProfitSharing(int type, int page) {
        // Built once before the branch, so StoreHttpEngine.getProfitSharing and
        // HttpEngine.cloudStoreYwSelectProfitsharingLogs must both accept this exact paged type.
        Observer<BaseRepository<BasePagesBean<ProfitSharingBean>>> observer = new Observer<BaseRepository<BasePagesBean<ProfitSharingBean>>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(BaseRepository<BasePagesBean<ProfitSharingBean>> baseRepository) {
                mView.getProfitSharing(baseRepository);
            }
        };
        // Only 0 is tested, so 1 and any other value, such as 2 or -1, take the HttpEngine route.
        if (type == 0) {
            StoreHttpEngine.getProfitSharing(page, observer);
        } else {
            HttpEngine.cloudStoreYwSelectProfitsharingLogs(page, observer);
        }
    }

    public void AliPayAccountNumber(int type) {
        HttpEngine.AliPayAccountNumber(type, new Observer<BaseRepository<String>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(BaseRepository<String> baseRepository) {
                mView.AliPayAccountNumber(baseRepository);
            }
        });
    }

    /**
     * offileStoreId, the account and money are forwarded in that order after type; money stays a
     * string, so a value such as 10.50 reaches the service exactly as typed.
     */
    public void cloudStoreWithdrawDeposit(int type, String offileStoreId, String aliPayAccountNumber, String money) {
        HttpEngine.cloudStoreWithdrawDeposit(type, offileStoreId, aliPayAccountNumber, money, new Observer<BaseReturnBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(BaseReturnBean baseReturnBean) {
                mView.cloudStoreWithdrawDeposit(baseReturnBean);
            }
        });
    }

    public void getWithdrawal(int type, int page) {
        Observer<BaseRepository<BasePagesBean<WithdrawalBean>>> observer = new Observer<BaseRepository<BasePagesBean<WithdrawalBean>>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(BaseRepository<BasePagesBean<WithdrawalBean>> baseRepository) {
                mView.getWithdrawal(baseRepository);
            }
        };
        // Same split as getProfitSharing: 0 goes to StoreHttpEngine.getWithdrawal, every other
        // value to HttpEngine.cloudStoreYwSelectWithdrawDepositLog, with page unchanged on both.
        if (type == 0) {
            StoreHttpEngine.getWithdrawal(page, observer);
        } else {
            HttpEngine.cloudStoreYwSelectWithdrawDepositLog(page, observer);
        }
    }

    /**
     * A complaint about a paid-out withdrawal: the record's id and the reason typed.
     */
    public void updateWithdrawDeposit(int type, String id, String causeOfComplaint) {
        Observer<BaseReturnBean> observer = new Observer<BaseReturnBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(BaseReturnBean baseReturnBean) {
                mView.updateWithdrawDeposit(baseReturnBean);
            }
        };
        // Both engines take the record id first and the reason second; only type 0 reaches
        // StoreHttpEngine.
        if (type == 0) {
            StoreHttpEngine.updateWithdrawDeposit(id, causeOfComplaint, observer);
        } else {
            HttpEngine.updateWithdrawDeposit(id, causeOfComplaint, observer);
        }
    }
}
