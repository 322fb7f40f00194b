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
     * detail also sends storeId, while otherDetail takes only product and user; both share the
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

    public void otherDetail(String productId, String userId) {
        HttpEngine.otherDetail(productId, userId, new Observer<BaseRepository<GoodsDetailsRepository>>() {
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
     * @param skuId
     * @param goodsId
     * @param referrerUserId
     * @param number
     * @param upNumber
     * @param selectedText
     */
    public void addCart(String skuId,String goodsId,String referrerUserId,int number,int upNumber,String selectedText){
        // addCart and buy share the AddCartRepository reply. Their errors are shown in a toast.
        HttpEngine.addCart(skuId,goodsId,referrerUserId,number,upNumber,selectedText,new Observer<AddCartRepository>() {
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
     * @param skuId
     * @param goodsId
     * @param number
     * @param upNumber
     * @param selectedText
     */
    public void buy(String skuId,String goodsId,int number,int upNumber,String selectedText){
        // Same as addCart without referrerUserId. The reply goes to mView.buy, not to addCart.
        HttpEngine.buy(skuId,goodsId,number,upNumber,selectedText,new Observer<AddCartRepository>() {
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
