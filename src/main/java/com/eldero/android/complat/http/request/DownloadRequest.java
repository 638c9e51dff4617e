/*
 * Downloads a URL with a GET into a file and reports progress two ways. The DownloadListener given
 * to the constructor is called on the thread running call. A DownloadCallBack passed to execute is
 * called on the main thread. The execute overrides record that callback before handing over to the
 * base class. call then streams the body to disk in 8 KB chunks, and progress passes each new
 * percentage to both. Failures reach the listener's onFail and are then rethrown.
 */
package com.eldero.android.complat.http.request;

import com.eldero.android.complat.http.callback.DownloadCallBack;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.http.exception.ApiException;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.android.schedulers.AndroidSchedulers;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * GET saved to dirName/fileName (by default the last segment of the URL).
 */
public class DownloadRequest extends BaseRequest<DownloadRequest, File> {

    /**
     * May be null; each use checks it.
     */
    private final DownloadListener listener;
    private String dirName;
    private String fileName;
    private DownloadCallBack<File> progressCallBack;

    public DownloadRequest(String url, DownloadListener listener) {
        super(url);
        this.listener = listener;
    }

    public DownloadRequest setDirName(String dirName) {
        this.dirName = dirName;
        return this;
    }

    public DownloadRequest setFileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    @Override
    public void execute(RequestCallBack<File> callBack) {
        watch(callBack);
        super.execute(callBack);
    }

    @Override
    public <E> void execute(LifecycleProvider<E> lifecycle, E event, RequestCallBack<File> callBack) {
        watch(callBack);
        super.execute(lifecycle, event, callBack);
    }

    /**
     * Runs before super.execute so the callback is in place by the time call can report progress;
     * any other kind of RequestCallBack gets no progress updates.
     */
    private void watch(RequestCallBack<File> callBack) {
        if (callBack instanceof DownloadCallBack) {
            progressCallBack = (DownloadCallBack<File>) callBack;
        }
    }

    @Override
    protected File call(OkHttpClient client) throws Exception {
        try {
            HttpUrl httpUrl = httpUrl();
            String name = fileName;
            if (name == null || name.isEmpty()) {
                name = httpUrl.pathSegments().get(httpUrl.pathSize() - 1);
            }
            // A null dirName means the process's current directory.
            File dir = new File(dirName == null ? "." : dirName);
            // Checked after mkdirs: downloads running at once may each try to make the same directory.
            if (!dir.mkdirs() && !dir.isDirectory()) {
                throw new ApiException(ApiException.UNKNOWN, "无法创建目录: " + dir);
            }
            File file = new File(dir, name);
            try (Response response = client.newCall(requestBuilder(httpUrl).get().build()).execute()) {
                checkStatus(response);
                // contentLength is -1 when the server sends no length, which makes every
                // percentage below 0.
                long total = response.body().contentLength();
                if (listener != null) {
                    listener.onStartDownload(total);
                }
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    int last = -1;
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        done += n;
                        // Example: with total 20000, after the first 8192-byte read this is
                        // 8192*100/20000 = 40; progress fires only when this value changes, not on
                        // every chunk.
                        int percent = total > 0 ? (int) (done * 100 / total) : 0;
                        if (percent != last) {
                            last = percent;
                            progress(percent, total);
                        }
                    }
                }
            }
            return file;
        } catch (Exception e) {
            if (listener != null) {
                listener.onFail(ApiException.from(e).getMessage());
            }
            throw e;
        }
    }

    private void progress(final int percent, final long total) {
        if (listener != null) {
            listener.onProgress(percent);
        }
        // Copied to a local so the posted lambda uses the callback present at this moment.
        final DownloadCallBack<File> callBack = progressCallBack;
        if (callBack != null) {
            AndroidSchedulers.mainThread().scheduleDirect(() -> callBack.onProgress(percent, total));
        }
    }
}
