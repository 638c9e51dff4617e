/*
 * Uploads picked images or a recorded video to the upload service and saves remote or Base64
 * images into the device gallery, reporting outcomes through UploadCallback. Both upload methods
 * build the same headers (device UUID, timestamp and a token derived from them). Each shows a
 * progress dialog for the request's lifetime and parses the same code, data and result reply
 * shape. A successful image upload also clears the shared upload folder. The save methods write
 * under Pictures/<package>/ with a second-resolution timestamp name and then ask the media scanner
 * to index the file.
 */
package com.eldero.android.weexlib.camera;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Base64;

import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.jpaas.ConstantNew;
import com.eldero.android.complat.jpaas.JPaaSRequest;
import com.eldero.android.complat.utils.BitmapUtils;
import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.complat.utils.FileUtils;
import com.eldero.android.complat.utils.NetworkUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.utils.UtilsInit;
import com.eldero.android.complat.widget.dialog.JmTipDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述: <选图model>
 */
public class ChooseImageModel {

    /**
     * Success carries a result object, either a Map for uploads or the saved path String for
     * saves, plus a user-facing message; failure carries only a message.
     */
    public interface UploadCallback {
        void onSuccess(Object path, String msg);

        void onFail(String msg);
    }

    public void uploadImg(Context mContext, ArrayList<File> filelist, UploadCallback callback) {
        // With no network the method returns after a toast, and the callback is never invoked.
        if ("none".equals(NetworkUtils.getNetworkType())) {
            ToastUtils.showShort("网络连接异常！");
            return;
        }
        //时间戳
        long timestamp = System.currentTimeMillis();
        //动态口令
        String tokenuuid = EncryptUtils.encryptMD5ToString(timestamp + "YOUR_TOKEN_SALT" + ConstantNew.UUID);
        Map<String, File> files = new HashMap<>();
        // Form field names: the first file is "picfile" and later ones append their index, so
        // three files give picfile, picfile1, picfile2. A null list yields an empty map, and the
        // request is still sent.
        for (int i = 0; filelist != null && i < filelist.size(); i++) {
            if (i == 0) {
                files.put("picfile", filelist.get(i));
            } else {
                files.put("picfile" + i, filelist.get(i));
            }
        }

        JmTipDialog mTipDialog = new JmTipDialog.Builder(mContext).setIconType(1).setTipWord("正在上传图片...").create();
        mTipDialog.show();
        Map<String, String> header = new HashMap<>();
        header.put("udid", ConstantNew.UUID);
        // Uses the same timestamp that went into tokenuuid, so the uniquecode header and the token
        // always describe one moment.
        header.put("uniquecode", String.valueOf(timestamp));
        header.put("tokenuuid", tokenuuid);
        JPaaSRequest.upload("jmopennzjk", "mtwjsc", header, null, null, files, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                mTipDialog.dismiss();
                String[] picPaths = null;
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // A missing code defaults to "0", which is treated as failure; only the string
                    // "200" passes.
                    String code = jsonObject.optString("code", "0");
                    if ("200".equals(code)) {
                        // optString returns a nested object's JSON text, so "data" parses whether
                        // the reply carries it as an object or as an encoded string.
                        String JsonData = jsonObject.optString("data", "");
                        if (!StringUtils.isSpace(JsonData)) {
                            JSONObject jsonData = new JSONObject(JsonData);
                            String result = jsonData.optString("result", "false");
                            String picjsonArray = jsonData.optString("picjsonArray", "");
                            if ("true".equals(result)) {
                                // picjsonArray is a comma-separated string, not a JSON array:
                                // "a.jpg,b.jpg" becomes ["a.jpg", "b.jpg"].
                                picPaths = picjsonArray.split(",");
                                // Clears every entry in the upload folder, not only the files just
                                // sent.
                                deleteFile();//删除原始文件
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // picPaths stays null on a parse error or any non-success reply, which routes the
                // result to onFail.
                if (picPaths != null && callback != null) {
                    Map<String, String[]> maps = new HashMap<>();
                    maps.put("picPath", picPaths);
                    callback.onSuccess(maps, "图片保存到云端成功！");
                } else {
                    if (callback != null) {
                        callback.onFail("图片保存到云端失败！");
                    }
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                mTipDialog.dismiss();
                if (callback != null) {
                    callback.onFail("图片保存到云端失败！" + errMsg);
                }
            }
        });
    }

    public void uploadVideo(Context mContext, File mTmpFile, UploadCallback callback) {
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort("网络连接异常！");
            return;
        }
        //时间戳
        long timestamp = System.currentTimeMillis();
        //动态口令
        String tokenuuid = EncryptUtils.encryptMD5ToString(timestamp + "YOUR_TOKEN_SALT" + ConstantNew.UUID);
        // If the file is null or does not exist, nothing is sent and the callback is not invoked.
        if (mTmpFile != null && mTmpFile.exists()) {
            // Example: 62,914,560 bytes is exactly 60.0 MB and is allowed, but one more byte
            // exceeds the limit and is refused.
            double sizeM = FileUtils.getFileLength(mTmpFile) / 1024.0 / 1024.0;
            if (sizeM > 60) {
                ToastUtils.showShort("文件大于60M,不能进行上传");
                return;
            }
            JmTipDialog mTipDialog = new JmTipDialog.Builder(mContext).setIconType(1).setTipWord("正在上传视频...").create();
            mTipDialog.show();
            Map<String, String> header = new HashMap<>();
            header.put("udid", ConstantNew.UUID);
            header.put("uniquecode", String.valueOf(timestamp));
            header.put("tokenuuid", tokenuuid);
            JPaaSRequest.upload("jmopennzjk", "mtwjsc", header, "videofile", mTmpFile, null, new RequestCallBack<String>() {
                @Override
                public void onSuccess(String data) {
                    mTipDialog.dismiss();
                    String videoJson = null;
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        String code = jsonObject.optString("code", "0");
                        if ("200".equals(code)) {
                            String JsonData = jsonObject.optString("data", "");
                            if (!StringUtils.isSpace(JsonData)) {
                                JSONObject jsonData = new JSONObject(JsonData);
                                String result = jsonData.optString("result", "false");
                                if ("true".equals(result)) {
                                    // A reply with result "true" but no videojson key still
                                    // succeeds, with an empty string as the path.
                                    videoJson = jsonData.optString("videojson", "");
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    if (videoJson != null && callback != null) {
                        Map<String, String> maps = new HashMap<>();
                        maps.put("videoPath", videoJson);
                        callback.onSuccess(maps, "视频保存到云端成功！");
                    } else {
                        if (callback != null) {
                            callback.onFail("视频保存到云端失败！");
                        }
                    }
                }

                @Override
                public void onFail(int errCode, String errMsg) {
                    mTipDialog.dismiss();
                    if (callback != null) {
                        callback.onFail("视频保存到云端失败！" + errMsg);
                    }
                }
            });
        }
    }

    /**
     * 保存下载的图片
     *
     * @param imgUrl
     * @param callback
     */
    public void saveDownloadedPic(String imgUrl, UploadCallback callback) {
        // Names have one-second resolution, so two saves within the same second target the same
        // file name.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.CHINA);
        String dirName = Environment.getExternalStorageDirectory().getPath() + "/Pictures/" + UtilsInit.getApp().getPackageName() + "/";
        String fileName = simpleDateFormat.format(new Date()) + ".jpg";
        // The path is built up front so that both the downloader and the success callback use it,
        // rather than the File passed to onSuccess.
        String savePath = dirName + fileName;
        HttpUtils.downLoad(imgUrl).setDirName(dirName)
                .setFileName(fileName).execute(new RequestCallBack<File>() {
                    @Override
                    public void onSuccess(File data) {
                        savePic2Gallery(savePath);
                        if (callback != null) {
                            callback.onSuccess(savePath, "保存成功！");
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        if (callback != null) {
                            callback.onFail("保存失败");
                        }
                    }
                });
    }

    /**
     * 保存Base64图片
     *
     * @param base64String
     * @param callback
     */
    public void saveBase64Pic(String base64String, UploadCallback callback) {
        // Base64.decode throws IllegalArgumentException on malformed input; it is not caught here
        // and reaches the caller.
        byte[] imgByte = Base64.decode(base64String,Base64.DEFAULT);
        Bitmap bitmap = BitmapFactory.decodeByteArray(imgByte,0,imgByte.length);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.CHINA);
        String savePath = Environment.getExternalStorageDirectory().getPath()
                + "/Pictures/" + UtilsInit.getApp().getPackageName() + "/" + simpleDateFormat.format(new Date()) + ".jpg";
        // Gallery registration and the success callback happen only after the JPEG has been
        // written.
        if (!BitmapUtils.save(bitmap,savePath, Bitmap.CompressFormat.JPEG)) {
            if (callback != null) {
                callback.onFail("保存失败");
            }
            return;
        }
        savePic2Gallery(savePath);
        if (callback != null) {
            callback.onSuccess(savePath, "保存成功！");
        }
    }

    public void savePic2Gallery(String imgPath) {
        try {
            // From KitKat on, a single-file scan is requested; older releases get a media-mounted
            // broadcast for the whole external storage.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                File file = new File(imgPath);
                Uri contentUri = Uri.fromFile(file);
                mediaScanIntent.setData(contentUri);
                UtilsInit.getApp().sendBroadcast(mediaScanIntent);
            } else {
                UtilsInit.getApp().sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory())));
            }
        } catch (Exception ex) {
            // Broadcast failures are only logged, so callers still report success after calling
            // this.
            ex.printStackTrace();
        }
    }

    private void deleteFile() {
        File dir = new File(ConstantNew.JSSDK_UPLOADFOLDER);//目录路径
        // listFiles returns null when the folder does not exist or cannot be read.
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        if (files.length == 0) {
            return;
        }
        for (File f : files) {
            // 先重命名再删除
            File to = new File(f.getAbsolutePath() + System.currentTimeMillis());
            // Each entry is renamed by appending the current millisecond count, and the renamed
            // entry is then deleted; if the rename fails, the original is left in place.
            if (f.renameTo(to)) {
                to.delete();
            }
        }
    }
}
