package com.lannotec.eshop.view;

import com.lannotec.eshop.Bean.IntegralReleaseListRecord;
import com.lannotec.eshop.Bean.IntegrationReleaseTypeList;
import com.lannotec.eshop.base.mvp.BaseView;
import com.lannotec.eshop.repository.BasePagesBean;
import com.lannotec.eshop.repository.BaseRepository;
import com.lannotec.eshop.repository.BaseReturnBean;

/**
 * Callbacks for releasing points: the release records, the release types, a release, and the
 * refreshed user data.
 */
public interface IntegralReleaseView extends BaseView {

    /**
     * Paged records arrive in BasePagesBean.
     */
    void getIntegrationReleaseList(BaseRepository<BasePagesBean<IntegralReleaseListRecord>> bean);

    /**
     * Receives IntegrationReleaseTypeList directly, not wrapped in BaseRepository like the other
     * callbacks.
     */
    void IntegrationReleaseTypeList(IntegrationReleaseTypeList bean);

    void ReleaseIntegral(BaseReturnBean bean);

    /**
     * Called once UserHelper.userInfo has been refreshed.
     */
    void getData();
}
