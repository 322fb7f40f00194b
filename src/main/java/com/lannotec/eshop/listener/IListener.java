/*
 * Callback interface taking one int message code and returning nothing.
 */
package com.lannotec.eshop.listener;

public interface IListener {
    /**
     * 刷新所有页面的数据
     */
    void notifyAllActivity(int msg);


}
