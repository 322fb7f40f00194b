/*
 * Builds one shared Retrofit instance on an OkHttpClient with timeouts, AddTokenInterceptor and
 * LogInterceptor, and hands out service proxies such as StoreMovieService from it through create.
 */
package com.lannotec.eshop.base.Storehttps;

import com.lannotec.eshop.base.https.AddTokenInterceptor;
import com.lannotec.eshop.base.https.LogInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class StoreRetrofitServiceManager {
    /**
     * 设置10秒超时
     */
    private static final int DEFAULT_CONNECT_TIME = 10;
    private static final int DEFAULT_READ_TIME = 30;
    private static final int DEFAULT_WRITE_TIME = 30;
    /**
     * Default host, used by the constructor only when the eshop.server system property is unset.
     */
    public static final String REQUEST_PATH = "https://api.store.example";
    private final Retrofit retrofit;


    /**
     * 获取单例
     */
    public static StoreRetrofitServiceManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 静默加载并创建单例
     */
    private static class SingletonHolder {
        /**
         * The holder class is initialized on the first getInstance call and the JVM runs that
         * initialization once, so all callers share one client and its connection pool.
         */
        private static final StoreRetrofitServiceManager INSTANCE = new StoreRetrofitServiceManager();
    }


    /**
     * 私有化构造器并初始化
     */
    private StoreRetrofitServiceManager() {
        // Interceptors run in the order added, so LogInterceptor sees the request after
        // AddTokenInterceptor has handled it and sees the response before it does.
        final OkHttpClient mOkHttpClient = new OkHttpClient().newBuilder()
                .connectTimeout(DEFAULT_CONNECT_TIME, TimeUnit.SECONDS)//设置超时时间
                .writeTimeout(DEFAULT_WRITE_TIME, TimeUnit.SECONDS)//设置写入时间
                .readTimeout(DEFAULT_READ_TIME, TimeUnit.SECONDS)//设置读取时间
                .addInterceptor(new AddTokenInterceptor()) //设置添加token拦截器
                .addInterceptor(new LogInterceptor())
                .build();
        // Service paths begin with "/", so they resolve from the root of this host, and any path
        // part of an overriding base URL is dropped.
        retrofit = new Retrofit.Builder()
                .client(mOkHttpClient)
                .baseUrl(System.getProperty("eshop.server", REQUEST_PATH))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();

    }

    /**
     * 创建对应服务
     *
     * @param service Service 的 class 模版类
     * @param <T>     Service 的类型
     * @return 对应的Service
     */
    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }

}
