/*
 * Links a store goods page to StoreHttpEngine: one method loads an item as sold by a given store,
 * the other adds a chosen SKU to that store's cart, and both pass the reply unread to the view
 * method of the same name.
 */
package com.lannotec.eshop.presenter;

import com.lannotec.eshop.base.Storehttps.StoreHttpEngine;
import com.lannotec.eshop.base.mvp.BasePresenter;
import com.lannotec.eshop.repository.BaseRepository;
import com.lannotec.eshop.repository.BaseReturnBean;
import com.lannotec.eshop.repository.GoodsDetailsRepository;
import com.lannotec.eshop.view.StoreGoodsDetailsView;

import rx.Observer;

/**
 * Loads a store goods item and adds it to the store cart. Errors are dropped without calling the
 * view.
 */
public class StoreGoodsDetailsPresenter extends BasePresenter<StoreGoodsDetailsView> {

    public void detail(String goodId, String storeId) {
        // goodId goes before storeId; both are strings, so a swap at the call site would still
        // compile.
        StoreHttpEngine.detail(goodId, storeId, new Observer<BaseRepository<GoodsDetailsRepository>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(BaseRepository<GoodsDetailsRepository> baseRepository) {
                mView.detail(baseRepository);
            }
        });
    }

    public void saveStoreCart(String goodId, String skuId, int number, String storeId) {
        // number goes on as given, so a zero or negative count is not stopped here.
        StoreHttpEngine.saveStoreCart(goodId, skuId, number, storeId, new Observer<BaseReturnBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(BaseReturnBean baseReturnBean) {
                mView.saveStoreCart(baseReturnBean);
            }
        });
    }
}
