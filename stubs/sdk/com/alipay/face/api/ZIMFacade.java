// Stand-in for com.alipay.face.api.ZIMFacade of Aliyun's face-verification SDK (camera + sign-in
// service), which is not served here and needs a device camera and Aliyun's server. Written from its
// callers (LoginActivity, StoreApplyForActivity, StoreCloudApplyForActivity).
package com.alipay.face.api;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Face verification. {@link #verify} answers on the main looper with {@link #resultCode}:
 * 1000 (passed) unless a test sets another code.
 */
public class ZIMFacade {

    /** The code the next verification answers with; 1000 means the face matched. */
    public static int resultCode = 1000;

    public static void install(Context context) {
        // Nothing to set up: the stand-in has no camera or native library to load.
    }

    /** Describes this device and app as JSON, for the server that issues the certify id. */
    public static String getMetaInfos(Context context) {
        Map<String, String> meta = new LinkedHashMap<>();
        meta.put("deviceType", "android");
        meta.put("deviceModel", Build.MANUFACTURER + " " + Build.MODEL);
        meta.put("osVersion", Build.VERSION.RELEASE);
        meta.put("appName", context.getPackageName());
        String version = "";
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        meta.put("appVersion", version);
        return new Gson().toJson(meta);
    }

    /** Runs the face check for the given certify id and hands the result to the callback. */
    public void verify(String certifyId, boolean useMsgBox, ZIMCallback callback) {
        // certifyId and useMsgBox are ignored and no camera opens. Unlike the SDK, the answer is
        // only resultCode, read at the call.
        int code = resultCode;
        new Handler(Looper.getMainLooper()).post(() ->
                callback.response(new ZIMResponse(code, code == 1000 ? "认证通过" : "认证未通过")));
    }
}
