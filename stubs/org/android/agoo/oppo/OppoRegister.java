// Stand-in for Umeng's oppo vendor push channel (org.android.agoo.oppo.OppoRegister): no vendor push
// service here, so registering does nothing.
package org.android.agoo.oppo;

import android.app.Application;
import android.content.Context;

public class OppoRegister {
    public static void register(Context context, String appKey, String appSecret) {
    }
}
