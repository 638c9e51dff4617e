/*
 * Bridges Weex navigation calls to Android activities: each JS method parses a JSON parameter
 * string and answers its optional callback with an ElderoCallback success or error. push opens a
 * Weex page activity or a web page depending on the URL, while close, pop and popAll finish pages
 * and keep RouterTracker's stack in step. Subclasses supply openActivity for open and can use
 * openMiniProgram to start a WeChat mini program.
 */
package com.eldero.android.weexlib.navigator;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.eldero.android.complat.utils.DoubleClickUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.utils.ElderoCallback;
import com.eldero.android.utils.WebIntentMethod;
import com.eldero.android.weexlib.intent.WXPageActivity;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.EmptyStackException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class WXNavigatorModule extends WXModule {
    private final static String TITLE = "title";
    private final static String URL = "url";
    private final static String HIDEBAR = "hideBar";
    private final static String BARSTYLE = "statusBarStyle";

    @JSMethod
    public void open(String param, JSCallback callback) throws JSONException {
        // When DoubleClickUtils.isDoubleClick(800) reports a repeat tap, the call returns without
        // opening a page or answering the callback.
        if (DoubleClickUtils.isDoubleClick(800)){
            return;
        }
        // Invalid JSON throws JSONException out of the JS method before anything is opened.
        JSONObject paramObj = new JSONObject(param);
        openActivity(mWXSDKInstance.getContext(), paramObj);
        if (callback != null) {
            callback.invoke(ElderoCallback.success(""));
        }
    }

    @JSMethod
    public void close(String param, JSCallback callback) throws JSONException {
        JSONObject paramObj = new JSONObject(param);

        // Only an Activity context can be closed; any other context answers an error and nothing
        // is finished.
        if (mWXSDKInstance.getContext() instanceof Activity) {
            // Untracking before finish keeps a later pop or popAll from finishing this activity a
            // second time.
            RouterTracker.getInstance().remove((Activity) mWXSDKInstance.getContext());
            ((Activity) mWXSDKInstance.getContext()).finish();;
            if (callback != null) {
                callback.invoke(ElderoCallback.success(""));
            }
        } else {
            if (callback != null) {
                callback.invoke(ElderoCallback.error("Close page failed."));
            }
        }
    }

    @JSMethod
    public void push(String param, JSCallback callback) throws JSONException {
        if (DoubleClickUtils.isDoubleClick(800)){
            return;
        }
        JSONObject paramObj = new JSONObject(param);
        // optString yields an empty string for a missing url, which leads to the error reply
        // below; a missing hideBar reads as false.
        String url = paramObj.optString(URL);
        String title = paramObj.optString(TITLE);
        String barstyle = paramObj.optString(BARSTYLE);
        boolean hidebar = paramObj.optBoolean(HIDEBAR);
        if (!TextUtils.isEmpty(url)) {
            // URLs containing .js or .bundle.wx open in WXPageActivity, e.g. pages/detail.js,
            // while anything else, such as a plain web address, opens through WebIntentMethod.
            if (url.contains(".js") || url.contains(".bundle.wx")) {
                Map map = new HashMap();
                // Flags are passed as text: hideBar true gives "true", and WeexIsDark is "true"
                // only when statusBarStyle is exactly "Dark", so "dark" gives "false".
                map.put("WeexHideBar", hidebar+"");
                map.put("WeexIsDark", "Dark".equals(barstyle) + "");
                WXPageActivity.intentActivity((Activity) mWXSDKInstance.getContext(), url, title, map);
            } else {
                WebIntentMethod.intentWebActivity((Activity) mWXSDKInstance.getContext(),url,title,"","");
            }
            if (callback != null) {
                callback.invoke(ElderoCallback.success(""));
            }
        } else {
            if (callback != null) {
                callback.invoke(ElderoCallback.error("Open page failed."));
            }
        }
    }

    @JSMethod
    public void pop(String param, JSCallback callback) throws JSONException {
        JSONObject paramObj = new JSONObject(param);
        if (mWXSDKInstance.getContext() instanceof Activity){
            String url = paramObj.optString(URL);
            // With a url, frames are finished from the top until one whose name contains that url;
            // without one, only the top frame is finished.
            if (!TextUtils.isEmpty(url)) {
                RouterTracker.getInstance().pop(url);
            } else {
                try {
                    RouterTracker.getInstance().pop();
                } catch (EmptyStackException e) {
                    if (callback != null) {
                        callback.invoke(ElderoCallback.error("Close page failed."));
                    }
                    return;
                }
            }
            if (callback != null) {
                callback.invoke(ElderoCallback.success(""));
            }
        } else {
            if (callback != null) {
                callback.invoke(ElderoCallback.error("Close page failed."));
            }
        }
    }

    @JSMethod
    public void popAll(String param, JSCallback callback) throws JSONException {
        JSONObject paramObj = new JSONObject(param);

        if (mWXSDKInstance.getContext() instanceof Activity){
            // The Activity check only decides the reply; the tracker finishes its own pages
            // whichever activity hosts this module.
            RouterTracker.getInstance().popAll();
            if (callback != null) {
                callback.invoke(ElderoCallback.success(""));
            }
        } else {
            if (callback != null) {
                callback.invoke(ElderoCallback.error("Close page failed."));
            }
        }
    }

    @JSMethod
    public void setNavBarTitle(String param, JSCallback callback) throws JSONException {
        JSONObject paramObj = new JSONObject(param);

        // getString throws JSONException when title is absent, so such a call fails before any
        // title is set.
        if (mWXSDKInstance.getContext() instanceof Activity) {
            ((Activity) mWXSDKInstance.getContext()).setTitle(paramObj.getString(TITLE));
            if (callback != null) {
                callback.invoke(ElderoCallback.success(""));
            }
        } else {
            if (callback != null) {
                callback.invoke(ElderoCallback.error("set title failed."));
            }
        }
    }

    /**
     * Called by open with the module's context and the parsed parameters; each subclass decides
     * which page to start.
     */
    protected abstract void openActivity(Context context, JSONObject param);

    /**
     * appId creates the WeChat API instance, userName names the mini program and path selects a
     * page inside it, and the request asks for the release build.
     */
    protected void openMiniProgram(String appId, String userName, String path) {
        IWXAPI api = WXAPIFactory.createWXAPI(mWXSDKInstance.getContext(), appId);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName;  // 填小程序原始id
        // An empty path leaves req.path unset.
        if (!StringUtils.isEmpty(path)) {
            req.path = path;
        }
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版

        api.sendReq(req);
    }
}
