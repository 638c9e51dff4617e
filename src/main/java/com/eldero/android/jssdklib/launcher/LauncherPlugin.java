/*
 * Cordova plugin that lets web code ask which of a list of package names are installed, start an
 * installed app by package name, or open a mini program through the IWXAPI. execute picks a branch
 * by the action string. Each handled branch replies through the callback and returns true. Any
 * other action returns false, so Cordova reports it as unknown.
 */
package com.eldero.android.jssdklib.launcher;

import com.eldero.android.complat.utils.AppUtils;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LauncherPlugin extends CordovaPlugin {

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) {
        if ("checkInstalledApps".equals(action)) {
            //判断应用是否已安装
            try {
                // optJSONArray gives null when argument 0 is missing or is not an array, so the
                // loop guard skips the loop and the reply is {"installed":[]}. For [["a","b"]]
                // with only b installed, the reply is {"installed":["b"]}.
                JSONArray apps = args.optJSONArray(0);
                JSONObject jsonObject = new JSONObject();
                JSONArray installedApps = new JSONArray();
                for(int i =0 ; apps != null && i<apps.length(); i++){
                    if(AppUtils.isInstallApp(apps.optString(i))){
                        installedApps.put(apps.optString(i));
                    }
                }
                jsonObject.put("installed",installedApps);
                callbackContext.success(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return true;
        } else if ("launchApp".equals(action)) {
            //启动应用
            try {
                String packageName = args.optString(0);
                JSONObject jsonObject = new JSONObject();
                // launchApp is called only for an installed package. result is true once it has
                // been called and false when the package was not found, in which case nothing is
                // launched.
                if(AppUtils.isInstallApp(packageName)){
                    AppUtils.launchApp(packageName);
                    jsonObject.put("result",true);
                }else{
                    jsonObject.put("result",false);
                }
                callbackContext.success(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return true;
        } else if ("openNative".equals(action)){
            JSONObject jugment = null;
            try {
                // The first argument is a JSON string whose "params" field is itself a JSON
                // string, so it is parsed twice. Malformed input is logged and reported
                // through the error callback.
                jugment = new JSONObject(args.optString(0,""));
                JSONObject pararms = new JSONObject(jugment.optString("params"));
                // The mini program and the page come from xcx_id and xcx_url in the inner params
                // object. A missing xcx_url leaves the path empty.
                IWXAPI api = WXAPIFactory.createWXAPI(cordova.getActivity(), "YOUR_WECHAT_APP_ID");
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = pararms.optString("xcx_id","YOUR_MINI_PROGRAM_ID"); // 小程序原始ID
                req.path = pararms.optString("xcx_url","");                //拉起小程序页面的可带参路径，不填默认拉起小程序首页
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                api.sendReq(req);
                // This success reply is sent as soon as the request has been handed to sendReq. It
                // does not wait for the mini program to open.
                callbackContext.success("调用成功");
            } catch (JSONException e) {
                e.printStackTrace();
                callbackContext.error(e.getMessage());
            }
            return true;
        }
        return false;
    }

}
