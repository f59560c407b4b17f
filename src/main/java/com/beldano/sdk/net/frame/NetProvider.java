/*
 * Hook called once with the builder, before XApi's shared client is built.
 */
package com.beldano.sdk.net.frame;

import okhttp3.OkHttpClient;

/**
 * Client settings that XApi applies to the OkHttpClient it builds.
 */
public interface NetProvider {
    void configHttp(OkHttpClient.Builder builder);
}
