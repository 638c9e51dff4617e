package com.eldero.android.complat.http.callback;

/**
 * Answer of a download, with its progress (percent, total bytes) on the main thread.
 */
public abstract class DownloadCallBack<T> extends RequestCallBack<T> {

    public void onProgress(int progress, long total) {
    }
}
