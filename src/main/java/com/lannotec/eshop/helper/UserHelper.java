package com.lannotec.eshop.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.lannotec.eshop.Bean.Location;
import com.lannotec.eshop.Bean.UserInfo;
import com.lannotec.eshop.base.MyApplication;

/**
 * The session: token, login and privacy-consent flags kept in SharedPreferences, and the current
 * user, pending WeChat order, WeChat authorisation route and last location kept in memory.
 */
public class UserHelper {

    /**
     * This is kept in memory only, so it is empty again after the process restarts until
     * UserDataHelper.getData refills it.
     */
    public static UserInfo userInfo;

    /** Order paid through WeChat, opened again by the WeChat result screen. */
    public static String orderId;

    /** Where a WeChat authorisation code goes: 0 cloud store, 1 offline store, else agency. */
    public static int type;

    public static Location location;

    /**
     * The "user" file is fetched on every call. MyApplication.getContext() must already be
     * available.
     */
    private static SharedPreferences preferences() {
        return MyApplication.getContext().getSharedPreferences("user", Context.MODE_PRIVATE);
    }

    public static boolean isLogin() {
        // This stays false until commitUserInfo stores true.
        return preferences().getBoolean("isLogin", false);
    }

    /** True once the user has agreed to the privacy policy. */
    public static boolean isFrist() {
        // This reads false on a fresh install until commitInfo(true) is called.
        return preferences().getBoolean("isFrist", false);
    }

    public static void commitInfo(boolean isFrist) {
        preferences().edit().putBoolean("isFrist", isFrist).apply();
    }

    public static void commitUserInfo(String token, boolean isLogin) {
        // apply writes to disk in the background, but reads in the same process see the new token
        // at once.
        preferences().edit().putString("token", token).putBoolean("isLogin", isLogin).apply();
    }

    public static String getToken() {
        // Never null. A default is returned when no token was committed.
        return preferences().getString("token", "");
    }
}
