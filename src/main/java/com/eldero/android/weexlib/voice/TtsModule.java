/*
 * Announces text through the system accessibility service when one is on, and otherwise speaks it
 * with a TtsUtil created on first need. The accessibility manager is fetched on each call, so the
 * route is chosen per call. The TtsUtil is kept for later calls and released when the activity is
 * destroyed.
 */
package com.eldero.android.weexlib.voice;

import android.content.Context;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;

import com.eldero.android.complat.utils.TtsUtil;
import com.eldero.android.utils.ElderoCallback;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 无障碍播报（"DHAccessibility"）：开启了读屏等无障碍服务时交给它播报，否则用 TtsUtil 朗读。
 */
public class TtsModule extends WXModule {

    private TtsUtil ttsUtil;

    @JSMethod
    public void isEnabled(JSCallback callback) {
        if (callback != null) {
            callback.invoke(ElderoCallback.success(accessibilityManager().isEnabled(), ""));
        }
    }

    @JSMethod
    public void speak(String params, JSCallback callback) throws JSONException {
        // A missing text field is passed on as an empty string; invalid JSON throws before any
        // callback.
        String text = new JSONObject(params).optString("text");
        AccessibilityManager manager = accessibilityManager();
        if (manager.isEnabled()) {
            // TYPE_ANNOUNCEMENT hands the text to the active service, such as a screen reader, to
            // speak itself, so TtsUtil stays idle in this branch.
            AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_ANNOUNCEMENT);
            event.getText().add(text);
            manager.sendAccessibilityEvent(event);
        } else {
            if (ttsUtil == null) {
                ttsUtil = new TtsUtil(mWXSDKInstance.getContext());
            }
            ttsUtil.TTSplay(text);
        }
        if (callback != null) {
            // Success is replied once the text is handed off, not when speech finishes.
            callback.invoke(ElderoCallback.success("播报成功"));
        }
    }

    private AccessibilityManager accessibilityManager() {
        return (AccessibilityManager) mWXSDKInstance.getContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
    }

    @Override
    public void onActivityDestroy() {
        // Releases the fallback engine if it was ever built.
        if (ttsUtil != null) {
            ttsUtil.TTSDestroy();
            ttsUtil = null;
        }
        super.onActivityDestroy();
    }
}
