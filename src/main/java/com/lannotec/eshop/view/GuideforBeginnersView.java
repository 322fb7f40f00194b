package com.lannotec.eshop.view;

import com.lannotec.eshop.Bean.TeachinginfoBean;
import com.lannotec.eshop.base.mvp.BaseView;
import com.lannotec.eshop.repository.BasePagesBean;
import com.lannotec.eshop.repository.BaseRepository;

/**
 * Callback for one page of the beginners' tutorials.
 */
public interface GuideforBeginnersView extends BaseView {

    /**
     * One page per call, wrapped in BasePagesBean.
     */
    void teachinginfoList(BaseRepository<BasePagesBean<TeachinginfoBean>> bean);
}
