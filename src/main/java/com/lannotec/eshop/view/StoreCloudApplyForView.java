/*
 * Callbacks for the cloud-store application flow. Each method receives one result: either a
 * BaseRepository typed by its payload (store lists, AuditInfo, strings) or a BaseReturnBean, which
 * carries a code and msg.
 */
package com.lannotec.eshop.view;

import com.lannotec.eshop.Bean.AuditInfo;
import com.lannotec.eshop.Bean.StoreBean;
import com.lannotec.eshop.base.mvp.BaseView;
import com.lannotec.eshop.repository.BaseRepository;
import com.lannotec.eshop.repository.BaseReturnBean;

import java.util.List;

public interface StoreCloudApplyForView extends BaseView{

    void getOfflienStoreList(BaseRepository<List<StoreBean>> bean);

    void getAuditInfo(BaseRepository<AuditInfo> bean);

    void applyForCloudStore(BaseReturnBean bean);

    void getZfbAuthInfo(BaseRepository<String> bean);


    void applyForCloudStoreFirstStep(BaseReturnBean bean);

    void applyForCloudStoreSecondStep(BaseReturnBean bean);

    void checkStoreAliPayInfo(BaseRepository<String> bean);

    void getApplyForOfflineStoreToken(BaseRepository<String> bean);

    void handlerAliPayInfo(BaseReturnBean bean);
}
