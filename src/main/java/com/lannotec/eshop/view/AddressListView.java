package com.lannotec.eshop.view;

import com.lannotec.eshop.Bean.AddressInfo;
import com.lannotec.eshop.base.mvp.BaseView;
import com.lannotec.eshop.repository.BaseRepository;
import com.lannotec.eshop.repository.BaseReturnBean;

import java.util.List;

/**
 * Callbacks of the shipping address list: save, list and delete.
 */
public interface AddressListView extends BaseView {

    void addressSaveOrUpdate(BaseReturnBean bean);

    /**
     * The list arrives whole, not paged, unlike the order and search lists.
     */
    void addressList(BaseRepository<List<AddressInfo>> bean);

    void addressDelete(BaseReturnBean bean);
}
