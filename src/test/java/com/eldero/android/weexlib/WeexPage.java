package com.eldero.android.weexlib;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.eldero.android.extend.WXEventModule;
import com.eldero.android.weexlib.biometrics.BiometricsModule;
import com.eldero.android.weexlib.captcha.CaptchaModule;
import com.eldero.android.weexlib.communication.CommunicationModule;
import com.eldero.android.weexlib.crypto.CryptoModule;
import com.eldero.android.weexlib.device.DeviceModule;
import com.eldero.android.weexlib.device.GetLocationModule;
import com.eldero.android.weexlib.navigator.WXNavigatorModule;
import com.eldero.android.weexlib.notification.NotificationModule;
import com.eldero.android.weexlib.request.RequestModule;
import com.eldero.android.weexlib.storage.MyStorageModule;
import com.eldero.android.weexlib.storage.StorageModule;
import com.eldero.android.weexlib.upload.UploadModule;
import com.eldero.android.weexlib.voice.SpeechModule;
import com.taobao.weex.InitConfig;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.common.WXException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A Weex page in tests: the engine with the modules under the names ElderoWEEX.initWEEX gives them
 * (ElderoWEEX joins the build once the modules of the other areas it registers exist), and one
 * page instance on an activity, calling them as the page's JS does.
 */
public final class WeexPage {

    /**
     * The "navigator" of the page: WXNavigatorModule leaves open's target to the app (its
     * NavigatorModule, which joins the build with the app's modules); push and pop are its own.
     */
    public static class Navigator extends WXNavigatorModule {
        @Override
        protected void openActivity(android.content.Context context, org.json.JSONObject param) {
        }
    }

    public final WXSDKInstance instance;
    public final List<Object> answers = new ArrayList<>();

    public WeexPage(Activity activity) throws WXException {
        WXSDKEngine.initialize(activity.getApplication(), new InitConfig.Builder().build());
        WXSDKEngine.registerModule("event", WXEventModule.class);
        WXSDKEngine.registerModule("DHCommunication", CommunicationModule.class);
        WXSDKEngine.registerModule("DHDevice", DeviceModule.class);
        WXSDKEngine.registerModule("DHLocation", GetLocationModule.class);
        WXSDKEngine.registerModule("DHNotification", NotificationModule.class);
        WXSDKEngine.registerModule("DHRequest", RequestModule.class);
        WXSDKEngine.registerModule("DHStorage", StorageModule.class);
        WXSDKEngine.registerModule("DHUpload", UploadModule.class);
        WXSDKEngine.registerModule("DHSpeech", SpeechModule.class);
        WXSDKEngine.registerModule("crypto", CryptoModule.class);
        WXSDKEngine.registerModule("captcha", CaptchaModule.class);
        WXSDKEngine.registerModule("storage", MyStorageModule.class);
        WXSDKEngine.registerModule("biometrics", BiometricsModule.class);
        WXSDKEngine.registerModule("navigator", Navigator.class);
        instance = new WXSDKInstance(activity);
    }

    /** Calls module.method with the JSON arguments; answers collect what the callback gets. */
    public void call(String module, String method, String jsonArgs) throws WXException {
        instance.callModuleMethod(module, method, jsonArgs, answers::add);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The last answer, as the ElderoCallback map. */
    @SuppressWarnings("unchecked")
    public Map<String, Object> last() {
        return (Map<String, Object>) answers.get(answers.size() - 1);
    }
}
