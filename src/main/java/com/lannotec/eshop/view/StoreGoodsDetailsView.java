/*
 * Callbacks for a store goods page: the goods details arrive wrapped in BaseRepository, and adding
 * to the store cart returns a BaseReturnBean.
 */
package com.lannotec.eshop.view;

import com.lannotec.eshop.base.mvp.BaseView;
import com.lannotec.eshop.repository.BaseRepository;
import com.lannotec.eshop.repository.BaseReturnBean;
import com.lannotec.eshop.repository.GoodsDetailsRepository;

public interface StoreGoodsDetailsView extends BaseView{
    void detail(BaseRepository<GoodsDetailsRepository> bean);

    void saveStoreCart(BaseReturnBean bean);
}
