/*
 * Callbacks for the store browsing page: categories come as a list, goods as pages of
 * GoodsDetailsInfo, and cart contents as StoreCartListInfo. Cart saves and updates come as a
 * BaseReturnBean carrying a code and msg.
 */
package com.lannotec.eshop.view;

import com.lannotec.eshop.Bean.GoodsDetailsInfo;
import com.lannotec.eshop.Bean.StoreCartListInfo;
import com.lannotec.eshop.Bean.StorecategoryBean;
import com.lannotec.eshop.base.mvp.BaseView;
import com.lannotec.eshop.repository.BasePagesBean;
import com.lannotec.eshop.repository.BaseRepository;
import com.lannotec.eshop.repository.BaseReturnBean;

import java.util.List;

public interface StoreView extends BaseView{
	void saveStoreCart(BaseReturnBean bean);

	void StoreCartList(BaseRepository<StoreCartListInfo> bean);

	void categoryList(BaseRepository<List<StorecategoryBean>> bean);

	void goodsList(BaseRepository<BasePagesBean<GoodsDetailsInfo>> bean);

	void updateStoreCart(BaseReturnBean bean);

}
