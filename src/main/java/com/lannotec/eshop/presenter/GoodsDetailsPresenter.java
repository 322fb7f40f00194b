package com.lannotec.eshop.presenter;

import com.lannotec.eshop.base.https.HttpEngine;
import com.lannotec.eshop.base.mvp.BasePresenter;
import com.lannotec.eshop.repository.AddCartRepository;
import com.lannotec.eshop.repository.BaseRepository;
import com.lannotec.eshop.repository.GoodsDetailsRepository;
import com.lannotec.eshop.unit.MyToast;
import com.lannotec.eshop.view.GoodsDetailsView;

import rx.Observer;

/**
 * Loads goods details and adds to cart or buys; errors are shown to the user.
 */
public class GoodsDetailsPresenter extends BasePresenter<GoodsDetailsView> {

    /**
     * detail also sends memberId, while otherDetail takes only product and store; both share the
     * same reply type.
     */
    public void detail(String productId,String storeId,String memberId) {
        HttpEngine.detail(productId,storeId,memberId,new Observer<BaseRepository<GoodsDetailsRepository>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Shows the exception's own message, not the fixed text other presenters use.
                MyToast.show(e.getMessage());
            }

            @Override
            public void onNext(BaseRepository<GoodsDetailsRepository> repository) {
                mView.detail(repository);
            }
        });
    }

    public void otherDetail(String productId, String storeId) {
        HttpEngine.otherDetail(productId, storeId, new Observer<BaseRepository<GoodsDetailsRepository>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                MyToast.show(e.getMessage());

            }

            @Override
            public void onNext(BaseRepository<GoodsDetailsRepository> repository) {
                mView.otherDetail(repository);
            }
        });
    }


    /**
     * 加入购物车
     * @param activityId
     * @param goodsId
     * @param memberId
     * @param number
     * @param product_id
     * @param storeId
     */
    public void addCart(String activityId,String goodsId,String memberId,int number,int product_id,String storeId){
        // addCart and buy share the AddCartRepository reply. Their errors are shown in a toast.
        HttpEngine.addCart(activityId,goodsId,memberId,number,product_id,storeId,new Observer<AddCartRepository>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                MyToast.show(e.getMessage());
            }

            @Override
            public void onNext(AddCartRepository baseRepository) {
                mView.addCart(baseRepository);
            }
        });

    }

    /**
     * 立即购买
     * @param goodsId
     * @param memberId
     * @param number
     * @param product_id
     * @param storeId
     */
    public void buy(String goodsId,String memberId,int number,int product_id,String storeId){
        // Same as addCart without activityId. The reply goes to mView.buy, not to addCart.
        HttpEngine.buy(goodsId,memberId,number,product_id,storeId,new Observer<AddCartRepository>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                MyToast.show(e.getMessage());
            }

            @Override
            public void onNext(AddCartRepository baseRepository) {
                mView.buy(baseRepository);
            }
        });

    }

}
