/*
 * Exposes two Weex JS methods that act on the hosting activity: switching the home screen's tab
 * and setting the status bar mode.
 */
package com.eldero.android.product.appproject.module;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.eldero.android.complat.utils.BarUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.channel.HomeCenterFragment;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.common.WXModule;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeTabModule extends WXModule {

    @JSMethod
    public void changeTabBarIndex(String params) throws JSONException {
        Context context = mWXSDKInstance.getContext();
        if (context == null) {
            return;
        }
        // A missing "index" key gives 0 from optInt, while malformed JSON throws JSONException to
        // the caller.
        int index = new JSONObject(params).optInt("index");
        // Casts the context to AppCompatActivity, and the tab changes only when the fragment in
        // main_fram is a HomeCenterFragment.
        Fragment fragment = ((AppCompatActivity) context).getSupportFragmentManager().findFragmentById(R.id.main_fram);
        if (fragment instanceof HomeCenterFragment) {
            ((HomeCenterFragment) fragment).changeTabByIndex(index);
        }
    }

    @JSMethod
    public void setStatusBarStyle(String style) {
        Context context = mWXSDKInstance.getContext();
        if (context == null) {
            return;
        }
        // Only the exact string "Dark" passes true; any other value, including "dark", passes
        // false.
        BarUtils.setStatusBarMode((Activity) context, "Dark".equals(style));
    }


}
