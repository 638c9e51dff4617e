package com.eldero.android.complat.http.callback;

/**
 * Answer of a request, delivered on the main thread.
 */
public abstract class RequestCallBack<T> {

    public abstract void onSuccess(T data);

    public abstract void onFail(int errCode, String errMsg);
}
