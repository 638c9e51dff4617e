/*
 * Lets Weex scripts check which apps are installed and launch one by package name, answering
 * through an optional JSCallback with an ElderoCallback result.
 */
package com.eldero.android.weexlib.launcher;

import com.eldero.android.complat.utils.AppUtils;
import com.eldero.android.utils.ElderoCallback;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class LauncherModule extends WXModule {

    @JSMethod
    public void checkInstalledApps(JSONArray apps, JSCallback callback){
        List<String> result = new ArrayList<>();
        // Each entry is read with optString, so a non-string entry becomes its text and a missing
        // one an empty string; only names AppUtils reports as installed are kept, in input order,
        // with duplicates kept too.
        for (int i = 0; i < apps.length(); i++) {
            if (AppUtils.isInstallApp(apps.optString(i))){
                result.add(apps.optString(i));
            }
        }
        if (callback != null) {
            callback.invoke(ElderoCallback.success(result,"已安装应用"));
        }
    }

    @JSMethod
    public void launchApp(String pkg, JSCallback callback){
        // An installed package is launched before the success reply; otherwise 未安装 is returned and
        // nothing is launched.
        if (AppUtils.isInstallApp(pkg)){
            AppUtils.launchApp(pkg);
            if (callback != null) {
                callback.invoke(ElderoCallback.success("已安装"));
            }
        }else {
            if (callback != null) {
                callback.invoke(ElderoCallback.error("未安装"));
            }
        }
    }

}
