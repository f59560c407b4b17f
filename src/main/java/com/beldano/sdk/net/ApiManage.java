/*
 * Registers the SDK's OkHttp setup with XApi: 15 s connect, read and write timeouts and an
 * interceptor that logs each URL with its HTTP status. Call it before XApi's first request,
 * because XApi builds its client only once.
 */
package com.beldano.sdk.net;

import com.beldano.sdk.net.frame.XApi;
import com.beldano.sdk.util.LogTool;

import java.util.concurrent.TimeUnit;

import okhttp3.Response;

/**
 * The SDK's OkHttp settings: 15 s timeouts and a log line per request.
 */
public class ApiManage {

    public static void registerProvider() {
        XApi.registerProvider(builder -> builder
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    Response response = chain.proceed(chain.request());
                    LogTool.v("aw_okHttp", chain.request().url() + " -> " + response.code());
                    return response;
                }));
    }
}
