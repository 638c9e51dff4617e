/*
 * Cordova plugin with two actions for page script: showOrHiddenNav opens a new web view screen,
 * closeWebView finishes the host activity. When ConstantNew.GOT_WINDOW_PLUGIN is off, every action
 * shows a toast and returns true without calling back; unknown actions return false.
 */
package com.eldero.android.jssdklib.intent;

import android.text.TextUtils;

import com.eldero.android.complat.jpaas.ConstantNew;
import com.eldero.android.complat.utils.ToastUtils;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

public class WebviewUrlPlugin extends CordovaPlugin {


    @Override
    public boolean execute(String action, final JSONArray args, final CallbackContext callbackContext) throws JSONException {

        if (!ConstantNew.GOT_WINDOW_PLUGIN){
            ToastUtils.showShort("页面窗口控制组件未被开启");
            return true;
        }else {
            if ("showOrHiddenNav".equals(action)) {
                // 参数依次为 type 标题栏开关（1 隐藏）、url 应用地址、title 标题、isgoback 返回键模式
                intentWebview(args.getString(0),args.getString(1),args.getString(2),args.getString(3));
                callbackContext.success("打开新容器成功");
                return true;
            } else if ("closeWebView".equals(action)) {
                cordova.getActivity().finish();
                callbackContext.success("关闭容器成功");
                return true;
            }
        }
        return false;
    }


    private void intentWebview(String type, String url, String title, String isgoback) {
        // An empty URL opens nothing, yet execute still reports success.
        if (TextUtils.isEmpty(url)){
            return;
        }
        WebviewActivity.intentActivity(cordova.getActivity(),url,title,isgoback,type);

    }

}
