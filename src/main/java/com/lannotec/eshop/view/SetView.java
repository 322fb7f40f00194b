package com.lannotec.eshop.view;

import com.lannotec.eshop.base.mvp.BaseView;

/**
 * The settings screen; its requests are made by the screen itself, so no callback is declared.
 */
public interface SetView extends BaseView {
}
