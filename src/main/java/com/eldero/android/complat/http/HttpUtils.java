/*
 * Holds one shared OkHttpClient plus a base URL and hands out request builders. The client has
 * 30-second connect, read and write timeouts and the ServerRedirect interceptor, which can swap
 * the scheme, host and port of every request. The builders keep the raw URL and, when sent, take
 * the full address from resolve() and the client from this shared instance.
 */
package com.eldero.android.complat.http;

import com.eldero.android.complat.http.request.CustomRequest;
import com.eldero.android.complat.http.request.DownloadListener;
import com.eldero.android.complat.http.request.DownloadRequest;
import com.eldero.android.complat.http.request.GetRequest;
import com.eldero.android.complat.http.request.PostRequest;
import com.eldero.android.complat.http.request.UploadRequest;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * HTTP facade on okhttp: a URL not starting with http is relative to the base URL.
 */
public class HttpUtils {

    private static volatile HttpUtils instance;

    private String baseUrl = "";
    private OkHttpClient client;

    private HttpUtils() {
        client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(ServerRedirect.interceptor())
                .build();
    }

    public static HttpUtils getInstance() {
        // Double-checked locking: the volatile field makes the fully built instance visible to
        // other threads, and the lock is taken only while it is still null.
        if (instance == null) {
            synchronized (HttpUtils.class) {
                if (instance == null) {
                    instance = new HttpUtils();
                }
            }
        }
        return instance;
    }

    public HttpUtils setBaseUrl(String baseUrl) {
        // Null is stored as empty, which turns off resolving against a base.
        this.baseUrl = baseUrl == null ? "" : baseUrl;
        return this;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public OkHttpClient getClient() {
        return client;
    }

    /** The full URL of a request. */
    public String resolve(String url) {
        if (url == null) {
            return null;
        }
        // Absolute URLs pass through unchanged, and so does every URL while the base is empty.
        if (url.startsWith("http://") || url.startsWith("https://") || baseUrl.isEmpty()) {
            return url;
        }
        // Joins the two with exactly one slash. A base ending in "api/" with "/user" drops one
        // slash and gives "api/user". A base "api" with "user" adds one. When only one side has
        // the slash, the two are simply concatenated.
        if (baseUrl.endsWith("/") && url.startsWith("/")) {
            return baseUrl + url.substring(1);
        }
        return baseUrl.endsWith("/") || url.startsWith("/") ? baseUrl + url : baseUrl + "/" + url;
    }

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    public static UploadRequest upload(String url) {
        return new UploadRequest(url);
    }

    public static DownloadRequest downLoad(String url) {
        return new DownloadRequest(url, null);
    }

    public static DownloadRequest downLoad(String url, DownloadListener listener) {
        return new DownloadRequest(url, listener);
    }

    public static CustomRequest custom() {
        return new CustomRequest();
    }
}
