/*
 * Receives a push message through the inherited onMessage and routes it. It starts the launcher
 * activity, then parses the "body" extra as JSON. With no "extra" it opens the message list, with
 * an extra that lacks "url" it opens the main screen, and otherwise it opens a web view for that
 * url. For the main-screen case it also posts a "showDialog" event on RxBus two seconds later.
 */
package com.eldero.android.product.component.upush;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.eldero.android.complat.utils.JLog;
import com.eldero.android.complat.utils.RxBus;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.jssdklib.intent.WebviewActivity;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.main.MainActivity;
import com.eldero.android.product.component.message.MessageActivity;
import com.umeng.message.UmengNotifyClickActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class UPushNotifyActivity extends UmengNotifyClickActivity {

    private static final String TAG = "UPushNotifyActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mipush);
    }

    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);
        String body = intent.getStringExtra("body");
        JLog.i(TAG, "message==" + body);
        try {
            // Started before parsing, so it runs even if body is not valid JSON.
            launchApp(this);
            JSONObject json = new JSONObject(body);
            String extra = json.optString("extra", "");
            if (StringUtils.isEmpty(extra)) {
                //消息盒子
                startActivity(new Intent(this, MessageActivity.class));
                return;
            }
            JSONObject extraJson = new JSONObject(extra);
            String url = extraJson.optString("url", "");
            if (StringUtils.isEmpty(url)) {
                //主界面
                startActivity(new Intent(this, MainActivity.class));
                // Posts "showDialog" with a null payload on the main looper 2000 ms after
                // MainActivity is started. The handler is not tied to this activity, so the post
                // still runs if the activity has finished.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        RxBus.getInstance().post("showDialog", null);
                    }
                }, 2000);
                return;
            }
            Intent mainIntent = new Intent();
            mainIntent.setClass(this, WebviewActivity.class);
            mainIntent.putExtra("URL", url);
            mainIntent.putExtra("TITLE", "");
            mainIntent.putExtra("ISGOBACK", "");
            mainIntent.putExtra("TOP_TYOE", "");
            startActivity(mainIntent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void launchApp(Context context) {
        String pkgName = context.getPackageName();
        // 获取指定包名的启动 Activity Intent
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(pkgName);
        if (launchIntent == null) {
            Log.i(TAG, "找不到应用");
        } else {
            // Clears the package set by getLaunchIntentForPackage, and NEW_TASK puts the launcher
            // in its own task.
            launchIntent.setPackage(null);
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(launchIntent);
            Log.i(TAG, "启动应用");
        }
    }

}
