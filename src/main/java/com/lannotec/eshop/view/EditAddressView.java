package com.lannotec.eshop.view;

import com.lannotec.eshop.base.mvp.BaseView;
import com.lannotec.eshop.repository.BaseReturnBean;

/**
 * Callback for saving a new or edited address.
 */
public interface EditAddressView extends BaseView {

    /**
     * Matches AddressListView.addressSaveOrUpdate in name and type.
     */
    void addressSaveOrUpdate(BaseReturnBean bean);
}
