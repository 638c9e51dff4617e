// Stand-in for Umeng's huawei vendor push channel (org.android.agoo.huawei.HuaWeiRegister): no vendor push
// service here, so registering does nothing.
package org.android.agoo.huawei;

import android.app.Application;
import android.content.Context;

public class HuaWeiRegister {
    public static void register(Application application) {
    }
}
