package com.lannotec.eshop.repository;

import com.lannotec.eshop.Bean.LogisticsMessageBean;

import java.util.List;

/**
 * The tracking steps of one shipment.
 */
public class LogisticsMessageList {
    /**
     * Only the steps; this class carries no code or msg of its own.
     */
    public List<LogisticsMessageBean> list;
}
