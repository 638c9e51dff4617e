/*
 * Handles a push arriving at this vendor receiver. It first brings up the app's launcher activity,
 * then parses the "content" extra as JSON. A non-empty "extra" string is parsed as JSON too, and
 * only a non-empty "url" inside it opens the web view. An empty extra or url opens the message
 * list instead. Every start adds NEW_TASK because the receiver's context is not an activity.
 */
package com.eldero.android.product.component.upush;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.jssdklib.intent.WebviewActivity;
import com.eldero.android.product.component.message.MessageActivity;

import org.android.agoo.mezu.MeizuPushReceiver;
import org.json.JSONException;
import org.json.JSONObject;

public class UPushMeizuReceiver extends MeizuPushReceiver {
    @Override
    public void onMessage(Context context, Intent intent) {
        super.onMessage(context, intent);
        String message = intent.getStringExtra("content");
        try {
            // Runs before parsing, so the app comes up even when the content is not valid JSON.
            launchApp(context);
            JSONObject json = new JSONObject(message);
            String extra = json.optString("extra", "");
            if (StringUtils.isEmpty(extra)) {
                Intent mainIntent = new Intent();
                mainIntent.setClass(context, MessageActivity.class);
                mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(mainIntent);
                return;
            }
            // A malformed extra throws JSONException. The catch below only prints it, so only the
            // launcher activity has been started.
            JSONObject extraJson = new JSONObject(extra);
            String url = extraJson.optString("url", "");
            if (StringUtils.isEmpty(url)) {
                Intent mainIntent = new Intent();
                mainIntent.setClass(context, MessageActivity.class);
                mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(mainIntent);
                return;
            }
            Intent mainIntent = new Intent();
            mainIntent.setClass(context, WebviewActivity.class);
            // The web view gets the url plus empty TITLE, ISGOBACK and TOP_TYOE extras.
            mainIntent.putExtra("URL", url);
            mainIntent.putExtra("TITLE", "");
            mainIntent.putExtra("ISGOBACK", "");
            mainIntent.putExtra("TOP_TYOE", "");
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(mainIntent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void launchApp(Context context) {
        String pkgName = context.getPackageName();
        // 获取指定包名的启动 Activity Intent
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(pkgName);
        // When the package has no launchable activity, the method only logs and starts nothing.
        if (launchIntent == null) {
            Log.i("UPushMeizuReceiver", "找不到应用");
        } else {
            // Clears the package restriction that getLaunchIntentForPackage set, leaving the
            // explicit component to select the activity.
            launchIntent.setPackage(null);
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(launchIntent);
            Log.i("UPushMeizuReceiver", "启动应用");
        }
    }
}
