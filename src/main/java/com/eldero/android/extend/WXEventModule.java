/*
 * Weex module whose openURL, called from a page's script, opens an address: http and https open a
 * new WXPageActivity, anything else goes out as an ACTION_VIEW intent.
 */
package com.eldero.android.extend;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.eldero.android.weexlib.intent.WXPageActivity;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.common.WXModule;

/**
 * Weex "event" 模块：openURL 打开一个页面。http/https 地址作为 Weex 页面在 WXPageActivity 中打开，
 * 其他 scheme 交给系统。
 */
public class WXEventModule extends WXModule {

    @JSMethod
    public void openURL(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Activity activity = (Activity) mWXSDKInstance.getContext();
        String scheme = Uri.parse(url).getScheme();
        // The scheme test is case-sensitive, and an address without a scheme has a null one, so
        // both of those take the system branch.
        if (TextUtils.equals(scheme, "http") || TextUtils.equals(scheme, "https")) {
            WXPageActivity.intentActivity(activity, url, "");
        } else {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (ActivityNotFoundException e) {
                // 没有可处理该 scheme 的应用，忽略
            }
        }
    }
}
