/*
 * Decides where a tapped notification leads. A message whose extra map has a "url" key opens the
 * web view with that url, and any other message opens the message list. Both starts add NEW_TASK.
 */
package com.eldero.android.product.component.upush;

import android.content.Context;
import android.content.Intent;

import com.eldero.android.jssdklib.intent.WebviewActivity;
import com.eldero.android.product.component.message.MessageActivity;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;


public class UpushNotifyHandler extends UmengNotificationClickHandler {
    @Override
    public void launchApp(Context context, UMessage msg) {
        // super.launchApp is never called, so only the activity chosen here is started. A "url"
        // key with an empty value still goes to the web view, unlike the JSON routers, which check
        // for an empty url.
        if (msg.extra == null || !msg.extra.containsKey("url")){
            Intent mainIntent = new Intent();
            mainIntent.setClass(context, MessageActivity.class);
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(mainIntent);
            return;
        }
        String url = msg.extra.get("url");
        Intent mainIntent = new Intent();
        mainIntent.setClass(context, WebviewActivity.class);
        mainIntent.putExtra("URL", url);
        mainIntent.putExtra("TITLE", "");
        mainIntent.putExtra("ISGOBACK", "");
        mainIntent.putExtra("TOP_TYOE", "");
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(mainIntent);

    }


}
