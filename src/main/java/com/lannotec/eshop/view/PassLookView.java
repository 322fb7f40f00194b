package com.lannotec.eshop.view;

import com.lannotec.eshop.Bean.AmountLogBean;
import com.lannotec.eshop.Bean.IntegralDetailLogBean;
import com.lannotec.eshop.base.mvp.BaseView;
import com.lannotec.eshop.repository.BasePagesBean;
import com.lannotec.eshop.repository.BaseRepository;

/**
 * Callbacks for the points log and the balance log, and for the refreshed user data.
 */
public interface PassLookView extends BaseView {

    /**
     * Both logs arrive one page at a time in BasePagesBean. Unlike the other views, getData here
     * also takes a message.
     */
    void getIntegralDetailLogPage(BaseRepository<BasePagesBean<IntegralDetailLogBean>> bean);

    void amountlog(BaseRepository<BasePagesBean<AmountLogBean>> bean);

    /**
     * Called once UserHelper.userInfo has been refreshed.
     */
    void getData(String message);
}
