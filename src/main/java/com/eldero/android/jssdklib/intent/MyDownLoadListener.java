/*
 * Hands a download a web page starts to whichever app takes the link, instead of downloading in
 * the app. Only the URL is used; user agent, disposition, type and length are ignored.
 */
package com.eldero.android.jssdklib.intent;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import com.eldero.android.complat.utils.ToastUtils;

/** A file link in a web page: the system (browser or download app) downloads it. */
public class MyDownLoadListener implements DownloadListener {

    private final Activity activity;

    public MyDownLoadListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        if (activity == null || url == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // BROWSABLE limits the match to apps that accept links from a browser; when none does, a
        // short toast is shown.
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showShort("没有可以下载此文件的应用");
        }
    }
}
