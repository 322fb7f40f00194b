package com.lannotec.eshop.listener;

/**
 * Same method name as OnItemChildClickListener but with an int first parameter, so one class can
 * implement both as overloads.
 */
public interface OnItemClickListener {
    /**
     * 点击item中的子控件
     * @param view
     * @param position
     */
    void onItemChildClick( int view,int position);
}
