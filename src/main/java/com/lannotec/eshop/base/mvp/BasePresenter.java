package com.lannotec.eshop.base.mvp;

/**
 * Holds the view that the replies of a presenter's requests are handed to.
 */
public class BasePresenter<V extends BaseView> {

    /**
     * This stays null until attachView; BaseMvpActivity sets it in onCreate.
     */
    public V mView;

    public void attachView(V view) {
        mView = view;
    }
}
