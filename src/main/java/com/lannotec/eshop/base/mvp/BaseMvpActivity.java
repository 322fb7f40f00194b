package com.lannotec.eshop.base.mvp;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lannotec.eshop.R;

/**
 * Base of the MVP screens: creates the presenter through initPresenter and hands it this screen,
 * starts activities with a click throttle and shows the loading dialog.
 */
public abstract class BaseMvpActivity<V extends BaseView, P extends BasePresenter<V>> extends AppCompatActivity {

    public P presenter;

    private Dialog loadingDialog;

    public long lastClick = 0;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs after super.onCreate. initPresenter must not return null, or attachView
        // throws.
        presenter = initPresenter();
        // The cast to V is erased to BaseView, so it fails only if this screen is not a BaseView.
        presenter.attachView((V) this);
    }

    public abstract P initPresenter();

    public void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    /**
     * Starts an activity only if fastClick allows it. The bundle is optional and null skips the
     * extras.
     */
    public void startActivity(Class<?> cls, Bundle bundle) {
        if (fastClick()) {
            Intent intent = new Intent();
            intent.setClass(this, cls);
            if (null != bundle) {
                intent.putExtras(bundle);
            }
            startActivity(intent);
        }
    }

    /**
     * Returns false within 1000 ms of the last accepted click.
     */
    public boolean fastClick() {
        // lastClick starts at 0, so the first click passes. With clicks at 5000 and 5900 ms, the
        // second returns false, since only accepted clicks update lastClick.
        if (System.currentTimeMillis() - lastClick <= 1000) {
            return false;
        }
        lastClick = System.currentTimeMillis();
        return true;
    }

    public void showLoading(Context context, String text) {
        // The dialog is built once with the first context given and then reused; later calls only
        // change the text.
        if (loadingDialog == null) {
            loadingDialog = new Dialog(context);
            loadingDialog.setContentView(R.layout.dialog_loading);
            loadingDialog.setCancelable(false);
        }
        ((TextView) loadingDialog.findViewById(R.id.tv_text)).setText(text);
        loadingDialog.show();
    }

    /**
     * May be called from a network thread, so the dialog is dismissed on the main thread.
     */
    public void hideLoading() {
        runOnUiThread(() -> {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        });
    }
}
