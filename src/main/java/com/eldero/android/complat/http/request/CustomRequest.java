/*
 * Creates a Retrofit implementation of a service on HttpUtils' client and base URL, with RxJava 2
 * call adapters; each call builds a new Retrofit.
 */
package com.eldero.android.complat.http.request;

import com.eldero.android.complat.http.HttpUtils;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Retrofit services on HttpUtils' client and base URL.
 */
public class CustomRequest {

    public <T> T create(Class<T> service) {
        String base = HttpUtils.getInstance().getBaseUrl();
        if (base == null || !base.startsWith("http")) {
            base = "http://localhost/";
        } else if (!base.endsWith("/")) {
            base = base + "/";
        }
        return new Retrofit.Builder()
                .baseUrl(base)
                .client(HttpUtils.getInstance().getClient())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(service);
    }
}
