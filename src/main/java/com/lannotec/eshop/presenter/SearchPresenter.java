package com.lannotec.eshop.presenter;

import com.lannotec.eshop.Bean.GoodsDetailsInfo;
import com.lannotec.eshop.base.https.HttpEngine;
import com.lannotec.eshop.base.mvp.BasePresenter;
import com.lannotec.eshop.repository.BasePagesBean;
import com.lannotec.eshop.repository.BaseRepository;
import com.lannotec.eshop.view.SearchView;

import rx.Observer;

public class SearchPresenter extends BasePresenter<SearchView> {


    /**
     * categoryIds and order are sent with an empty string placed between them, which goes out as
     * the brand ids. current is the page value.
     */
    public void SearchList(int goodsType, String type, String keyword, String categoryIds,String order, String sortType, int minPrice, int maxPrice, int current){
        HttpEngine.seachList(goodsType, type, keyword, categoryIds, "", order, sortType, minPrice, maxPrice, current, new Observer<BaseRepository<BasePagesBean<GoodsDetailsInfo>>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // the view is told as of a refused search, so that it ends its refresh or load-more
                BaseRepository<BasePagesBean<GoodsDetailsInfo>> failed = new BaseRepository<>();
                failed.code = -1;
                failed.msg = "服务器开小差了！！";
                mView.SearchList(failed);
            }

            @Override
            public void onNext(BaseRepository<BasePagesBean<GoodsDetailsInfo>> basePagesBeanBaseRepository) {
                mView.SearchList(basePagesBeanBaseRepository);
            }
        });
    }


}
