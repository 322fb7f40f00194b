/*
 * Posts the toast to the main looper so it may be called from worker threads, and uses the
 * application context.
 */
package com.lannotec.eshop.unit;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.lannotec.eshop.base.MyApplication;

/**
 * Short toast from any thread.
 */
public class MyToast {

    public static void show(String text) {
        new Handler(Looper.getMainLooper()).post(() ->
                Toast.makeText(MyApplication.getContext(), text, Toast.LENGTH_SHORT).show());
    }
}
