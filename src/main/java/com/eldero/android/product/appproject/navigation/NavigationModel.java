/*
 * Computes and clears the app's cache off the main thread. Each runs in a local AsyncTask on the
 * shared thread pool, so the two can overlap. Results return on the main thread in onPostExecute
 * through NavigationContract.Callback: computeCacheSize reports a formatted size string, and
 * clearCache reports completion with no value. The size counts only the image_manager_disk_cache
 * folder inside the app cache directory.
 */
package com.eldero.android.product.appproject.navigation;

import android.os.AsyncTask;

import com.eldero.android.complat.loader.LoaderUtils;
import com.eldero.android.complat.utils.FileUtils;
import com.eldero.android.complat.utils.SDCardUtils;
import com.eldero.android.complat.utils.UtilsInit;

import java.io.File;

public class NavigationModel {


    /**
     * 计算应用缓存
     */
    public void computeCacheSize(final NavigationContract.Callback callback) {
        //异步任务
        class ComputeCacheSize extends AsyncTask<Integer, Integer, String> {
            @Override
            protected String doInBackground(Integer... integers) {
                // Having no cache directory yields an empty string, which the fragment treats as
                // nothing to clear.
                File file = UtilsInit.getApp().getCacheDir();
                if (file == null) {
                    return "";
                }
                // A result of -1 from getDirLength is treated as a failure and also reported as an
                // empty string.
                long size = FileUtils.getDirLength(file.toString() + File.separator + "image_manager_disk_cache");
                if (size != -1) {
                    return byte2FitMemorySize(size);
                }
                return "";
            }

            @Override
            protected void onPostExecute(String cacheSize) {
                super.onPostExecute(cacheSize);
                callback.computeSuccess(cacheSize);
            }
        }
        ComputeCacheSize computeCacheSize = new ComputeCacheSize();
        // Uses the thread-pool executor rather than execute, so this task does not wait behind
        // other AsyncTasks on the serial executor.
        computeCacheSize.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * 清空应用缓存
     */
    public void clearCache(final NavigationContract.Callback callback) {
        //异步任务
        class ClearCache extends AsyncTask<Integer, Integer, Boolean> {
            @Override
            protected Boolean doInBackground(Integer... integers) {
                // Deletes the directory returned for an empty name, then asks the loader to clear
                // its own disk cache. The result is always true, so the callback fires without
                // saying whether either step removed anything.
                FileUtils.deleteDir(SDCardUtils.getCacheDirectory(""));
                //清空零碎小文件缓存
                LoaderUtils.clearDiskCache(UtilsInit.getApp());
                return true;
            }

            @Override
            protected void onPostExecute(Boolean results) {
                super.onPostExecute(results);
                // The caller recomputes the size in its clearSuccess, so the label shows what
                // remains.
                callback.clearSuccess();
            }
        }
        ClearCache clearCache = new ClearCache();
        clearCache.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * 字节单位转换
     *
     * @param byteNum 缓存字节
     */
    private static String byte2FitMemorySize(final long byteNum) {
        if (byteNum < 0) {
            return "shouldn't be less than zero!";
        } else if (byteNum < 1024) {
            // Adds 0.0005 before rounding to two decimals, e.g. 1536 bytes gives 1.5005, shown as
            // "1.50KB". Only 0 bytes becomes "", whatever the locale's decimal separator, which the
            // fragment treats as nothing to clear.
            String tmpSize = String.format("%.2fB", (double) byteNum + 0.0005);
            if (byteNum == 0) {
                return "";
            }
            return tmpSize;
        } else if (byteNum < 1048576) {
            // Each unit divides by its power of 1024 and adds the same 0.0005 offset. For example,
            // 5242880 bytes falls in the MB branch as 5.0005 and is formatted "5.00MB" using the
            // default locale.
            return String.format("%.2fKB", (double) byteNum / 1024 + 0.0005);
        } else if (byteNum < 1073741824) {
            return String.format("%.2fMB", (double) byteNum / 1048576 + 0.0005);
        } else {
            return String.format("%.2fGB", (double) byteNum / 1073741824 + 0.0005);
        }
    }


}
