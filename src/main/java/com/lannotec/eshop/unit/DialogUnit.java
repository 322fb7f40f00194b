/*
 * Builds, shows and wires a confirmation dialog in one static call that returns at once. The
 * caller learns of a confirm only through the listener, so any follow-up work belongs in it.
 */
package com.lannotec.eshop.unit;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.lannotec.eshop.R;

/**
 * The confirmation dialog: a title, a text, and cancel and confirm buttons. Confirm calls the
 * listener; either button closes the dialog.
 */
public class DialogUnit {

    public interface OnDialogClickListener {
        void onDialogClick(View view);
    }

    public static void ReconfirmDialog(Context context, String title, String text, OnDialogClickListener listener) {
        Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.layout_reconfirm_dialog);
        // Touches outside the window do not close it, so the dialog is left through its buttons.
        dialog.setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(layoutParams);
        dialog.getWindow().setBackgroundDrawable(null);
        dialog.show();
        TextView titleView = dialog.findViewById(R.id.title);
        titleView.setText(title);
        TextView textView = dialog.findViewById(R.id.text);
        textView.setText(text);
        TextView cancel = dialog.findViewById(R.id.tv_cancel);
        TextView com = dialog.findViewById(R.id.tv_com);
        cancel.setOnClickListener(v -> dialog.dismiss());
        com.setOnClickListener(v -> {
            // The listener runs before dismiss and must not be null, or the confirm click throws.
            listener.onDialogClick(v);
            dialog.dismiss();
        });
    }
}
