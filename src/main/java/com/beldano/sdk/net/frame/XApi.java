/*
 * Central Retrofit factory. getRetrofit caches one Retrofit per base URL, and every one of them
 * shares a single lazily built OkHttpClient, configured by the registered NetProvider, and a
 * single Gson. getApiTransformer turns transport errors and non-200 reply codes into NetError.
 * getScheduler runs requests on the IO pool and delivers results on the main thread.
 * registerProvider must be called before the first getRetrofit, because the client is created once
 * and never rebuilt.
 */
package com.beldano.sdk.net.frame;

import com.beldano.sdk.base.BaseHttpResult;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds one Retrofit per base URL, with the client settings of the registered provider.
 */
public class XApi {
    private static final XApi instance = new XApi();
    // Numbers inside untyped data (Object fields) stay whole numbers when handed on as JSON
    private static final Gson GSON = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();
    private static NetProvider provider;
    /**
     * A plain HashMap, guarded because getRetrofit is synchronized.
     */
    private final Map<String, Retrofit> retrofitMap = new HashMap<>();
    private OkHttpClient client;

    public static XApi getInstance() {
        return instance;
    }

    public static void registerProvider(NetProvider netProvider) {
        provider = netProvider;
    }

    /**
     * isNeedRx only counts on the first call for a base URL; later calls get the cached instance
     * as it was first built.
     */
    public synchronized Retrofit getRetrofit(String baseUrl, boolean isNeedRx) {
        Retrofit retrofit = retrofitMap.get(baseUrl);
        if (retrofit == null) {
            Retrofit.Builder builder = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(getClient())
                    .addConverterFactory(GsonConverterFactory.create(GSON));
            if (isNeedRx) {
                builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
            }
            retrofit = builder.build();
            retrofitMap.put(baseUrl, retrofit);
        }
        return retrofit;
    }

    /**
     * Called only from the synchronized getRetrofit, so the client is built at most once.
     */
    private OkHttpClient getClient() {
        if (client == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            if (provider != null) provider.configHttp(builder);
            client = builder.build();
        }
        return client;
    }

    /**
     * A reply whose code is not 200 becomes NetError(msg, code); HTTP errors carry their status.
     */
    public static <T extends BaseHttpResult> FlowableTransformer<T, T> getApiTransformer() {
        // Errors are mapped before flatMap, so the NetError that flatMap makes for a bad code is
        // not wrapped again. Example: a reply with code 500 and msg "busy" becomes
        // NetError("busy", 500), and an HTTP 404 becomes a NetError whose type is 404.
        return upstream -> upstream
                .onErrorResumeNext((Throwable e) -> Flowable.error(e instanceof HttpException
                        ? new NetError(e.getMessage(), ((HttpException) e).code())
                        : new NetError(e.getMessage(), -1)))
                .flatMap(t -> t.code != 200 ? Flowable.<T>error(new NetError(t.msg, t.code)) : Flowable.just(t));
    }

    public static <T> FlowableTransformer<T, T> getScheduler() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
