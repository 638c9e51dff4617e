/*
 * Runs the app update download as an IntentService started by startUpdateService with a download
 * URL. Progress is reported two ways: through a notification whose tap opens the APK with the
 * package installer, and through local broadcasts of ACTION_INSTANCE_DOWNLOAD. The download
 * listener callbacks share the fileUri and notificationUtils fields. Those fields are set in
 * onStartDownload, so later callbacks rely on it having run first. When the file arrives, the
 * installer activity is started for it.
 */
package com.eldero.android.product.component.versionupdate;

import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.http.request.DownloadListener;
import com.eldero.android.complat.utils.SDCardUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.widget.NotificationUtils;

import java.io.File;

public class DownloadIntentService extends IntentService {
    // IntentService可以处理异步请求。客户端通过startService(Intent)发起请求；
    // IntentService在onCreate()函数中启动一个工作者线程(Worker Thread)来依次处理所有的Intent请求；
    // IntentService内部通过handle把工作任务放入子线程中；
    // 所以，IntentService本质是一种特殊的Service，它继承了Service并且它是一个抽象类，必须创建它的子类才能使用IntentService；
    // 所有请求完成后，IntentService会自动停止，而不需要开发者在代码中调用stopSelf()方法。

    private static final String ACTION_DOWNLOAD = "intentservice.action.download";
    private static final String DOWNLOAD_URL = "downloadUrl";
    public static final String ACTION_INSTANCE_DOWNLOAD = "INSTANCE_DOWNLOAD";
    /**
     * Set in onStartDownload and reused by every onProgress call to build the notification's tap
     * intent.
     */
    private String fileUri;
    private NotificationUtils notificationUtils;
    public DownloadIntentService() {
        super("DownloadIntentService");
    }

    /**
     * 启动IntentService.
     *
     * @param context 上下文
     */
    public static void startUpdateService(Context context, String downloadUrl) {
        // Only intents carrying ACTION_DOWNLOAD are handled, so this is the one entry point that
        // leads to a download.
        Intent intent = new Intent(context, DownloadIntentService.class);
        intent.setAction(ACTION_DOWNLOAD);
        intent.putExtra(DOWNLOAD_URL, downloadUrl);
        context.startService(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        //工作线程，处理Intent
        if (intent != null) {
            final String action = intent.getAction();
            if (ACTION_DOWNLOAD.equals(action)) {
                String downloadUrl = intent.getStringExtra(DOWNLOAD_URL);//升级下载地址
                handleUpdate(downloadUrl, new DownloadListener() {
                    @Override
                    public void onStartDownload(long length) {
                        // Creates the notification helper here, not in onCreate, so onFail and
                        // onProgress depend on this callback having run.
                        notificationUtils = new NotificationUtils(DownloadIntentService.this);
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        File apkFile = new File(SDCardUtils.getCacheDirectory(Environment.DIRECTORY_DOWNLOADS), getString(R.string.app_name) + ".apk");
                        fileUri = (Build.VERSION.SDK_INT < Build.VERSION_CODES.N ? Uri.fromFile(apkFile)
                                : FileProvider.getUriForFile(DownloadIntentService.this, getPackageName() + ".fileprovider", apkFile)).toString();
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.setDataAndType(Uri.parse(fileUri), "application/vnd.android.package-archive");
                        PendingIntent pendingIntent = PendingIntent.getActivity(DownloadIntentService.this, 0, intent, 0);
                        notificationUtils.sendNotificationProgress("更新提示", "客户端版本更新", 0, pendingIntent);
                        sendUpdateBroadcast(0, false);
                    }

                    @Override
                    public void onFail(String errorInfo) {
                        //下载进度回调错误
                        notificationUtils.clearNoticeLoad();//清除通知栏
                        // Sends finished=true with 0%, so listeners can tell a failed download
                        // from a completed one, which reports 100.
                        sendUpdateBroadcast(0, true);
                    }

                    @Override
                    public void onProgress(int progress) {
                        // A fresh tap intent is built each time, pointing at the same fileUri, and
                        // the notification is updated to the new percentage.
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.setDataAndType(Uri.parse(fileUri), "application/vnd.android.package-archive");
                        PendingIntent pendingIntent = PendingIntent.getActivity(DownloadIntentService.this, 0, intent, 0);
                        notificationUtils.sendNotificationProgress("更新提示", "客户端版本更新", progress, pendingIntent);
                        sendUpdateBroadcast(progress, false);
                    }

                });
            }
        }
    }


    private void handleUpdate(String downloadUrl, DownloadListener downloadListener) {
            // The target file name is the app name plus ".apk", the same name onStartDownload uses
            // for the notification's Uri.
            HttpUtils.downLoad(downloadUrl, downloadListener)
                    .setDirName(SDCardUtils.getCachePath(Environment.DIRECTORY_DOWNLOADS))
                    .setFileName(getString(R.string.app_name) + ".apk")
                    .execute(new RequestCallBack<File>() {
                        @Override
                        public void onSuccess(File data) {
                            //下载完成进行相关逻辑操作
                            notificationUtils.clearNoticeLoad();
                            sendUpdateBroadcast(100, true);
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started
                            // from a Service context, not from an activity.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            Uri outputUri;
                            // Same Uri rule as in onStartDownload: a raw file Uri below N, a
                            // FileProvider content Uri with read permission from N on.
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                                outputUri = Uri.fromFile(data);
                            } else {
                                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                String authority = getPackageName() + ".fileprovider";
                                outputUri = FileProvider.getUriForFile(DownloadIntentService.this, authority, data);
                            }
                            intent.setDataAndType(outputUri, "application/vnd.android.package-archive");
                            startActivity(intent);
                        }

                        @Override
                        public void onFail(int errCode, String errMsg) {

                        }
                    });
    }

    private void sendUpdateBroadcast(int progress, boolean fin) {
        // The "progress" extra is display text, for example progress 42 gives "更新中42%". "finsh" is
        // true only on failure or completion.
        Intent intent = new Intent(ACTION_INSTANCE_DOWNLOAD);
        intent.putExtra("progress", "更新中" + progress + "%");
        intent.putExtra("finsh", fin);
        LocalBroadcastManager.getInstance(DownloadIntentService.this).sendBroadcast(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
