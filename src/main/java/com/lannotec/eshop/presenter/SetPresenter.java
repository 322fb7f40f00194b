package com.lannotec.eshop.presenter;

import com.lannotec.eshop.base.mvp.BasePresenter;
import com.lannotec.eshop.view.SetView;

/**
 * Presenter of the settings screen, which makes its few requests itself.
 */
public class SetPresenter extends BasePresenter<SetView> {
}
