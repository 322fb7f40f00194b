package com.lannotec.eshop.presenter;

import com.lannotec.eshop.Bean.GoodsDetailsInfo;
import com.lannotec.eshop.Bean.StoreCartListInfo;
import com.lannotec.eshop.Bean.StorecategoryBean;
import com.lannotec.eshop.base.Storehttps.StoreHttpEngine;
import com.lannotec.eshop.base.mvp.BasePresenter;
import com.lannotec.eshop.repository.BasePagesBean;
import com.lannotec.eshop.repository.BaseRepository;
import com.lannotec.eshop.repository.BaseReturnBean;
import com.lannotec.eshop.view.StoreView;

import java.util.List;

import rx.Observer;

/**
 * Drives an offline store's page: its categories, the goods of a category and the store cart.
 * Every request goes through StoreHttpEngine, and errors are dropped without calling the view.
 */
public class StorePresenter extends BasePresenter<StoreView> {

    /**
     * The reply reaches the view whatever its code, so the view decides what counts as success. On
     * error nothing is called, and the page keeps whatever categories it already shows.
     */
    public void categoryList(String storeId) {
        StoreHttpEngine.categoryList(storeId, new Observer<BaseRepository<List<StorecategoryBean>>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(BaseRepository<List<StorecategoryBean>> baseRepository) {
                mView.categoryList(baseRepository);
            }
        });
    }

    /**
     * StoreHttpEngine.goodsList names its first two parameters the other way round from the
     * service, so they are passed in this order: storeId reaches the storeId query. The store
     * page shows one page of a category, so it asks for up to 1000 goods.
     */
    public void goodsList(String storeId, String categoryId, int page) {
        StoreHttpEngine.goodsList(storeId, categoryId, page, 1000, new Observer<BaseRepository<BasePagesBean<GoodsDetailsInfo>>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(BaseRepository<BasePagesBean<GoodsDetailsInfo>> baseRepository) {
                mView.goodsList(baseRepository);
            }
        });
    }

    /**
     * Unlike the list calls, this one always answers the view, on success and on failure, so the
     * view can release the goods of the click that started it.
     */
    public void saveStoreCart(String goodsId, String skuId, int number, String storeId) {
        StoreHttpEngine.saveStoreCart(goodsId, skuId, number, storeId, new Observer<BaseReturnBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // the view is told as of a refused change, so that its click's goods are let go
                BaseReturnBean failed = new BaseReturnBean();
                // Only msg is set; code keeps the int default of a new BaseReturnBean.
                failed.msg = "服务器开小差了！！";
                mView.saveStoreCart(failed);
            }

            @Override
            public void onNext(BaseReturnBean baseReturnBean) {
                mView.saveStoreCart(baseReturnBean);
            }
        });
    }

    public void updateStoreCart(String goodsId, String skuId, int number, String storeId) {
        StoreHttpEngine.updateStoreCart(goodsId, skuId, number, storeId, new Observer<BaseReturnBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // the view is told as of a refused change, so that its click's goods are let go
                BaseReturnBean failed = new BaseReturnBean();
                failed.msg = "服务器开小差了！！";
                mView.updateStoreCart(failed);
            }

            @Override
            public void onNext(BaseReturnBean baseReturnBean) {
                mView.updateStoreCart(baseReturnBean);
            }
        });
    }

    /**
     * Errors are dropped, so after a failed load the view keeps the cart it showed last.
     */
    public void StoreCartList(String storeId) {
        StoreHttpEngine.StoreCartList(storeId, new Observer<BaseRepository<StoreCartListInfo>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(BaseRepository<StoreCartListInfo> baseRepository) {
                // The view gets the whole envelope and checks its code itself.
                mView.StoreCartList(baseRepository);
            }
        });
    }
}
