/*
 * Captures an activity's window or a single view through the view drawing cache and saves it as a
 * full-quality JPEG in the external DCIM folder. It also stores the file name in shared
 * preferences under "screen_path" and asks the media scanner to index the file. The two public
 * methods differ only in which view they capture; both hand the bitmap to saveImageToGallery,
 * which gets its folder from getDCIM.
 */
package com.eldero.android.product.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.eldero.android.complat.utils.IOUtil;
import com.eldero.android.complat.utils.SPUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ScreenshotUtil {

    /**
     * 保存activity界面截屏
     *
     */
    public static void saveScreenshotFromActivity(Activity context) {
        // The decor view is the root of the window, so the capture covers everything drawn in this
        // activity's window.
        View view = context.getWindow().getDecorView();
        view.setDrawingCacheEnabled(true);
        Bitmap b = view.getDrawingCache();
        // The bitmap belongs to the view's drawing cache, so it must be written out before the
        // cache is disabled and destroyed below.
        saveImageToGallery(b, context);
        view.setDrawingCacheEnabled(false);// 释放内存
        view.destroyDrawingCache();
    }

    /**
     * 保存指定view截屏
     *
     * @param view 要保存的view
     */
    public static void saveScreenshotFromView(View view, Activity context) {
        view.setDrawingCacheEnabled(true);
        Bitmap b = view.getDrawingCache();
        saveImageToGallery(b, context);
        view.setDrawingCacheEnabled(false);// 释放内存
        view.destroyDrawingCache();
    }


    private static void saveImageToGallery(Bitmap bmp, Activity context) {
        // 首先保存图片
        File appDir = new File(getDCIM());
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        // 使用时间戳命名
        String fileName = System.currentTimeMillis() + ".jpg";

        // Files are named by the current millisecond count, so a capture at 123456 ms writes
        // 123456.jpg.
        File file = new File(appDir, fileName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            // Only the bare file name is stored, not the folder, and only after the stream was
            // flushed and closed without an exception.
            SPUtils.init().putString("screen_path",fileName);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            IOUtil.closeQuietly(fos);
        }


        // 最后通知图库更新
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));

    }

    /**
     * 返回相册存放路径
     */
    private static String getDCIM() {
        // Returns "" when external storage is not mounted or the folder cannot be created;
        // otherwise it prefers an existing lowercase dcim folder and falls back to DCIM, creating
        // that if absent.
        String path = "";
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return path;
        } else {
            path = Environment.getExternalStorageDirectory().getPath() + "/dcim/";
            File f = new File(path);
            if (f.exists()) {
                return path;
            } else {
                path = Environment.getExternalStorageDirectory().getPath() + "/DCIM/";
                f = new File(path);
                if (!f.exists()) {
                    if (!f.mkdirs()) {
                        return "";
                    }
                }
            }
            return path;
        }

    }
}
