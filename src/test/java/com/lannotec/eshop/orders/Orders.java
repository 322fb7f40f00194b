package com.lannotec.eshop.orders;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lannotec.eshop.R;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.channel.MMessageActV2;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

/** Test helpers of the order jobs: rows, texts, the pay dialog, the clock, WeChat and Alipay. */
final class Orders {


    private Orders() {
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The latest toast, once the posted ones have shown. */
    static String toast() {
        // Runs the posted work on the main looper, so toasts queued by replies are shown before
        // the latest one is read.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    static RecyclerView recycler(Activity activity, int id) {
        return activity.findViewById(id);
    }

    /** The bound view of a list row, after laying the list out. */
    static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition finds only laid-out rows. An exact 1080x6000 layout
        // lays out many rows, but a row below that height has no holder and itemView throws a
        // NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static View row(Activity activity, int id, int position) {
        return row(recycler(activity, id), position);
    }

    /** Clicks the view under root that shows this text. */
    static void click(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Fails with the missing text as the message, instead of an index error from found.get(0).
        assertTrue(text, !found.isEmpty());
        found.get(0).performClick();
    }

    /** Picks a row of the shown list dialog (pay type or delivery type). */
    static void pickInDialog(int position) {
        Dialog dialog = com.lannotec.eshop.TestSupport.dialogWith(R.id.listView);
        row((RecyclerView) dialog.findViewById(R.id.listView), position).performClick();
    }

    /** Lets time pass, beyond the screens' one-second repeat-tap guard. */
    static void later() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
    }

    /** Resets Alipay's repeat guard (a static of the SDK, see sdk.md). */
    static void resetAlipay() {
        try {
            // Half of Long.MIN_VALUE: a current time minus it still fits in a long, whereas minus
            // Long.MIN_VALUE itself would wrap to a negative value.
            Class.forName("com.alipay.sdk.m.y.c").getField("b").setLong(null, Long.MIN_VALUE / 2);
        } catch (ReflectiveOperationException e) {
            // A missing class or field makes test setup fail, rather than leaving the guard set.
            throw new IllegalStateException(e);
        }
    }

    /** The next started activity that went to WeChat, or null. */
    static Intent weChatRequest() {
        Application app = RuntimeEnvironment.getApplication();
        // Drains the started activities. Any that did not go to WeChat are used up and cannot be
        // read again.
        for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (intent.getComponent() != null && "com.tencent.mm".equals(intent.getComponent().getPackageName())) {
                return intent;
            }
        }
        return null;
    }

    /** WeChat's answer to a payment, sent as WeChat sends it; returns the Intent it starts. */
    static Intent weChatAnswer(int errCode) {
        Application app = RuntimeEnvironment.getApplication();
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        // The token extra is the one a real WeChat message carries alongside the response bundle.
        extras.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        // The app's wxapi.WXPayEntryActivity is the class WeChat calls back with payment results.
        args.targetClassName = app.getPackageName() + ".wxapi.WXPayEntryActivity";
        args.content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        args.bundle = extras;
        args.launchMode = ConstantsAPI.LaunchApplication.LAUNCH_MODE_USING_START_ACTIVITY;
        MMessageActV2.send(app, args);
        // send starts the activity through the app. The Intent it started is returned so the test
        // can build WXPayEntryActivity from it.
        return shadowOf(app).getNextStartedActivity();
    }
}
