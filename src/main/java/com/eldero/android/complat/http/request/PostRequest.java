/*
 * Sends the params as a url-encoded form body in a POST, and returns the response body as text
 * once checkStatus accepts the response; upForms does the same as addParam.
 */
package com.eldero.android.complat.http.request;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * POST of a url-encoded form.
 */
public class PostRequest extends BaseRequest<PostRequest, String> {

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest upForms(String key, String value) {
        return addParam(key, value);
    }

    @Override
    protected String call(OkHttpClient client) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            // Null values are sent as empty strings, so the key still goes out.
            form.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
        }
        try (Response response = client.newCall(requestBuilder(httpUrl()).post(form.build()).build()).execute()) {
            checkStatus(response);
            return response.body().string();
        }
    }
}
