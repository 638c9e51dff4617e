// Stand-in for com.zhy.http.okhttp.OkHttpUtils (zhy okhttputils 2.6.x, not served): only the calls the
// QR-pay module and the splash make, handed on to okhttp3.
package com.zhy.http.okhttp;

import com.eldero.android.complat.http.ServerRedirect;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostStringBuilder;

import okhttp3.OkHttpClient;

public class OkHttpUtils {

    private static volatile OkHttpClient client;

    /** Uses this client for every request (with the app's server setting applied). */
    public static void initClient(OkHttpClient okHttpClient) {
        client = okHttpClient.newBuilder().addInterceptor(ServerRedirect.interceptor()).build();
    }

    public static OkHttpClient getOkHttpClient() {
        if (client == null) {
            initClient(new OkHttpClient());
        }
        return client;
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static PostStringBuilder postString() {
        return new PostStringBuilder();
    }
}
