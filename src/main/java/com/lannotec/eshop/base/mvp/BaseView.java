package com.lannotec.eshop.base.mvp;

/**
 * Marker for the screens a presenter reports to.
 */
public interface BaseView {
}
