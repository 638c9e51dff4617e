// Stand-in for Umeng's vivo vendor push channel (org.android.agoo.vivo.VivoRegister): no vendor push
// service here, so registering does nothing.
package org.android.agoo.vivo;

import android.app.Application;
import android.content.Context;

public class VivoRegister {
    public static void register(Context context) {
    }
}
