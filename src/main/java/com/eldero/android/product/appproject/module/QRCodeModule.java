/*
 * Weex module that scans QR codes. qrScan stores the script callback and requests camera and
 * storage permission, tagging the request with nextName. onActivityResult then opens the capture
 * screen once permission is granted, and later handles the scan result. A scanned code goes to the
 * stored callback when one exists; otherwise it is opened as a Weex page or a web page.
 * mDisposable is disposed when the activity is destroyed.
 */
package com.eldero.android.product.appproject.module;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.qrcode.activity.CaptureActivity;
import com.eldero.android.utils.ElderoCallback;
import com.eldero.android.utils.PermissionConfig;
import com.eldero.android.utils.PermissonUtils;
import com.eldero.android.utils.WebIntentMethod;
import com.eldero.android.weexlib.intent.WXPageActivity;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class QRCodeModule extends WXModule {

    /**
     * This tag must come back as the "next" extra of the permission result. Only then does
     * scanning start, so permission results for other requesters are ignored.
     */
    private final String nextName = "qrScan";
    private JSCallback mCallback;
    private Disposable mDisposable;

    @Override
    public void onActivityDestroy() {
        super.onActivityDestroy();
        if (mDisposable != null){
            mDisposable.dispose();
        }
    }

    /**
     *  模块说明：二维码扫描，申请权限后打开二维码扫描页面，结果通过回调返回
     * @param callback
     */
    @JSMethod
    public void qrScan(JSCallback callback){
        mCallback = callback;
        ArrayList<String> permissionList = new ArrayList<>();
        permissionList.add(Manifest.permission.CAMERA);
        permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PermissonUtils.requestPermissionForResult((Activity) mWXSDKInstance.getContext(), permissionList, nextName, "访问相册、拉起摄像头功能");
    }

    private void intentQRCode(Activity activity){
        Intent intent = new Intent(activity, CaptureActivity.class);
        // Request code 1 is what onActivityResult uses to recognise the capture result.
        activity.startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PermissionConfig.REQUEST_CODE_PERMISSION){
            if (resultCode == Activity.RESULT_OK) {
                /**
                 * 必须设置next方法名
                 */
                if (data != null && nextName.equals(data.getStringExtra("next"))){
                    intentQRCode((Activity) mWXSDKInstance.getContext());
                }
            } else {
                //申请权限被拒绝
                ToastUtils.showShort("您已拒绝权限，无法使用二维码组件");
            }
            // Permission results return here so they are never handled as scan results.
            return;
        }
        // A cancelled capture or missing data is ignored silently; an empty scan text shows a
        // "cancelled" toast instead.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
            String qrCode = data.getStringExtra("SCAN_RESULT");
            if (TextUtils.isEmpty(qrCode)){
                ToastUtils.showShort("已取消");
            }else {
                if (mCallback != null){
                    mCallback.invoke(ElderoCallback.success(qrCode,"扫描成功！"));
                }else {
                    if (mWXSDKInstance.getContext() != null){
                        Activity activity = (Activity) mWXSDKInstance.getContext();
                        // Codes containing ".js" or ".bundle.wx" open as Weex pages; for example,
                        // ".../index.js" does. Any other text goes to the web page opener.
                        if (qrCode.contains(".js") || qrCode.contains(".bundle.wx")){
                            WXPageActivity.intentActivity(activity,qrCode,"");
                        }else {
                            WebIntentMethod.intentWebActivity(activity,qrCode,"","","");
                        }
                    }
                }
            }
        }
    }
}
