// Stand-in for the CTID (cyber identity) SDK entry (com.jalletec.ctid.mylibrary.CTID_interfacce):
// no CTID servers. CTID_init keeps the app id and key and reports the result to its callback.
package com.jalletec.ctid.mylibrary;

import android.content.Context;

public class CTID_interfacce {
    public interface ResultCallback {
        void onResult(ResultVo resultVo);
    }

    private static String appId;
    private static String appKey;

    public static void CTID_init(String id, String key, Context context, ResultCallback callback) {
        boolean ok = id != null && !id.isEmpty() && key != null && !key.isEmpty() && context != null;
        if (ok) {
            appId = id;
            appKey = key;
        }
        if (callback != null) {
            callback.onResult(ok ? new ResultVo("0", "初始化成功", id) : new ResultVo("-1", "参数错误", ""));
        }
    }

    public static boolean isInit() {
        return appId != null;
    }
}
