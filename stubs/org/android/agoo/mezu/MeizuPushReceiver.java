// Stand-in for Umeng's Meizu push receiver (org.android.agoo.mezu.MeizuPushReceiver): a broadcast
// hands its intent to onMessage.
package org.android.agoo.mezu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MeizuPushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        onMessage(context, intent);
    }

    public void onMessage(Context context, Intent intent) {
    }
}
