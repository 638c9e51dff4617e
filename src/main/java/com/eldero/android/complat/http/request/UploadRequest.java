/*
 * Sends a multipart/form-data POST and returns the response body as text after checkStatus. Each
 * param becomes a text part, and each added file becomes a file part after the params.
 */
package com.eldero.android.complat.http.request;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * POST of a multipart form: params and files.
 */
public class UploadRequest extends BaseRequest<UploadRequest, String> {

    /**
     * Insertion order sets the part order; adding a second file under the same key replaces the
     * first.
     */
    private final Map<String, File> files = new LinkedHashMap<>();

    public UploadRequest(String url) {
        super(url);
    }

    public UploadRequest addFile(String key, File file) {
        files.put(key, file);
        return this;
    }

    @Override
    protected String call(OkHttpClient client) throws Exception {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> e : params.entrySet()) {
            body.addFormDataPart(e.getKey(), e.getValue() == null ? "" : e.getValue());
        }
        for (Map.Entry<String, File> e : files.entrySet()) {
            body.addFormDataPart(e.getKey(), e.getValue().getName(),
                    RequestBody.create(MediaType.parse("application/octet-stream"), e.getValue()));
        }
        try (Response response = client.newCall(requestBuilder(httpUrl()).post(body.build()).build()).execute()) {
            checkStatus(response);
            return response.body().string();
        }
    }
}
