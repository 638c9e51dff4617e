package com.eldero.android.complat.http.request;

/**
 * Progress of a download, called on the thread that reads it.
 */
public abstract class DownloadListener {

    public abstract void onStartDownload(long length);

    /** Percent done. */
    public abstract void onProgress(int progress);

    public abstract void onFail(String errorInfo);
}
