package com.lannotec.eshop.listener;

import android.view.View;

/**
 * Shares its method name with OnItemClickListener; the View parameter keeps the two apart.
 */
public interface OnItemChildClickListener {
    /**
     * 点击item中的子控件
     * @param view
     * @param position
     */
    void onItemChildClick( View view,int position);
}
