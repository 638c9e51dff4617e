/*
 * Records microphone audio to an MP3 file, uploads it, and plays audio, through methods that Weex
 * JavaScript can call. startRecord asks for the record-audio permission. Once it is granted, start
 * creates a uniquely named file in the music cache folder and begins recording. stopRecord stops
 * the recorder and hands the file to uploadAudio and upload, which post it with a hashed token and
 * send the returned audio path back through the JS callback. The isrecording flag and the
 * soundFile field carry state between these calls, and each upload result clears soundFile.
 * startPlay and stopPlay drive and reset the MediaPlayer held by the Player from getInstance.
 */
package com.eldero.android.weexlib.voice;

import android.Manifest;
import android.app.Activity;
import android.os.Environment;
import android.widget.Toast;

import com.czt.mp3recorder.MP3Recorder;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.jpaas.ConstantNew;
import com.eldero.android.complat.jpaas.JPaaSRequest;
import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.complat.utils.NetworkUtils;
import com.eldero.android.complat.utils.SDCardUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.audioRecoder.AudioTimeUtils;
import com.eldero.android.complat.widget.audioRecoder.Player;
import com.eldero.android.complat.widget.dialog.JmTipDialog;
import com.eldero.android.utils.ElderoCallback;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class VoiceModule extends WXModule {

    private Player player = Player.getInstance();
    private MP3Recorder mRecorder;
    /**
     * File of the current recording. stopRecord and onActivityDestroy treat a non-null, existing
     * file as a recording in progress. Both upload callbacks set it back to null.
     */
    private File soundFile;
    /**
     * Subscription to the permission request, kept so that onActivityDestroy can dispose it and a
     * late grant no longer starts recording after the activity is gone.
     */
    private Disposable mDisposable;
    private boolean isrecording = false;

    @Override
    public void onActivityDestroy() {
        // The recorder is stopped only while a recording file is still present, so after an upload
        // has cleared soundFile nothing is stopped here.
        if (soundFile != null && soundFile.exists()) {
            if (mRecorder != null) {
                mRecorder.stop();//停止录音
            }
        }
        isrecording = false;
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.onActivityDestroy();
    }

    @JSMethod
    public void startRecord(final JSCallback callback) {
        if (!SDCardUtils.isSDCardEnable()){
            ToastUtils.showShort("SD卡不存在，请插入SD卡！");
            return;
        }
        // This is checked before the permission prompt, and the flag is set here so a second call
        // made while the prompt is open is refused as well.
        if (isrecording){
            ToastUtils.showShort("正在录音！");
            return;
        }
        isrecording = true;
        // RxPermissions needs an Activity, so the Weex instance context is cast to one.
        Activity activity = (Activity) mWXSDKInstance.getContext();
        mDisposable = new RxPermissions(activity)
                .request(Manifest.permission.RECORD_AUDIO)
                .subscribe(granted -> {
                    if (granted) {
                        start(callback);
                    } else {
                        // On denial the flag set above is released, so the user can call
                        // startRecord again.
                        isrecording = false;
                        ToastUtils.showShort("您已拒绝权限，无法使用录音组件");
                    }
                });
    }

    private void start(JSCallback callback) {
        isrecording = true;
        try {
            // Math.random() is in [0, 1), so rand is 0 to 99. For example, 0.374 gives 37 and a
            // name like <timestamp>-37.mp3, which lowers the chance that two recordings with the
            // same timestamp share a file.
            int rand = (int) (Math.random() * 100);
            soundFile = new File(SDCardUtils.getCachePath(Environment.DIRECTORY_MUSIC) + File.separator, AudioTimeUtils.getTimestamp() + "-"+rand+".mp3");
            mRecorder = new MP3Recorder(soundFile);
            mRecorder.start();
            if (callback != null) {
                callback.invoke(ElderoCallback.success("正在录音..."));
            }
        } catch (Exception e) {
            // Clearing the flag lets a later startRecord try again after a failed start.
            isrecording = false;
            e.printStackTrace();
            if (callback != null) {
                callback.invoke(ElderoCallback.error("录音失败"));
            }
        }
    }

    @JSMethod
    public void stopRecord(final JSCallback callback) {
        // Goes ahead only when the file from start is present on disk. Otherwise only a toast is
        // shown and the callback is not invoked.
        if (soundFile != null && soundFile.exists()){
            isrecording = false;
            mRecorder.stop();
            // The recorder is stopped before the upload, so the file is complete when it is sent.
            uploadAudio(callback);
        }else {
            ToastUtils.showShort("未录音");
        }
    }

    @JSMethod
    public void startPlay(String audioPath, final JSCallback callback) {
        // Null or empty paths go straight to the error callback without touching the player.
        if (audioPath != null && !"".equals(audioPath)){
            try {
                // setDataSource works only while the MediaPlayer is idle. If a clip is still
                // loaded or playing, it throws IllegalStateException, which is caught below and
                // shown as already playing.
                player.mediaPlayer.setDataSource(audioPath);
                // Prepares in the background. Playback starts, and the duration in milliseconds is
                // converted and returned, only in the prepared listener.
                player.mediaPlayer.prepareAsync();
                player.mediaPlayer.setOnPreparedListener(mp -> {
                    player.mediaPlayer.start();
                    if (callback != null){
                        callback.invoke(ElderoCallback.success(AudioTimeUtils.convertMilliSecondToSecond(player.mediaPlayer.getDuration()), "音频时长"));
                    }
                });
                player.mediaPlayer.setOnCompletionListener(mp -> {
                    // Going back to idle on completion lets the next startPlay set a new data
                    // source.
                    player.mediaPlayer.reset();
                });
            } catch (IOException e) {
                e.printStackTrace();
                if (callback != null) {
                    callback.invoke(ElderoCallback.error("音频无法播放"));
                }
            } catch (IllegalStateException e){
                ToastUtils.showShort("播放中...");
                e.printStackTrace();
            }
        }else {
            if (callback != null) {
                callback.invoke(ElderoCallback.error("没有音频"));
            }
        }
    }

    @JSMethod
    public void stopPlay() {
        // Resets to idle and drops the current source, which stops playback and readies the player
        // for another startPlay.
        player.mediaPlayer.reset();
    }

    private void uploadAudio(final JSCallback callback) {
        // Without a connection only a toast is shown, and the JS callback is not invoked.
        if (!NetworkUtils.isConnected()) {
            Toast.makeText(mWXSDKInstance.getContext(), "网络连接异常！", Toast.LENGTH_SHORT).show();
        }else {
            upload(callback);
        }
    }

    private void upload(final JSCallback callback){
        // The same millisecond value is sent as uniquecode and mixed into tokenuuid, so the token
        // changes with each upload. tokenuuid is the MD5 of that value, a fixed string and
        // ConstantNew.UUID, joined in that order.
        long uniquecode = System.currentTimeMillis();
        String tokenuuid = EncryptUtils.encryptMD5ToString(uniquecode + "YOUR_TOKEN_SALT" + ConstantNew.UUID);
        if (soundFile != null && soundFile.exists()) {
            // Progress dialog shown during the request and dismissed in both onSuccess and onFail.
            JmTipDialog mTipDialog = new JmTipDialog.Builder(mWXSDKInstance.getContext())
                    .setIconType(1)
                    .setTipWord("正在上传录音...")
                    .create();
            mTipDialog.show();
            Map<String, String> paramsMap = new HashMap<>();
            paramsMap.put("udid", ConstantNew.UUID);
            paramsMap.put("uniquecode", String.valueOf(uniquecode));
            paramsMap.put("tokenuuid", tokenuuid);
            // Posts the three params plus the recording as the audiofile part. The anonymous
            // callback below handles the outcome.
            JPaaSRequest.upload("jmopennzjk", "mtwjsc", paramsMap, "audiofile", soundFile, null,new RequestCallBack<String>() {
                @Override
                public void onSuccess(String data) {
                    // Cleared first, whatever the response, so stopRecord reports no recording
                    // until a new one starts.
                    soundFile = null;
                    mTipDialog.dismiss();
                    // An empty body gets only a toast, and the JS callback is not invoked.
                    if (StringUtils.isEmpty(data)) {
                        ToastUtils.showShort("音频保存到云端失败！");
                        return;
                    }
                    try {
                        JSONObject object = new JSONObject(data);
                        // Only code "200" with a non-blank data object whose result is "true"
                        // reports success, with voicejson returned as audioPath. Other codes or
                        // blank data send an error callback.
                        String code = object.optString("code", "0");
                        if ("200".equals(code)) {
                            String datas = object.optString("data", "");
                            if (!StringUtils.isSpace(datas)) {
                                JSONObject o = new JSONObject(datas);
                                String result = o.optString("result", "false");
                                String voicejson = o.optString("voicejson", "");
                                if ("true".equals(result) ) {
                                    if (callback != null) {
                                        Map<String, String> parma = new HashMap<>();
                                        parma.put("audioPath", voicejson);
                                        callback.invoke(ElderoCallback.success(parma, "音频保存到云端成功！"));
                                    }
                                } else {
                                    if (callback != null) {
                                        callback.invoke(ElderoCallback.error("音频保存到云端失败！"));
                                    }
                                }
                            } else if (callback != null) {
                                callback.invoke(ElderoCallback.error("音频保存到云端失败！"));
                            }
                        } else if (callback != null) {
                            callback.invoke(ElderoCallback.error("音频保存到云端失败！"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        if (callback != null) {
                            callback.invoke(ElderoCallback.error("音频保存到云端失败！"));
                        }
                    }
                }
                @Override
                public void onFail(int errCode, String errMsg) {
                    // Failure is reported only by a toast carrying the server message, and the JS
                    // callback is not invoked.
                    soundFile = null;
                    mTipDialog.dismiss();
                    ToastUtils.showShort("音频保存到云端失败！" + errMsg );
                }
            });
        }
    }

}
