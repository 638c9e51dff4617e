package com.eldero.android.complat.http;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;

/**
 * The one setting that points every server URL of the app at another server (the local stand-in):
 * system property "eldero.server" or environment variable ELDERO_SERVER, e.g.
 * "http://127.0.0.1:8080". Unset, every URL stays as the code gives it.
 */
public final class ServerRedirect {

    public static final String PROPERTY = "eldero.server";

    private ServerRedirect() {
    }

    /** The server all requests go to, or null when URLs stay as given. */
    public static HttpUrl target() {
        String value = System.getProperty(PROPERTY);
        if (value == null || value.isEmpty()) {
            value = System.getenv("ELDERO_SERVER");
        }
        return value == null || value.isEmpty() ? null : HttpUrl.parse(value);
    }

    /** Keeps path and query, swaps scheme, host and port for the target's. */
    public static HttpUrl apply(HttpUrl url) {
        HttpUrl target = target();
        if (target == null || url == null) {
            return url;
        }
        return url.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build();
    }

    public static String apply(String url) {
        HttpUrl parsed = url == null ? null : HttpUrl.parse(url);
        return parsed == null ? url : apply(parsed).toString();
    }

    /** Added to every OkHttpClient of the app. */
    public static Interceptor interceptor() {
        return new Interceptor() {
            @Override
            public okhttp3.Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                HttpUrl url = apply(request.url());
                if (url != request.url()) {
                    request = request.newBuilder().url(url).header("X-Original-Host", request.url().host()).build();
                }
                return chain.proceed(request);
            }
        };
    }
}
