/*
 * Scans a QR code for a JavaScript caller through Cordova. execute stores the callback and, on the
 * UI thread, asks PermissonUtils for camera and external-storage permission. The outcome of that
 * request comes back through onActivityResult. When it is OK and carries the matching "next" tag,
 * intentQRCode starts CaptureActivity, whose result arrives in the same onActivityResult and goes
 * to the stored callback as success text or as a cancel error. mCallbackContext is shared across
 * these steps, so a later execute replaces the callback that an earlier scan would answer.
 */
package com.eldero.android.jssdklib.qrcode;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.eldero.android.complat.jpaas.ConstantNew;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.qrcode.activity.CaptureActivity;
import com.eldero.android.utils.PermissionConfig;
import com.eldero.android.utils.PermissonUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;

public class QRCodePlugin extends CordovaPlugin {

    protected CallbackContext mCallbackContext;
    /**
     * Tag handed to the permission request and expected back in the result's "next" extra; only a
     * match continues to the scanner.
     */
    private final String nextName = "getQRCode";
    private Disposable mDisposable;

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) {
        if (!ConstantNew.GOT_DEVICE_PLUGIN) {
            ToastUtils.showShort("设备能力组件未被开启");
            // Returning true marks the action as handled, so when the flag is off the JavaScript
            // call gets only the toast and never a callback result.
            return true;
        }
        mCallbackContext = callbackContext;
        if ("getQRCode".equals(action)) {
            cordova.getActivity().runOnUiThread(() -> getQRCode());
            return true;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != mDisposable) {
            mDisposable.dispose();
        }
    }

    private void getQRCode() {
        ArrayList<String> permissions = new ArrayList<>();
        permissions.add(Manifest.permission.CAMERA);
        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PermissonUtils.requestPermissionByCordovaForResult(cordova, this, permissions, nextName, "访问相册、拉起摄像头功能");
    }

    private void intentQRCode() {
        cordova.startActivityForResult(this, new Intent(cordova.getActivity(), CaptureActivity.class), 0x01);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 777: result of the permission request
        if (PermissionConfig.REQUEST_CODE_PERMISSION_CORDOVA == requestCode) {
            if (Activity.RESULT_OK == resultCode) {
                String next = intent.getStringExtra("next");
                // If the tag differs, nothing further happens and the stored callback is left
                // unanswered.
                if (nextName.equals(next)) {
                    intentQRCode();
                }
            } else {
                ToastUtils.showShort("您已拒绝权限，无法使用二维码组件");
                mCallbackContext.error("您已拒绝权限，无法使用二维码组件");
            }
        } else if (Activity.RESULT_OK == resultCode) {
            mCallbackContext.success(intent.getStringExtra("SCAN_RESULT"));
        } else {
            mCallbackContext.error("已取消扫描");
        }
    }
}
