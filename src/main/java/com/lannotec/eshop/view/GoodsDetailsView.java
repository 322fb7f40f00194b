package com.lannotec.eshop.view;

import com.lannotec.eshop.base.mvp.BaseView;
import com.lannotec.eshop.repository.AddCartRepository;
import com.lannotec.eshop.repository.BaseRepository;
import com.lannotec.eshop.repository.GoodsDetailsRepository;

/**
 * Callbacks for a mall goods page: its details, and adding to the cart or buying at once.
 */
public interface GoodsDetailsView extends BaseView {

    void detail(BaseRepository<GoodsDetailsRepository> bean);

    void otherDetail(BaseRepository<GoodsDetailsRepository> bean);

    /**
     * addCart and buy share AddCartRepository; detail and otherDetail share
     * GoodsDetailsRepository.
     */
    void addCart(AddCartRepository bean);

    void buy(AddCartRepository bean);
}
