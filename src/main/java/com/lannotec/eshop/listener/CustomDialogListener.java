/*
 * Single-method callback that hands a clicked View to its implementer.
 */
package com.lannotec.eshop.listener;

import android.view.View;

public interface CustomDialogListener {
    void OnClick(View view);
}
