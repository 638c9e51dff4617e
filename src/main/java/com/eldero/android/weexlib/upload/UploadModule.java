/*
 * Lets JS pick one file with the system picker and upload it in a signed form request. onSubmit
 * saves the callback, asks for storage permission and launches the picker. onActivityResult takes
 * the pick for SELECT_FILE_CODE, resolves the Uri to a File and calls uploadFile, which checks
 * existence and extension, builds the uniquecode and tokenuuid pair and posts the file. The saved
 * callback is shared state: a second onSubmit replaces it, while an upload in flight keeps its own
 * copy.
 */
package com.eldero.android.weexlib.upload;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.jpaas.ConstantNew;
import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.complat.utils.FileUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.utils.ElderoCallback;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;
import com.tbruyelle.rxpermissions2.RxPermissions;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.Disposable;

/**
 * 文件上传（"DHUpload"），同 jssdklib UploadPlugin：onSubmit 选择文件并上传到 UPLOAD_URL，
 * 回调得到服务端返回的 data 对象；取消时得到 {result: "cancel"}。
 */
public class UploadModule extends WXModule {

    /**
     * Request code that marks picker results as this module's in onActivityResult; other codes are
     * ignored.
     */
    private static final int SELECT_FILE_CODE = 1;

    /**
     * Callback of the latest onSubmit; it stays set after a reply, so onActivityResult only checks
     * that one was ever given.
     */
    private JSCallback mCallback;
    /**
     * Permission subscription, kept so it can be disposed when the activity is destroyed.
     */
    private Disposable mDisposable;

    @JSMethod
    public void onSubmit(JSCallback callback) {
        mCallback = callback;
        // The instance context must be an Activity for the permission request and
        // startActivityForResult; any other context throws ClassCastException here.
        Activity activity = (Activity) mWXSDKInstance.getContext();
        // When permission is denied only a toast is shown and the JS callback is never invoked.
        mDisposable = new RxPermissions(activity).request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(granted -> {
            if (granted) {
                intentSelectFile(activity);
            } else {
                ToastUtils.showShort("您已拒绝权限，无法使用上传组件");
            }
        });
    }

    /**
     *  通过隐式意图调用系统文件选择器选择文件
     */
    private void intentSelectFile(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        // Any MIME type is offered; uploadFile filters by extension, and CATEGORY_OPENABLE limits
        // choices to content that can be opened as a stream.
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        activity.startActivityForResult(intent, SELECT_FILE_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Results for other request codes, or arriving before any onSubmit, are left to other
        // handlers.
        if (requestCode != SELECT_FILE_CODE || mCallback == null) {
            return;
        }
        if (resultCode == Activity.RESULT_OK) {
            // A missing intent or Uri, or one FileUtils cannot map to a File, becomes null and is
            // reported by uploadFile as a missing file.
            Uri uri = intent == null ? null : intent.getData();
            File file = uri == null ? null : FileUtils.getFileFromUri((Activity) mWXSDKInstance.getContext(), uri);
            uploadFile(file);
        } else {
            // Any result other than RESULT_OK, such as leaving the picker with back, is reported
            // as cancel with a fixed message.
            Map<String, Object> result = new HashMap<>();
            result.put("result", "cancel");
            result.put("message", "用户已取消");
            mCallback.invoke(result);
        }
    }

    /**
     *  上传file类型文件到云端
     */
    private void uploadFile(File file) {
        // All checks run before any network call; each failure replies with an error and returns.
        if (file == null || !file.exists()) {
            mCallback.invoke(ElderoCallback.error("文件不存在"));
            return;
        }
        // Lower-casing makes the check case-insensitive, so PHOTO.JPG passes; the allowed set is
        // images, audio and video, Office documents and PDF.
        String name = file.getName().toLowerCase();
        if (!(name.endsWith(".jpg") || name.endsWith(".png") || name.endsWith(".gif") || name.endsWith(".mp3") || name.endsWith(".mp4") || name.endsWith(".3gp") || name.endsWith(".doc") || name.endsWith(".docx") || name.endsWith(".xls") || name.endsWith(".xlsx") || name.endsWith(".ppt") || name.endsWith(".pptx") || name.endsWith(".pdf"))) {
            ToastUtils.showShort("不支持该类型文件上传");
            mCallback.invoke(ElderoCallback.error("不支持该类型文件上传"));
            return;
        }
        // tokenuuid is the MD5 hex of uniquecode, the salt and the device UUID joined as text;
        // both fields come from this one timestamp, so they stay in step.
        long uniquecode = System.currentTimeMillis();
        String tokenuuid = EncryptUtils.encryptMD5ToString(uniquecode + "YOUR_TOKEN_SALT" + ConstantNew.UUID);
        // Captured in a local so the reply reaches the caller that started this upload even if
        // onSubmit replaces mCallback meanwhile.
        JSCallback callback = mCallback;
        HttpUtils.upload(ConstantNew.UPLOAD_URL)
                .addParam("udid", ConstantNew.UUID)
                .addParam("uniquecode", String.valueOf(uniquecode))
                .addParam("tokenuuid", tokenuuid)
                .addFile("file", file)
                .execute(new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String data) {
                        // An empty body only shows a toast; JS gets no reply.
                        if (StringUtils.isEmpty(data)) {
                            ToastUtils.showShort("文件保存到云端失败");
                            return;
                        }
                        try {
                            JSONObject object = new JSONObject(data);
                            // Only code "200" counts as success, and a numeric 200 also reads as
                            // "200" through optString; any other code ends without a reply.
                            if ("200".equals(object.optString("code", "0"))) {
                                String dataStr = object.optString("data", "");
                                // A blank data field also ends without a reply.
                                if (StringUtils.isSpace(dataStr)) {
                                    return;
                                }
                                // data must itself be JSON object text; it is reparsed and
                                // re-serialized, and a non-object value throws JSONException,
                                // which the catch below reports as a failure.
                                callback.invoke(ElderoCallback.success(new JSONObject(dataStr).toString(), ""));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            callback.invoke(ElderoCallback.error("文件保存到云端失败"));
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        // Transport failures reply with the HTTP layer's message after a toast.
                        ToastUtils.showShort("文件保存到云端失败！");
                        callback.invoke(ElderoCallback.error(errMsg));
                    }
                });
    }

    @Override
    public void onActivityDestroy() {
        // Disposing ends the pending permission request so its result is not delivered after the
        // activity is gone.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.onActivityDestroy();
    }
}
