/*
 * Callbacks for cloud-store data. Paged goods, profit-sharing and withdrawal records arrive as a
 * BasePagesBean inside BaseRepository, and store lists and strings arrive as plain BaseRepository
 * payloads. Actions such as binding, cancelling or withdrawing return a BaseReturnBean with a code
 * and msg.
 */
package com.lannotec.eshop.view;

import com.lannotec.eshop.Bean.CloudStoreGoodsBean;
import com.lannotec.eshop.Bean.CloudStoreWithdrawBean;
import com.lannotec.eshop.Bean.ProfitSharingBean;
import com.lannotec.eshop.Bean.StoreBean;
import com.lannotec.eshop.Bean.WithdrawalBean;
import com.lannotec.eshop.base.mvp.BaseView;
import com.lannotec.eshop.repository.BasePagesBean;
import com.lannotec.eshop.repository.BaseRepository;
import com.lannotec.eshop.repository.BaseReturnBean;

import java.util.List;

public interface StoreCloudView extends BaseView {

    
    void myAgentGoodsPage(BaseRepository<BasePagesBean<CloudStoreGoodsBean>> bean);

    void  getOfflienStoreListByCloudStoreAddress(BaseRepository<List<StoreBean>> bean);

    void cloudStoreBindOfflienStore(BaseReturnBean bean);

    void getProfitSharing(BaseRepository<BasePagesBean<ProfitSharingBean>> bean);

    void getWithdrawal(BaseRepository<BasePagesBean<WithdrawalBean>> bean);

    void cancelCloudStore(BaseReturnBean bean);

    void AliPayAccountNumber(BaseRepository<String> bean);

    void updateWithdrawDeposit(BaseReturnBean bean);

    /**
     * The withdrawal details come as one CloudStoreWithdrawBean, not as a page.
     */
    void getCloudStoreWithdraw(BaseRepository<CloudStoreWithdrawBean> bean);

    void cloudStoreWithdrawDeposit(BaseReturnBean bean);
}
