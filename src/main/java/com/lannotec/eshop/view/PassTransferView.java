package com.lannotec.eshop.view;

import com.lannotec.eshop.Bean.HashrateServiceBean;
import com.lannotec.eshop.base.mvp.BaseView;
import com.lannotec.eshop.repository.BaseReturnBean;

import java.util.List;

/**
 * Callbacks for transferring points: the transfer, the service charges, the trade password check
 * and the refreshed user data.
 */
public interface PassTransferView extends BaseView {

    void PassTransferSubmit(BaseReturnBean bean);

    /**
     * Gets the plain list, not wrapped in BaseRepository like the other replies.
     */
    void getTokenHashrateService(List<HashrateServiceBean> list);

    void checkPasswJy(BaseReturnBean bean);

    /**
     * Called once UserHelper.userInfo has been refreshed.
     */
    void getData();
}
