/*
 * Exposes login actions to Weex JavaScript: Alipay authorization, WeChat authorization through
 * ShareSDK, and login, update and logout hooks that a subclass implements. The Alipay path builds
 * and signs an auth string, runs the blocking auth call on a new thread and reports the result
 * through the JS callback. The WeChat path checks that the app is installed, clears any earlier
 * authorization, registers a listener and then starts authorization. Both paths report through the
 * shared success and error helpers. The info methods read usertype, pass the info to ElderoUtils,
 * and then call the subclass overload.
 */
package com.eldero.android.weexlib.jislogin;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.alipay.sdk.app.AuthTask;
import com.eldero.android.complat.utils.ElderoUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.utils.UtilsInit;
import com.eldero.android.utils.ElderoCallback;
import com.eldero.android.weexlib.jislogin.util.OrderInfoUtil2_0;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public abstract class JisLoginModule extends WXModule {

    @JSMethod
    public void alipayLogin(final JSCallback mCallback) {
        //pId
        String pid = "YOUR_ALIPAY_PID";
        //应用ID
        String appId = "YOUR_ALIPAY_APP_ID";
        String target_id = "kkkkk091125";
        // The same params map feeds both the unsigned query string and the signature, and the two
        // are joined with "&" below, so changing one without the other breaks the signed string.
        Map<String, String> params = OrderInfoUtil2_0.buildAuthInfoMap(pid, appId, target_id);
        final String orderParam = OrderInfoUtil2_0.buildOrderParam(params);
        // 用私钥对参数签名
        String privateKey = "YOUR_RSA_PRIVATE_KEY";
        String sign = OrderInfoUtil2_0.getSign(params, privateKey);
        final String orderInfo = orderParam + "&" + sign;
        Runnable authRunnable = () -> {
            // A cast that throws ClassCastException if the Weex instance's context is not an
            // Activity.
            AuthTask authTask = new AuthTask((Activity) mWXSDKInstance.getContext());
            // 调用授权接口，获取授权结果
            Map<String, String> result = authTask.authV2(orderInfo, true);
            AuthResult authResult = new AuthResult(result, true);

            String resultStatus = authResult.getResultStatus();

            HashMap<String, String> map = new HashMap<String, String>();
            map.put("auth_code", authResult.getAuthCode());

            // 判断resultStatus 为“9000”且result_code
            // 为“200”则代表授权成功
            if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
               // Only the auth code string is sent to JS on success, not the whole result map.
               success(authResult.getAuthCode(),mCallback);
            } else {
                // 其他状态值则为授权失败
                error(mCallback);
            }
        };
        // 在子线程中调用
        Thread authThread = new Thread(authRunnable);
        // authV2 blocks while the user authorizes, so it runs off the calling thread, and the
        // callback is invoked from this worker thread.
        authThread.start();
    }

//=============================微信登录===========================================================

    @JSMethod
    public void wechatLogin(JSCallback mCallback) {
        PackageInfo info = null;
        PackageManager manager = UtilsInit.getApp().getPackageManager();
        try {
            info = manager.getPackageInfo("com.tencent.mm", 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // info stays null only when NameNotFoundException was caught. This path shows a toast and
        // returns without invoking mCallback, so JS gets no reply.
        if (info == null) {
            ToastUtils.showShort("你还没有安装微信！");
            return;
        }
        cn.sharesdk.framework.Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        //如果授权就删除授权资料
        wechat.removeAccount(true);
        //移除授权状态和本地缓存，下次授权会重新授权
        if (wechat.isAuthValid()) {
            ShareSDK.removeCookieOnAuthorize(true);
        }
        wechat.SSOSetting(false);
        wechat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onCancel(Platform platform, int action) {
                ToastUtils.showShort("快登失败");
                error(mCallback);
            }

            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
                // The result map is turned into JSON text so JS receives all returned user fields
                // as one string.
                JSONObject jsonObject = new JSONObject(res);
                success(jsonObject.toString(), mCallback);
            }

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                ToastUtils.showShort("授权失败");
                error(mCallback);
            }
        });
        // Starts authorization and the user fetch. The outcome arrives only through the listener
        // set above.
        wechat.showUser(null);
    }

    /**
     * 登录
     * @param mCallback
     */
    @JSMethod
    public void loginWithInfo(String info, JSCallback mCallback) throws Exception {
        JSONObject json = new JSONObject(info);
        // optInt gives 0 when usertype is absent or not numeric, while malformed JSON makes the
        // constructor throw before ElderoUtils is reached.
        int type = json.optInt("usertype");
        ElderoUtils.TransmittingUserInfo(info,type);
        // mCallback is never invoked here, so JS gets no result from this call.
        loginWithInfo(info);
    }

    /**
     * 跟新用户信息
     * @param mCallback
     */
    @JSMethod
    public void updateWithInfo(String info, JSCallback mCallback) throws Exception {
        JSONObject json = new JSONObject(info);
        int type = json.optInt("usertype");
        ElderoUtils.TransmittingUserInfo(info,type);
        updateWithInfo(info);
    }

    /**
     * 退出登录
     * @param mCallback
     */
    @JSMethod
    public void logout(JSCallback mCallback) {
        // The callback is ignored, and all logout work is left to the subclass.
        logout();
    }

    /**
     * 成功返回
     * @param result
     * @param mCallback
     */
    private void success(Object result, JSCallback mCallback) {
        // A null callback makes success and error silent no-ops.
        if (null != mCallback) {
            mCallback.invoke(ElderoCallback.success(result, "支付宝授权成功"));
        }
    }

    /**
     * 失败返回
     * @param mCallback
     */
    private void error(JSCallback mCallback) {
        if (null != mCallback) {
            mCallback.invoke(ElderoCallback.error("支付宝授权失败"));
        }
    }

    /**
     * Each call reaches this only after ElderoUtils has received the same info.
     */
    public abstract void loginWithInfo(String info) throws Exception;

    public abstract void updateWithInfo(String info) throws Exception;

    public abstract void logout();
}
