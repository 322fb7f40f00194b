/*
 * Requests one page of teaching information through HttpEngine and gives the paged reply to the
 * view: a BasePagesBean of TeachinginfoBean inside a BaseRepository. A failure produces no view
 * call.
 */
package com.lannotec.eshop.presenter;

import com.lannotec.eshop.Bean.TeachinginfoBean;
import com.lannotec.eshop.base.https.HttpEngine;
import com.lannotec.eshop.base.mvp.BasePresenter;
import com.lannotec.eshop.repository.BasePagesBean;
import com.lannotec.eshop.repository.BaseRepository;
import com.lannotec.eshop.view.GuideforBeginnersView;

import rx.Observer;

public class GuideforBeginnersPresenter extends BasePresenter<GuideforBeginnersView> {

    /**
     *  查询教学信息
     * @param page
     */
    public void teachinginfoList(int page){
        // page is passed as given, with no bounds check. Tracking which page comes next is left to
        // the caller.
        HttpEngine.teachinginfoList(page,new Observer<BaseRepository<BasePagesBean<TeachinginfoBean>>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(BaseRepository<BasePagesBean<TeachinginfoBean>> baseRepository) {
                mView.teachinginfoList(baseRepository);
            }
        });
    }

}
