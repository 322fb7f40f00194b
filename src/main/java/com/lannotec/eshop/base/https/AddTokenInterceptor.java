package com.lannotec.eshop.base.https;

import com.lannotec.eshop.helper.UserHelper;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the session token to every request as the header "token".
 */
public class AddTokenInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        // header() replaces any token header already set instead of adding a second one.
        Request request = chain.request().newBuilder()
                .header("token", UserHelper.getToken())
                .build();
        return chain.proceed(request);
    }
}
