/*
 * Reads text aloud through one lazily built TtsUtil that pause, resume, stop and isSpeaking share.
 * speak creates it on first use; stop destroys it and clears the field, so the next speak builds a
 * new one, and the activity's destruction calls stop. Until speak has run, pause, resume and stop
 * do nothing and isSpeaking reports false.
 */
package com.eldero.android.weexlib.voice;

import com.eldero.android.complat.utils.TtsUtil;
import com.eldero.android.utils.ElderoCallback;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 语音朗读（"DHSpeech"），用 TtsUtil 逐句朗读文本：speak 开始，pause/resume 暂停与继续，stop 结束。
 */
public class SpeechModule extends WXModule {

    private TtsUtil ttsUtil;

    /**
     * Creates the engine on first call with the instance context and reuses it until stop clears
     * it.
     */
    private TtsUtil tts() {
        if (ttsUtil == null) {
            ttsUtil = new TtsUtil(mWXSDKInstance.getContext());
        }
        return ttsUtil;
    }

    @JSMethod
    public void speak(String params, JSCallback callback) throws JSONException {
        // optString gives an empty string for a missing text field, which the blank check rejects;
        // invalid JSON throws before any callback.
        String text = new JSONObject(params).optString("text");
        if (text.trim().isEmpty()) {
            if (callback != null) {
                callback.invoke(ElderoCallback.error("朗读内容为空"));
            }
            return;
        }
        tts().TTSplay(text);
        if (callback != null) {
            callback.invoke(ElderoCallback.success("开始朗读"));
        }
    }

    @JSMethod
    public void pause() {
        if (ttsUtil != null && ttsUtil.isStartSpeaking()) {
            ttsUtil.TTSPause();
        }
    }

    @JSMethod
    public void resume() {
        if (ttsUtil != null && ttsUtil.isSpeaking()) {
            ttsUtil.TTSResume();
        }
    }

    @JSMethod
    public void stop() {
        if (ttsUtil != null) {
            // Destroying and nulling the engine means the next speak starts a fresh TtsUtil.
            ttsUtil.TTSDestroy();
            ttsUtil = null;
        }
    }

    @JSMethod
    public void isSpeaking(JSCallback callback) {
        if (callback != null) {
            // False when no engine exists yet or stop has released it.
            callback.invoke(ElderoCallback.success(ttsUtil != null && ttsUtil.isStartSpeaking(), ""));
        }
    }

    @Override
    public void onActivityDestroy() {
        stop();
        super.onActivityDestroy();
    }
}
