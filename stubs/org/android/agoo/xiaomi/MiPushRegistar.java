// Stand-in for Umeng's xiaomi vendor push channel (org.android.agoo.xiaomi.MiPushRegistar): no vendor push
// service here, so registering does nothing.
package org.android.agoo.xiaomi;

import android.app.Application;
import android.content.Context;

public class MiPushRegistar {
    public static void register(Context context, String appId, String appKey) {
    }
}
