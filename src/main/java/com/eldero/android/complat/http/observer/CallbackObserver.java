/*
 * Reads a ResponseBody as text and passes it on, or passes the failure's code and message, to a
 * RequestCallBack that may be null.
 */
package com.eldero.android.complat.http.observer;

import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.http.exception.ApiException;

import java.io.IOException;

import okhttp3.ResponseBody;

/**
 * Hands a response body as text to a RequestCallBack.
 */
public class CallbackObserver extends BaseObserver<ResponseBody> {

    private final RequestCallBack<String> callBack;

    public CallbackObserver(RequestCallBack<String> callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onSuccess(ResponseBody body) {
        String text;
        try {
            // Reads the whole body at once. A read failure goes to onFail as code -1 with the
            // network-failure prefix, instead of reaching the callback as a success.
            text = body.string();
        } catch (IOException e) {
            onFail(ApiException.from(e));
            return;
        }
        if (callBack != null) {
            callBack.onSuccess(text);
        }
    }

    @Override
    public void onFail(ApiException e) {
        if (callBack != null) {
            callBack.onFail(e.getCode(), e.getMessage());
        }
    }
}
