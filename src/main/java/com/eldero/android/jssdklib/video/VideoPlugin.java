/*
 * Lets web code record a short video or pick a local one, then uploads it through the platform's
 * request helper. execute stores the callback and shows a bottom sheet on the UI thread. Choosing
 * to record asks for camera permission through a listener and then starts the system camera;
 * choosing to pick opens a chooser for video content directly. Both activities return to
 * onActivityResult, where request codes tell them apart, the Uri is resolved into the file field,
 * and uploadVideo checks connectivity before upload posts the file with a time-based token. A
 * successful reply is reshaped into an object with picPath, videoPath and audioPath keys.
 */
package com.eldero.android.jssdklib.video;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.jpaas.ConstantNew;
import com.eldero.android.complat.jpaas.JPaaSRequest;
import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.complat.utils.FileUtils;
import com.eldero.android.complat.utils.NetworkUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.dialog.JmBottomSheetDialog;
import com.eldero.android.utils.PermissonUtils;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoPlugin extends CordovaPlugin {

    /**
     * Replaced on every execute call; the activity results and upload callbacks reply through
     * whichever callback is stored last.
     */
    protected CallbackContext mCallbackContext;
    private Disposable mDisposable;
    private File file;


    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) {

        if(!ConstantNew.GOT_MEDIA_PLUGIN){
            ToastUtils.showShort("媒体资源组件未被开启");
            // A disabled switch counts as handled and shows only a toast, with no reply to JS.
            return true;
        }
        mCallbackContext = callbackContext;
        if("chooseVideo".equals(action)){
            cordova.getActivity().runOnUiThread(() -> chooseVideo());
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
     *  视频选择弹窗
     */
    private void chooseVideo(){
        // Positions follow the array order, 0 for recording and 1 for picking; any other position
        // does nothing.
        new JmBottomSheetDialog.Builder(cordova.getActivity()).addItems(new String[]{"拍视频","选取视频"}).setItemClickListener((item, position) -> {
            switch (position){
                case 0:
                    takeVideo();
                    break;
                case 1:
                    chooseLocalVideo();
                    break;
            }
        }).create().show();
    }

    /**
     *  拍摄视频
     */
    private void takeVideo() {
        List<String> permission = new ArrayList<>();
        permission.add(Manifest.permission.CAMERA);
        // Only CAMERA is requested; a result that is neither all-pass nor all-deny takes no
        // action.
        PermissonUtils.requestPermissionByFragmentActivity((FragmentActivity) cordova.getActivity(), permission, "访问相册、拉起摄像头功能", code -> {
            if(code==PermissonUtils.CODE_ALL_PASS){
                intentVideo();
            }else if(code==PermissonUtils.CODE_ALL_DENY){
                ToastUtils.showShort("您已拒绝权限，无法使用拍摄组件");
            }
        });
    }

    /**
     *  选择本地视频
     */
    private void chooseLocalVideo() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("video/*");
        // Wrapping the intent in a chooser lets the user pick which app supplies the video; the
        // null title leaves the default title.
        intent = Intent.createChooser(intent, null);
        // This request code selects the size-checked branch in onActivityResult.
        cordova.startActivityForResult(this, intent, ConstantNew.LOCAL_VIDEO_CODE);
    }

    /**
     *  跳转系统拍摄界面拍摄视频
     */
    private void intentVideo(){
        Intent videoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        //指定视频录制的图像质量
        videoIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        //指定视频文件的最大值，单位以字节为单位
        videoIntent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, 1048576011L);
        //指定视频文件允许录制的最大秒数
        videoIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 15);
        // This request code selects the branch that checks for a null intent.
        cordova.startActivityForResult(this, videoIntent, ConstantNew.TAKE_VIDEO_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every non-OK result falls to the else branch, which resolves JS with a "cancel" object
        // instead of an error.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == ConstantNew.LOCAL_VIDEO_CODE) {
                Uri originalUri = data.getData();
                if(originalUri!=null){
                    //获取文件转化的file文件
                    file = FileUtils.getFileFromUri(cordova.getActivity(), originalUri);
                    // Bytes are converted to MiB, e.g. 20971520 bytes gives 20.0 and is rejected;
                    // exactly 15728640 bytes gives 15.0 and passes because the test is strictly
                    // greater than.
                    double fileSize = FileUtils.getFileLength(file) / 1024.0 / 1024.0;
                    if (fileSize > 15) {
                        Toast.makeText(cordova.getActivity(), "文件大小大于15M,不能进行上传", Toast.LENGTH_SHORT).show();
                        mCallbackContext.error("文件大小大于15M,不能进行上传");
                        return;
                    }
                }
                uploadVideo();
            } else if (requestCode == ConstantNew.TAKE_VIDEO_CODE) {
                if (data == null) {
                    mCallbackContext.error("视频获取失败");
                    return;
                }
                Uri uri = data.getData();
                if(uri!=null){
                    file = FileUtils.getFileFromUri(cordova.getActivity(), uri);
                }
                // Unlike the pick branch, no size check runs here; only the extras set in
                // intentVideo bound the recording.
                uploadVideo();
            }
        }else{
            JSONObject jsonResult = new JSONObject();
            try {
                jsonResult.put("result","cancel");
                jsonResult.put("message","用户已取消");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mCallbackContext.success(jsonResult);
        }
    }

    /**
     *  判断网络状态
     */
    private void uploadVideo(){
        // When offline, the user sees a toast and JS gets an error, and no upload is attempted.
        if(NetworkUtils.isConnected()){
            upload();
        }else{
            Toast.makeText(cordova.getActivity(), "网络连接异常！", Toast.LENGTH_SHORT).show();
            mCallbackContext.error("网络连接异常！");
        }
    }

    /**
     *  上传视频到云端
     */
    private void upload() {
        long uniquecode = System.currentTimeMillis();
        // The token is built as in the upload plugin: MD5 of the timestamp, a fixed text and the
        // device UUID, with the timestamp also sent as uniquecode.
        String tokenuuid = EncryptUtils.encryptMD5ToString(uniquecode+"YOUR_TOKEN_SALT"+ConstantNew.UUID);
        if(file!=null&&file.exists()){
            Map<String, String> param = new HashMap<>();
            param.put("udid", ConstantNew.UUID);
            param.put("uniquecode", String.valueOf(uniquecode));
            param.put("tokenuuid", tokenuuid);
            // The file travels under the form field "videofile", next to the three token
            // parameters.
            JPaaSRequest.upload("YOUR_APP_ID","YOUR_INTERFACE_ID",param,"videofile",file,null,new RequestCallBack<String>() {
                @Override
                public void onSuccess(String data) {
                    if(StringUtils.isEmpty(data)){
                        ToastUtils.showShort("视频保存到云端失败！");
                        mCallbackContext.error("视频保存到云端失败！");
                        return;
                    }

                    try {
                        //解析返回数据
                        JSONObject resJson = new JSONObject(data);
                        if ("200".equals(resJson.optString("code", "0"))) {

                            // data is reassigned to the inner payload string, which is then parsed
                            // as a second JSON object.
                            data = resJson.optString("data", "");
                            if (!StringUtils.isSpace(data)) {

                                JSONObject retData = new JSONObject(data);
                                // The result must be the text "true" for success; a missing result
                                // defaults to "false" and reports failure.
                                String result = retData.optString("result","false");
                                String path = retData.optString("videojson","");
                                if("true".equals(result)){
                                    // Only videoPath is filled; picPath and audioPath are sent as
                                    // empty strings so the reply always has the same keys.
                                    JSONObject jsonObject = new JSONObject();
                                    jsonObject.put("result",result);
                                    jsonObject.put("picPath","");
                                    jsonObject.put("videoPath",path);
                                    jsonObject.put("audioPath","");
                                    mCallbackContext.success(jsonObject);
                                }else if("false".equals(result)){
                                    ToastUtils.showShort("视频保存到云端失败！");
                                    mCallbackContext.error("视频保存到云端失败！");
                                }

                            } else {
                                mCallbackContext.error("视频保存到云端失败！");
                            }
                        } else {
                            mCallbackContext.error("视频保存到云端失败！");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        mCallbackContext.error("视频保存到云端失败！");
                    }
                }

                @Override
                public void onFail(int errCode, String errMsg) {
                    ToastUtils.showShort("视频保存到云端失败！");
                    mCallbackContext.error("视频保存到云端失败！");
                }
            });
        }
    }
}
