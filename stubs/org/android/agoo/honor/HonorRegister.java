// Stand-in for Umeng's honor vendor push channel (org.android.agoo.honor.HonorRegister): no vendor push
// service here, so registering does nothing.
package org.android.agoo.honor;

import android.app.Application;
import android.content.Context;

public class HonorRegister {
    public static void register(Context context) {
    }
}
