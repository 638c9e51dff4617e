/*
 * Sends a GET with the params appended to the URL's query string, and returns the response body as
 * text once checkStatus accepts the response.
 */
package com.eldero.android.complat.http.request;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * GET with its params in the query.
 */
public class GetRequest extends BaseRequest<GetRequest, String> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected String call(OkHttpClient client) throws Exception {
        // addQueryParameter encodes each key and value and appends them after any query already in
        // the URL.
        HttpUrl.Builder urlBuilder = httpUrl().newBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            urlBuilder.addQueryParameter(e.getKey(), e.getValue());
        }
        try (Response response = client.newCall(requestBuilder(urlBuilder.build()).get().build()).execute()) {
            checkStatus(response);
            return response.body().string();
        }
    }
}
