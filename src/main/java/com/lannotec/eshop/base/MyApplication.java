package com.lannotec.eshop.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.lannotec.eshop.wxapi.WxLogin;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's Application: keeps the application context and the screens that sign-out closes, and
 * registers the app with WeChat.
 */
public class MyApplication extends Application {

    private static Context context;

    private static List<Activity> activityList = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        // The application context lives as long as the process, so holding it statically keeps no
        // screen alive.
        context = getApplicationContext();
        activityList = new ArrayList<>();
        WxLogin.initWx(context);
    }

    public static Context getContext() {
        return context;
    }

    public static void addActivity(Activity activity) {
        // An added activity stays referenced until finishActivity clears the list.
        activityList.add(activity);
    }

    /**
     * Finishes every tracked screen.
     */
    public static void finishActivity() {
        // Nothing in this loop removes entries, so the list is walked unchanged and emptied
        // afterwards.
        for (Activity activity : activityList) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activityList.clear();
    }
}
