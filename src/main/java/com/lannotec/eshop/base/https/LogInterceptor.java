/*
 * Logs each request's method, URL and header names and each response's status, URL and body. It
 * then reads the body's JSON code field and opens LoginActivity from the application context when
 * that field equals 401. The response goes back to the caller unchanged.
 */
package com.lannotec.eshop.base.https;

import android.content.Intent;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.lannotec.eshop.base.MyApplication;
import com.lannotec.eshop.repository.BaseReturnBean;
import com.lannotec.eshop.ui.activity.LoginActivity;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.charset.UnsupportedCharsetException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

/**
 * 通过拦截器输出请求/返回log信息，收到401时跳转登录页
 */

public class LogInterceptor implements Interceptor {
    private static final String TAG = "LogInterceptor";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Charset UTF8 = StandardCharsets.UTF_8;

        Request request = chain.request();

        // 请求log: 只输出请求头名称，不输出token等请求头的值，也不输出可能含密码的请求body
        Log.d(TAG, String.format("\u53d1\u9001\u8bf7\u6c42\nmethod\uff1a%s\nurl\uff1a%s\nheaders: %s",
                request.method(), request.url(), request.headers().names()));

        // 响应log
        Response response = chain.proceed(request);

        ResponseBody body = response.body();
        String responseBody = null;

        if (body != null) {
            BufferedSource source = body.source();
            // Loads the whole body into memory so the buffer holds all of it; a very large body is
            // read entirely here.
            source.request(Long.MAX_VALUE);
            Buffer buffer = source.buffer();

            Charset charset;
            MediaType contentType = body.contentType();
            if (contentType != null) {
                try {
                    // A Content-Type of "application/json; charset=utf-8" yields UTF-8 from its
                    // parameter, while plain "application/json" has no charset and gets the UTF-8
                    // default.
                    charset = contentType.charset(UTF8);
                } catch (UnsupportedCharsetException e) {
                    e.printStackTrace();
                    charset = UTF8;
                }
            } else {
                charset = UTF8;
            }
            // Reads from a clone so the real buffer keeps its bytes; reading it directly would
            // drain it and leave the caller's converter an empty body.
            responseBody = buffer
                    .clone()
                    .readString(charset);
        }
        Log.d(TAG, String.format("\u6536\u5230\u54cd\u5e94\n%s %s\n\u8bf7\u6c42url\uff1a%s\n\u54cd\u5e94body\uff1a%s",
                response.code(), response.message(), response.request().url(), responseBody));

        // Every body is parsed as BaseReturnBean, whatever endpoint it came from. A non-JSON or
        // mismatched body is not checked for 401 and is handed on to the caller as it is.
        if (responseBody != null) {
            BaseReturnBean bean;
            try {
                // An empty body makes Gson return null instead of throwing, and the null check
                // below covers that case too.
                bean = new Gson().fromJson(responseBody, BaseReturnBean.class);
            } catch (JsonParseException notJson) {
                bean = null;
            }
            // Only the JSON code field counts: a body {"code":401,...} opens the login screen
            // whatever the HTTP status, while an HTTP 401 whose body lacks that code does not.
            if (bean != null && bean.code == 401) {
                Intent intent = new Intent(MyApplication.getContext(),LoginActivity.class);
                // Starting an activity from the application context rather than from an Activity
                // requires this flag, otherwise Android rejects the call.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MyApplication.getContext().startActivity(intent);
            }
        }
        return response;
    }

}
