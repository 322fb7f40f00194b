package com.lannotec.eshop.view;

import com.lannotec.eshop.base.mvp.BaseView;
import com.lannotec.eshop.repository.BaseRepository;
import com.lannotec.eshop.repository.LogisticsMessageList;

/**
 * Callback for the tracking steps of a shipment.
 */
public interface LogisticsMessageView extends BaseView {

    /**
     * All steps come at once in one LogisticsMessageList, not paged.
     */
    void queryOrderMessage(BaseRepository<LogisticsMessageList> bean);
}
