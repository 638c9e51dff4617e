/*
 * Exposes a Cordova plugin that lets the JavaScript page pick or take photos, record a short video
 * and save an image to local storage. execute keeps the callback and arguments, then starts a
 * dialog or a permission request on the UI thread. Each permission request carries a "next" tag.
 * When the permission result returns to onActivityResult on
 * PermissionConfig.REQUEST_CODE_PERMISSION_CORDOVA, that tag chooses the gallery, camera, video or
 * download step. Media results are compressed into files, collected in filelist and sent by
 * uploadImg. Every outcome, failures included, reaches JavaScript through mCallbackContext.success
 * with a "result" field.
 */
package com.eldero.android.jssdklib.camera;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.widget.Toast;

import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.callback.DownloadCallBack;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.jpaas.ConstantNew;
import com.eldero.android.complat.jpaas.JPaaSRequest;
import com.eldero.android.complat.utils.BitmapUtils;
import com.eldero.android.complat.utils.ElderoUtils;
import com.eldero.android.complat.utils.IntentUtils;
import com.eldero.android.complat.utils.JLog;
import com.eldero.android.complat.utils.NetworkUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.utils.UtilsInit;
import com.eldero.android.complat.widget.audioRecoder.AudioTimeUtils;
import com.eldero.android.complat.widget.choose_image.MultiImageSelectorActivity;
import com.eldero.android.complat.widget.choose_image.utils.FileUtils;
import com.eldero.android.complat.widget.dialog.JmBottomSheetDialog;
import com.eldero.android.jssdklib.R;
import com.eldero.android.utils.PermissionConfig;
import com.eldero.android.utils.PermissonUtils;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChooseImagePlugin extends CordovaPlugin {
    /**
     * Overwritten on each execute call, so only the most recent call's JavaScript callback gets
     * results, including those of flows started earlier.
     */
    protected CallbackContext mCallbackContext;

    /**
     * These strings double as execute action names and as the "next" tag that onActivityResult
     * matches. "takingVideo" is not an execute action here; video is reached only through the
     * chooseVideoAndPic dialog.
     */
    private final String  nextName = "chooseImage";
    private final String  nextName_Taking = "takingPictures";
    private final String  nextName_Video = "takingVideo";
    private final String  nextName_Download = "savePhoto";

    /**
     * A size limit in KB, compared against file length divided by 1024. It is reset only by
     * chooseImage and takingPictures, so chooseVideoAndPic reuses the last value, or 500.
     */
    private Double filesize = 500.00;
    /**
     * Stored in a field because the download runs later, from onActivityResult, after the
     * permission result arrives.
     */
    private String imgUrl;
    private Disposable tpDisposable;
    private Disposable caDisposable;
    private Disposable tvDisposable;

    /**
     * Rebuilt for each media result and read by uploadImg.
     */
    private ArrayList<File> filelist;

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        JLog.vTag("fhj",action);
        mCallbackContext = callbackContext;
        // When the media flag is off, execute shows a toast and returns true, so Cordova treats
        // the action as handled but the callback is never called.
        if(!ConstantNew.GOT_MEDIA_PLUGIN){
            ToastUtils.showShort("媒体资源组件未被开启");
            return true;
        }else {
            if(nextName.equals(action)){
                // getDouble throws JSONException when the first argument is missing or not
                // numeric, which ends execute before any UI work starts.
                filesize = args.getDouble(0);
                cordova.getActivity().runOnUiThread(() -> chooseImage());
                return true;
            }else if ("chooseVideoAndPic".equals(action)){
                cordova.getActivity().runOnUiThread(() -> chooseVideoAndPic());
                return true;
            }else  if(nextName_Taking.equals(action)){
                filesize = args.getDouble(0);
                cordova.getActivity().runOnUiThread(() -> takingPicture());
                return  true;
            }else if(nextName_Download.equals(action)){
                imgUrl = args.getString(0);
                cordova.getActivity().runOnUiThread(() -> downPic(imgUrl));
                return true;
            }

        }
        // Returning false for an unknown action makes Cordova report it as an invalid action.
        return false;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes whichever of the three subscriptions is non-null when the plugin is destroyed.
        if(tpDisposable != null){
            tpDisposable.dispose();
        }
        if(caDisposable !=null){
            caDisposable.dispose();
        }
        if(tvDisposable!=null){
            tvDisposable.dispose();

        }
    }

    /**
     * 拍照
     */
    private void takingPicture(){
        ArrayList<String> permissionNames  = new ArrayList<>();
        permissionNames.add(Manifest.permission.CAMERA);
        permissionNames.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The "takingPictures" tag sent here is matched in onActivityResult, which then calls
        // intentCamera.
        PermissonUtils.requestPermissionByCordovaForResult(cordova,this,permissionNames,nextName_Taking,"访问相册、拉起摄像头功能");
    }

    /**
     * 从相册选择
     */
    private void chooseAlbum(){
        ArrayList<String> permissionNames  = new ArrayList<>();
        permissionNames.add(Manifest.permission.CAMERA);
        permissionNames.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Asks for the same two permissions as takingPicture, but the "chooseImage" tag routes the
        // result to the multi-image picker.
        PermissonUtils.requestPermissionByCordovaForResult(cordova,this,permissionNames,nextName,"访问相册、拉起摄像头功能");
    }

    /**
     * 拍摄视频
     */
    private void takeVideo(){
        ArrayList<String> permissionNames  = new ArrayList<>();
        permissionNames.add(Manifest.permission.CAMERA);
        // Only the camera permission is requested, and the "takingVideo" tag leads to intentVideo.
        PermissonUtils.requestPermissionByCordovaForResult(cordova,this,permissionNames,nextName_Video,"访问相册、拉起摄像头功能");
    }

    /**
     * 选择图片
     */
    private void chooseImage() {
        // Position 0 takes a photo and 1 opens the album. Closing the sheet without a choice calls
        // neither, so the JavaScript callback gets no answer.
        new JmBottomSheetDialog.Builder(cordova.getActivity())
                .addItems(new String[]{"拍照", "从相册中获取"})
                .setItemClickListener((item, position) -> {
                    switch (position) {
                        case 0:
                            takingPicture();
                            break;
                        case 1:
                            chooseAlbum();
                            break;
                    }
                })
                .create()
                .show();
    }

    private void chooseVideoAndPic(){
        // Positions map as 0 to video, 1 to photo and 2 to album, so the second and third items
        // match the two items in chooseImage.
        new JmBottomSheetDialog.Builder(cordova.getActivity())
                .addItems(new String[]{"拍摄","拍照", "从相册中获取"})
                .setItemClickListener((item, position) -> {
                    switch (position) {
                        case 0:
                            takeVideo();
                            break;
                        case 1:
                            takingPicture();
                            break;
                        case 2:
                            chooseAlbum();
                            break;
                    }
                })
                .create()
                .show();
    }


    /**
     * Static, so every plugin instance shares it. intentCamera sets it, and the CAPTURE_CODE
     * branch compresses this same file in place.
     */
    public static File mTmpFile;
    public void intentCamera() {
        try {
            // If createTmpFile throws, the field keeps its earlier value, and the existence check
            // below decides whether the camera starts.
            mTmpFile = FileUtils.createTmpFile(cordova.getActivity());
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (mTmpFile != null && mTmpFile.exists()) {
            cordova.startActivityForResult(this, IntentUtils.getCameraIntent(mTmpFile), ConstantNew.CAPTURE_CODE);
        } else {
            // No activity is started on this path, so the JavaScript callback is not called.
            ToastUtils.showShort(R.string.mis_error_image_not_exist);
            Toast.makeText(cordova.getActivity(), R.string.mis_error_image_not_exist, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 图片多选
     */
    public void intentSelectImg() {
        Intent intent = new Intent(cordova.getActivity(), MultiImageSelectorActivity.class);
        // 最大图片选择数量
        intent.putExtra("max_select_count", 6);
        cordova.startActivityForResult(this, intent, ConstantNew.IMAGE_CODE);
    }

    public void intentVideo() {
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        // In MediaStore, a quality of 1 means high quality.
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        intent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, 1048576011);
        //15s
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 15);
        cordova.startActivityForResult(this, intent, ConstantNew.TAKE_VIDEO_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A permission result that is not RESULT_OK falls through without a callback. Only other
        // request codes reach the cancel branch below.
        if (requestCode == PermissionConfig.REQUEST_CODE_PERMISSION_CORDOVA){//拉起消息申请授权
            if (resultCode == Activity.RESULT_OK) {
                if (intent != null) {
                    String next = intent.getStringExtra("next");
                    if (nextName.equals(next)) {
                        intentSelectImg();
                    }else if (nextName_Taking.equals(next)) {
                        intentCamera();
                    }else if (nextName_Video.equals(next)) {
                        intentVideo();
                    }else if (nextName_Download.equals(next)) {
                        downLoad(imgUrl);
                    }
                }
            }
        }else if(resultCode == Activity.RESULT_OK){
            if (requestCode == ConstantNew.IMAGE_CODE) {
                ArrayList<String> images = intent.getStringArrayListExtra("select_result");
                filelist = new ArrayList<>();
                // For each path, the image is decoded within 480x800 and the original is copied
                // into the upload folder under a timestamp name. The copy is then overwritten with
                // JPEG at quality 40, and with quality 30 if it is still over filesize. Example:
                // with filesize 500, a copy of about 600 KB is rewritten at 30.
                for (String img : images) {
                    try {
                        File file = new File(img);
                        Bitmap bmp = BitmapUtils.getBitmap(img, 480, 800);
                        String timestamp = AudioTimeUtils.getTimestamp();
                        // A name with no dot gives lastIndexOf -1, so the whole file name becomes
                        // the suffix.
                        String suffix = file.getName().substring(file.getName().lastIndexOf(".") + 1);
                        String dstName = ConstantNew.JSSDK_UPLOADFOLDER + timestamp + "." + suffix;
                        // If the copy fails, or any step throws, that image is skipped and the
                        // loop goes on to the next one.
                        boolean copy = com.eldero.android.complat.utils.FileUtils.copyFile(file.getAbsolutePath(), dstName);
                        if (copy) {
                            File dstFile = new File(dstName);
                            FileOutputStream fileOutputStream = new FileOutputStream(dstFile);
                            // The copy keeps the source extension but now holds JPEG data.
                            bmp.compress(Bitmap.CompressFormat.JPEG, 40, fileOutputStream);
                            fileOutputStream.close();
                            if (com.eldero.android.complat.utils.FileUtils.getFileLength(dstFile) / 1024 > filesize) {
                                fileOutputStream = new FileOutputStream(dstFile);
                                bmp.compress(Bitmap.CompressFormat.JPEG, 30, fileOutputStream);
                                fileOutputStream.close();
                            }
                            filelist.add(dstFile);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Called even when every image was skipped, in which case the upload carries no
                // files.
                upload();


            } else if (requestCode == ConstantNew.CAPTURE_CODE) {
                if (mTmpFile != null) {
                    filelist = new ArrayList<>();
                    try {
                        Bitmap photoBitmap = BitmapUtils.getBitmap(mTmpFile.getAbsolutePath(), 480, 800);
                        FileOutputStream fileOutputStream = new FileOutputStream(mTmpFile);
                        photoBitmap.compress(Bitmap.CompressFormat.JPEG, 40, fileOutputStream);
                        fileOutputStream.close();
                        if (com.eldero.android.complat.utils.FileUtils.getFileLength(mTmpFile) / 1024 > filesize) {
                            fileOutputStream = new FileOutputStream(mTmpFile);
                            photoBitmap.compress(Bitmap.CompressFormat.JPEG, 30, fileOutputStream);
                            fileOutputStream.close();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Added outside the try block, so the photo is uploaded even if compression
                    // threw.
                    filelist.add(mTmpFile);
                    upload();
                }
            }else if (requestCode == ConstantNew.TAKE_VIDEO_CODE) {
                filelist = new ArrayList<>();
                // When the returned Uri is null, nothing is uploaded and the callback is not
                // answered.
                Uri videoUri = intent.getData();
                if (videoUri != null) {
                    File videoFile = com.eldero.android.complat.utils.FileUtils.getFileFromUri(cordova.getActivity(), videoUri);
                    filelist.add(videoFile);
                    upload();
                }
            }
        }else{
            // Any result other than RESULT_OK for camera, gallery or video requests is reported as
            // a cancel through success, not error.
            JSONObject returnObj = new JSONObject();
            try {
                returnObj.put("result","cancel");
                returnObj.put("message","用户已取消");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mCallbackContext.success(returnObj);
        }
    }

    /**
     * 上传
     */
    private void upload() {
        // With no network, only a toast is shown and the JavaScript callback is not called.
        if ("none".equals(NetworkUtils.getNetworkType())) {
            ToastUtils.showShort("网络连接异常！");
            return;
        }
        uploadImg();
    }
    private void uploadImg() {

        long timeStamp = System.currentTimeMillis();
        Map<String, File> files = new HashMap<>(); //上传的文件
        // A name ending in mp4 or 3gp maps to "videofile", a later one replacing an earlier one.
        // Other files map to "picfile" at index 0 and to "picfile" plus the index after that.
        // Videos also count in the index, so [v.mp4, x.jpg] gives videofile and picfile1.
        for(int i =0;filelist != null && i < filelist.size();i++){
            String fileNameLower = filelist.get(i).getName().toLowerCase();
            if(fileNameLower.endsWith("mp4")||fileNameLower.endsWith("3gp")){
                files.put("videofile", filelist.get(i)); //视频文件
            }else if(i ==0){
                files.put("picfile", filelist.get(i)); //图片文件
            }else {
                files.put("picfile"+i, filelist.get(i)); //图片文件

            }
        }
        Map<String, String> params = new HashMap<>(); //上传的参数
        params.put("uuid", ConstantNew.UUID);

        // Success requires code "200" and a "data" value holding JSON whose "result" is "true".
        // optString returns the text of either a nested object or a string, so both parse here.
        // Every other path falls through to sendUploadFail.
        JPaaSRequest.upload("jmopennzjk", "mtwjsc",
                params, null, null, files, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                JSONObject jsonObject;
                if (StringUtils.isEmpty(data)) {
                    ToastUtils.showShort("图片保存到云端失败！");
                } else {
                    try {
                        jsonObject = new JSONObject(data);
                        String code = jsonObject.optString("code", "0");
                        if ("200".equals(code)) {
                            String dataStr = jsonObject.optString("data", "");
                            if (!StringUtils.isSpace(dataStr)) {
                                JSONObject retData = new JSONObject(dataStr);
                                String result = retData.optString("result", "false");
                                String picjsonarray = retData.optString("picjsonArray", "");
                                String videojson = retData.optString("videojson","");
                                if ("true".equals(result)) {
                                    JSONArray picjsonArray = ElderoUtils.jsontojsonarray(picjsonarray);
                                    // The upload folder is cleared only after a confirmed upload,
                                    // so the compressed copies stay there after a failure.
                                    deleteFile();
                                    JSONObject returnObj = new JSONObject();
                                    returnObj.put("result","true");
                                    returnObj.put("picPath",picjsonArray);
                                    returnObj.put("videoPath",videojson);
                                    returnObj.put("audioPath","");
                                    mCallbackContext.success(returnObj);
                                    return;
                                } else if ("false".equals(result)) {
                                    ToastUtils.showShort("图片保存到云端失败！");
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                sendUploadFail();
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                ToastUtils.showShort("图片保存到云端失败！" + errMsg);
                sendUploadFail();
            }
        });
    }

    /**
     * Failure goes through success with result "false", so the page must check the "result" field
     * instead of the error callback.
     */
    private void sendUploadFail() {
        JSONObject returnObj = new JSONObject();
        try {
            returnObj.put("result","false");
            returnObj.put("message","图片保存到云端失败！");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mCallbackContext.success(returnObj);
    }

    /**
     * 保存图片到本地
     */
    public void downPic(String url) {
        ArrayList<String> permissionNames  = new ArrayList<>();
        permissionNames.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Only storage permission is asked for. The "savePhoto" tag makes onActivityResult call
        // downLoad with the stored imgUrl.
        PermissonUtils.requestPermissionByCordovaForResult(cordova, this, permissionNames,nextName_Download,"文件的下载和上传功能");

    }

    /**
     * 下载
     */
    public void downLoad(String picUrl){
        // Names have one-second resolution, so two saves within the same second target the same
        // path.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.CHINA);
        String fileName = sdf.format(new Date()) + ".jpg";
        String filepath = Environment.getExternalStorageDirectory().getPath() + "/Pictures/" + UtilsInit.getApp().getPackageName() + "/" + fileName;

        // The empty target file is created before picUrl is checked, so it exists even for an
        // empty or failed request.
        if (!com.eldero.android.complat.utils.FileUtils.isFileExists(filepath)) { //如果文件不存在，则创建文件
            File file = new File(filepath);
            com.eldero.android.complat.utils.FileUtils.createOrExistsFile(file);
        }

        if (StringUtils.isEmpty(picUrl)) {
            // Results from this method are JSON strings with "result" and "msg" fields, always
            // passed to success.
            mCallbackContext.success("{\"result\": \"false\",\"msg\": \"图片不能为空\"}");
        } else if (picUrl.startsWith("http://") || picUrl.startsWith("https://")) {
            // HTTP and HTTPS URLs are downloaded into the same folder under the same file name, so
            // filepath points at the downloaded file.
            HttpUtils.downLoad(picUrl).setDirName(Environment.getExternalStorageDirectory().getPath() + "/Pictures/" + UtilsInit.getApp().getPackageName() + "/").setFileName(fileName).execute(new DownloadCallBack<File>() {
                @Override
                public void onSuccess(File data) {
                    try {
                        // On KitKat and later, only the saved file is scanned. Older releases get
                        // a media-mounted broadcast for the whole external storage, so the gallery
                        // can list the image.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            File file = new File(filepath);
                            Uri contentUri = Uri.fromFile(file);
                            mediaScanIntent.setData(contentUri);
                            UtilsInit.getApp().sendBroadcast(mediaScanIntent);
                        } else {

                            Intent intent = new Intent(Intent.ACTION_MEDIA_MOUNTED);
                            Uri uri = Uri.parse("file://" + Environment.getExternalStorageDirectory());
                            intent.setData(uri);
                            UtilsInit.getApp().sendBroadcast(intent);
                        }
                        mCallbackContext.success("{\"result\": \"true\",\"msg\": \"保存成功\"}");
                    } catch (Exception e) {
                        e.printStackTrace();
                        mCallbackContext.success("{\"result\": \"false\",\"msg\": \"保存失败\"}");
                    }
                }

                @Override
                public void onProgress(int progress, long total) {

                }

                @Override
                public void onFail(int errCode, String errMsg) {
                    mCallbackContext.success("{\"result\": \"false\",\"msg\": \"保存失败\"}");
                }
            });
        } else {
            // Any other value is treated as Base64, and for "header,payload" only the second
            // comma-separated part is decoded.
            if (picUrl.contains(",") && picUrl.split(",").length > 1) {
                picUrl = picUrl.split(",")[1];
            }
            // Base64.decode throws IllegalArgumentException on malformed input, and this call is
            // outside the try block, so that exception leaves downLoad without a callback.
            byte[] imageBytes = Base64.decode(picUrl, Base64.DEFAULT);
            FileOutputStream fos = null;
            // Set only after the write completes, so the finally block can report success or
            // failure after the stream is closed and the scan is sent.
            boolean written = false;
            try {
                fos = new FileOutputStream(filepath);
                fos.write(imageBytes);
                written = true;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    fos.close();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        File file = new File(filepath);
                        Uri contentUri = Uri.fromFile(file);
                        mediaScanIntent.setData(contentUri);
                        UtilsInit.getApp().sendBroadcast(mediaScanIntent);
                    } else {

                        Intent intent = new Intent(Intent.ACTION_MEDIA_MOUNTED);
                        Uri uri = Uri.parse("file://" + Environment.getExternalStorageDirectory());
                        intent.setData(uri);
                        UtilsInit.getApp().sendBroadcast(intent);
                    }
                    mCallbackContext.success(written ? "{\"result\": \"true\",\"msg\": \"保存成功\"}" : "{\"result\": \"false\",\"msg\": \"保存失败\"}");
                } catch (Exception e) {
                    mCallbackContext.success("{\"result\": \"false\",\"msg\": \"保存失败\"}");
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 	清理临时文件
     */
    private void deleteFile(){
        // listFiles returns null when the folder is missing or unreadable, and the method then
        // returns with nothing deleted.
        File[] files = new File(ConstantNew.JSSDK_UPLOADFOLDER).listFiles();
        if (files == null || files.length == 0){
            return;
        }
        for(File file: files){
            // Each file is renamed to its path plus the current millis and then deleted. A file
            // whose rename fails is left in place.
            File to = new File(file.getAbsolutePath() + System.currentTimeMillis());
            if (file.renameTo(to)){
                to.delete();
            }
        }
    }

}
