/*
 * Callbacks for a store order page. storeOrderDetail receives a bare OrderDetail, while the
 * cancel, write-off code, wxPay and zfbPay results come wrapped in BaseRepository or
 * BaseReturnBean.
 */
package com.lannotec.eshop.view;

import com.lannotec.eshop.Bean.OrderDetail;
import com.lannotec.eshop.Bean.WxPayBean;
import com.lannotec.eshop.base.mvp.BaseView;
import com.lannotec.eshop.repository.BaseRepository;
import com.lannotec.eshop.repository.BaseReturnBean;

public interface StoreOrderDetailView extends BaseView{
	void storeOrderDetail(OrderDetail bean);

	void cancelOrder(BaseReturnBean bean);

	void generateWriteOffCode(BaseRepository<String> bean);

	void wxPay(BaseRepository<WxPayBean> bean);

	void zfbPay(BaseReturnBean bean);
}
