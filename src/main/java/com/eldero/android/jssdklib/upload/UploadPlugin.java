/*
 * Lets web code pick any file through the system picker and upload it to a configured URL. execute
 * stores the callback and starts a permission request on the UI thread. That request's outcome
 * comes back through onActivityResult under the permission request code, which opens the picker.
 * The picker's result returns under request code 1, is resolved to a File, and uploadFile then
 * checks the extension and posts a multipart request carrying a time-based token. The callback and
 * the chosen file are kept in fields between these steps, so a new execute call replaces the
 * callback of any request still pending.
 */
package com.eldero.android.jssdklib.upload;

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
import com.eldero.android.utils.PermissionConfig;
import com.eldero.android.utils.PermissonUtils;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UploadPlugin extends CordovaPlugin {

    /**
     * Callback from the latest execute call; every later step, including the HTTP callbacks,
     * answers through it.
     */
    protected CallbackContext mCallbackContext;
    private Disposable mDisposable;

    /**
     * Set from the picker result in onActivityResult and read by uploadFile.
     */
    private File file;

    /**
     * Serves as both the accepted action name and the tag passed to the permission request.
     */
    private final String nextName = "onSubmit";


    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) {
        if(!ConstantNew.GOT_MEDIA_PLUGIN){
            ToastUtils.showShort("媒体资源组件未被开启");
            // Unlike the storage plugin, a disabled switch here reports the action as unhandled.
            return false;
        }
        mCallbackContext = callbackContext;
        if (nextName.equals(action)) {
            // execute returns at once; the outcome reaches JS later through mCallbackContext.
            cordova.getActivity().runOnUiThread(() -> chooseFile());
            return true;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(mDisposable!=null){
            mDisposable.dispose();
        }
    }

    /**
     *  选择文件上传
     */
    private void chooseFile() {
        ArrayList<String> permission = new ArrayList<>();
        permission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The outcome arrives in onActivityResult rather than through a listener, which is why
        // that method checks the permission code first.
        PermissonUtils.requestPermissionByCordovaForResult(cordova, this, permission, nextName, "文件的下载和上传功能");
    }

    /**
     *  通过隐式意图调用系统文件选择器选择文件
     */
    private void intentSelectFile(){
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        // Any openable content is offered here; filtering by type happens later, by file
        // extension, in uploadFile.
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // Request code 1 matches case 1 in onActivityResult.
        cordova.startActivityForResult(this, intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 777 为权限申请的返回码（Cordova 插件经 TransparentActivity 申请权限）
        if (requestCode == PermissionConfig.REQUEST_CODE_PERMISSION_CORDOVA) {
            if (resultCode == Activity.RESULT_OK) {
                intentSelectFile();
            }else{
                // On denial only a toast is shown; mCallbackContext receives no reply.
                ToastUtils.showShort("您已拒绝权限，无法使用上传组件");
            }
        }else{
            switch (resultCode) {
                case Activity.RESULT_OK:
                    switch (requestCode){
                        case 1:
                            Uri uri = intent.getData();
                            // Reset so that a result without a Uri never re-uploads an earlier
                            // pick; uploadFile then reports 文件不存在.
                            file = null;
                            if(uri != null){
                                file = FileUtils.getFileFromUri(cordova.getActivity(),uri);
                            }
                            uploadFile();
                            break;
                    }
                    break;
                // Any non-OK result, such as backing out of the picker, resolves JS with success
                // and result "cancel" rather than an error.
                default:
                    JSONObject jsonResult = new JSONObject();
                    try {
                        jsonResult.put("result","cancel");
                        jsonResult.put("message","用户已取消");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    mCallbackContext.success(jsonResult);
                    break;
            }
        }


    }


    /**
     *  上传file类型文件到云端
     */
    private void uploadFile(){

        // The timestamp is also sent as uniquecode, so tokenuuid is the MD5 of values the request
        // carries plus the fixed text; e.g. time 12345 hashes "12345", then the fixed text, then
        // the UUID.
        long uniquecode = System.currentTimeMillis();
        String tokenuuid = EncryptUtils.encryptMD5ToString(uniquecode+"YOUR_TOKEN_SALT"+ConstantNew.UUID);
        Map<String,String> params = new HashMap<>();
        if(file!=null&&file.exists()){

            // Lower-casing makes the extension check case-insensitive, so "A.JPG" passes.
            String name = file.getName().toLowerCase();
            if(name.endsWith(".jpg")||name.endsWith(".png")||name.endsWith(".gif")||name.endsWith(".mp3")||name.endsWith(".mp4")||name.endsWith(".3gp")||name.endsWith(".doc")||name.endsWith(".docx")||name.endsWith(".xls")||name.endsWith(".xlsx")||name.endsWith(".ppt")||name.endsWith(".pptx")||name.endsWith(".pdf")){
                HttpUtils.upload(ConstantNew.UPLOAD_URL)
                        .addParam("udid", ConstantNew.UUID)
                        .addParam("uniquecode", String.valueOf(uniquecode))
                        .addParam("tokenuuid", tokenuuid)
                        .addFile("file", file)
                        .execute(new RequestCallBack<String>() {
                            @Override
                            public void onSuccess(String data) {
                                if(StringUtils.isEmpty(data)){
                                    ToastUtils.showShort("文件保存到云端失败");
                                    mCallbackContext.error("文件保存到云端失败");
                                }else{
                                    try {
                                        JSONObject object = new JSONObject(data);
                                        // optString converts a numeric code to text, so both
                                        // {"code":200} and {"code":"200"} pass; a missing code
                                        // defaults to "0" and fails.
                                        if("200".equals(object.optString("code","0"))){
                                            String dataStr = object.optString("data","");
                                            // The data field holds a JSON string that is parsed a
                                            // second time; blank text leads to an error, and text
                                            // that is not an object throws into the catch below.
                                            if(StringUtils.isSpace(dataStr)){
                                                mCallbackContext.error("文件保存到云端失败");
                                                return;
                                            }

                                            JSONObject jsonData = new JSONObject(dataStr);
                                            // JS receives the parsed inner data object unchanged.
                                            mCallbackContext.success(jsonData);
                                        }else{
                                            mCallbackContext.error("文件保存到云端失败");
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        mCallbackContext.error("文件保存到云端失败");
                                    }
                                }
                            }

                            @Override
                            public void onFail(int errCode, String errMsg) {
                                ToastUtils.showShort("文件保存到云端失败！");
                                mCallbackContext.error("文件保存到云端失败！");
                            }
                        });
            }else{
                ToastUtils.showShort("不支持该类型文件上传");
                mCallbackContext.error("不支持该类型文件上传");
            }
        }else{
            // Also reached when the picked Uri could not be resolved to an existing file.
            mCallbackContext.error("文件不存在");
        }
    }
}
