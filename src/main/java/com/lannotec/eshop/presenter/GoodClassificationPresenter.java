/*
 * Loads goods categories through HttpEngine: either the full category list or one category by its
 * parent id, each passed to the view inside its BaseRepository. Errors and completion are ignored,
 * so the view is called only when a reply arrives.
 */
package com.lannotec.eshop.presenter;

import com.lannotec.eshop.Bean.CategoryBean;
import com.lannotec.eshop.base.https.HttpEngine;
import com.lannotec.eshop.base.mvp.BasePresenter;
import com.lannotec.eshop.repository.BaseRepository;
import com.lannotec.eshop.view.GoodClassificationView;

import java.util.List;

import rx.Observer;

public class GoodClassificationPresenter extends BasePresenter<GoodClassificationView> {

    /**
     *  分类列表
     */
    public void categoryList(){
        // The constant 1 is always passed as the first argument. categoryList itself takes no
        // parameters, so callers cannot change it.
        HttpEngine.categoryList(1,new Observer<BaseRepository<List<CategoryBean>>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(BaseRepository<List<CategoryBean>> baseRepository) {
                mView.categoryList(baseRepository);
            }
        });

    }

    /**
     * 获取当前分类信息
     * @param parentId
     */
    public void current(String parentId){
        // The reply holds a single CategoryBean rather than a list.
        HttpEngine.current(parentId,new Observer<BaseRepository<CategoryBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(BaseRepository<CategoryBean> baseRepository) {
                mView.current(baseRepository);
            }
        });

    }

}
