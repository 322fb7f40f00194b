/*
 * Holds one lazily created Retrofit instance and hands out implementations of service interfaces
 * such as MovieService through create. The first getInstance call builds an OkHttp client with
 * fixed timeouts and two interceptors, then a Retrofit that parses JSON with Gson and returns
 * RxJava Observables.
 */
package com.lannotec.eshop.base.https;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitServiceManager {

       public static final String REQUEST_PATH = "https://api.store.example";
    private static final int DEFAULT_CONNECT_TIME = 10;
    private static final int DEFAULT_READ_TIME = 30;
    private static final int DEFAULT_WRITE_TIME = 30;


    private final Retrofit retrofit;

    //创建单例
    private RetrofitServiceManager() {
        // Application interceptors run in the order added, so AddTokenInterceptor handles each
        // request before LogInterceptor sees it.
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .connectTimeout(DEFAULT_CONNECT_TIME, TimeUnit.SECONDS)  //设置连接超时时间
                .writeTimeout(DEFAULT_WRITE_TIME, TimeUnit.SECONDS)  //设置写操作超时时间
                .readTimeout(DEFAULT_READ_TIME, TimeUnit.SECONDS)  //设置读操作超时时间

                .addInterceptor(new AddTokenInterceptor())

                .addInterceptor(new LogInterceptor())
                .build();


        retrofit = new Retrofit.Builder()
                .client(httpClient)  //设置网络请求的Client
                .baseUrl(System.getProperty("eshop.server", REQUEST_PATH))  //设置baseUrl
                .addConverterFactory(GsonConverterFactory.create()) //设置使用Gson解析
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create()) //设置RxJava
                .build();
    }

    public static RetrofitServiceManager getInstance() {
        return RetrofitServiceManager.SingletonHolder.INSTANCE;

    }

    /**
     * 构造静态内部类单例，延迟加载，保证只有在使用的时候才去创建单例对象
     */
    private static class SingletonHolder {
        private static final RetrofitServiceManager INSTANCE = new RetrofitServiceManager();
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }

}
