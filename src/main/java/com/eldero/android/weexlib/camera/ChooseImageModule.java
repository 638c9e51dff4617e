/*
 * Bridges Weex script calls to the camera, the gallery and the video picker, then returns pictures
 * to the script either as Base64 strings or as an upload result. Each public entry point stores
 * the JS callback, the result type and the edit flag in fields, asks for runtime permissions and
 * starts an activity for result. onActivityResult then reads those same fields to decide whether
 * to open the image editor, encode the picture, or compress and upload it. Because this state
 * lives on the module, a launch must come before its matching result, and a newer request replaces
 * the callback of an older one.
 */
package com.eldero.android.weexlib.camera;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;
import android.widget.Toast;

import com.eldero.android.complat.jpaas.ConstantNew;
import com.eldero.android.complat.utils.BitmapUtils;
import com.eldero.android.complat.utils.IOUtil;
import com.eldero.android.complat.utils.IntentUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.audioRecoder.AudioTimeUtils;
import com.eldero.android.complat.widget.choose_image.MultiImageSelectorActivity;
import com.eldero.android.complat.widget.choose_image.utils.FileUtils;
import com.eldero.android.complat.widget.dialog.JmBottomSheetDialog;
import com.eldero.android.complat.widget.edit_image.IMGEditActivity;
import com.eldero.android.utils.ElderoCallback;
import com.eldero.android.weexlib.R;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

@SuppressLint("CheckResult")
public class ChooseImageModule extends WXModule {

    /**
     * Subscription from the camera-and-storage permission request in takePhotos; onActivityDestroy
     * disposes it.
     */
    private Disposable tpDisposable;
    private Disposable caDisposable;
    /**
     * Shared by takeVideos, chooseLocalVideo and saveImage, so it holds only the most recent of
     * their permission subscriptions.
     */
    private Disposable tvDisposable;

    //压缩文件中转List
    private ArrayList<File> filelist;
    //压缩目标大小
    private Double filesize = 500.00;
    /**
     * Copied from the JS call: "0" makes pictures come back as Base64, and any other value,
     * including null, makes them compressed and uploaded.
     */
    private String resType;
    /**
     * Set from the "isEdit" flag of mParam; decides whether a captured or chosen picture first
     * goes through IMGEditActivity, and limits gallery selection to one picture.
     */
    private boolean isEditImage = false;
    /**
     * Set from "isEdit" in takeVideos and read by intentVideo before it builds the capture intent.
     */
    private boolean isEditVideo = false;


    /**
     * Holds the camera output file, the editor's save target, or the video resolved from a
     * returned Uri, depending on which request ran last; onActivityResult reads it back.
     */
    private File mTmpFile;
    /**
     * Callback of the most recent launching call; each result path invokes it at most once, with
     * either success or error.
     */
    private JSCallback mCallback;

    /**
     * Disposing stops any pending permission result from reaching lambdas that would start
     * activities on the destroyed page.
     */
    @Override
    public void onActivityDestroy() {
        super.onActivityDestroy();
        if (tpDisposable != null) {
            tpDisposable.dispose();
        }
        if (caDisposable != null) {
            caDisposable.dispose();
        }
        if (tvDisposable != null) {
            tvDisposable.dispose();
        }
    }

    /**
     * json拍照 (图片) resType为"0"时返回文件base64，否则上传文件
     */
    @JSMethod
    public void choosePhotos(String resType, final JSCallback callback, String mParam) {
        // Position 0 of the sheet opens the camera and position 1 the gallery; both receive the
        // same resType, callback and mParam.
        JmBottomSheetDialog dialog = new JmBottomSheetDialog.Builder(mWXSDKInstance.getContext())
                .addItems(new String[]{"拍照", "从相册中获取"})
                .setItemClickListener((item, position) -> {
                    switch (position) {
                        case 0:
                            takePhotos(resType, callback, mParam);
                            break;
                        case 1:
                            choosePhotosFromLibrary(resType, callback, mParam);
                            break;
                    }
                })
                .create();

        dialog.show();
    }

    /**
     * json拍照 全部
     */
    @JSMethod
    public void chooseAll(String resType, final JSCallback callback, String mParam) {
        // Positions follow the order of the labels: video capture, photo capture, then gallery;
        // the video path does not use resType.
        JmBottomSheetDialog dialog = new JmBottomSheetDialog.Builder(mWXSDKInstance.getContext())
                .addItems(new String[]{"拍摄", "拍照", "从相册中获取"})
                .setItemClickListener((item, position) -> {
                    switch (position) {
                        case 0:
                            takeVideos(callback, mParam);
                            break;
                        case 1:
                            takePhotos(resType, callback, mParam);
                            break;
                        case 2:
                            choosePhotosFromLibrary(resType, callback, mParam);
                            break;
                    }
                })
                .create();

        dialog.show();
    }

    /**
     * json拍摄 (视频)
     */
    @JSMethod
    public void chooseVideos(final JSCallback callback, String mParam) {
        // Position 0 records a new video and position 1 picks an existing one; chooseLocalVideo
        // takes no mParam, so no edit flag is read on that path.
        JmBottomSheetDialog dialog = new JmBottomSheetDialog.Builder(mWXSDKInstance.getContext())
                .addItems(new String[]{"拍视频", "选取视频"})
                .setItemClickListener((item, position) -> {
                    switch (position) {
                        case 0:
                            takeVideos(callback, mParam);
                            break;
                        case 1:
                            chooseLocalVideo(callback);
                            break;
                    }
                })
                .create();

        dialog.show();
    }

    /**
     * json拍照 (图片)
     */
    @JSMethod
    public void takePhotos(String resType, final JSCallback callback, String mParam) {
        // These fields must be set before the camera starts, because onActivityResult reads them
        // when the picture returns.
        this.resType = resType;
        mCallback = callback;
        // optBoolean gives false when "isEdit" is absent; if mParam cannot be parsed, the error is
        // only printed and isEditImage keeps its value from an earlier call.
        try {
            JSONObject jsonData = new JSONObject(mParam);
            isEditImage = jsonData.optBoolean("isEdit");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        final Activity context = (Activity) mWXSDKInstance.getContext();
        RxPermissions mRxPermissions = new RxPermissions(context);
        // RxPermissions.request emits true only when every listed permission is granted, so a
        // refused storage permission also blocks the camera.
        tpDisposable = mRxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        intentCamera(context);
                    } else {
                        ToastUtils.showShort("您已拒绝权限，无法使用拍照组件");
                    }
                });
    }

    /**
     * json拍照 (从相册中选取)
     */
    @JSMethod
    public void choosePhotosFromLibrary(String resType, final JSCallback callback, String mParam) {
        this.resType = resType;
        mCallback = callback;
        try {
            JSONObject jsonData = new JSONObject(mParam);
            isEditImage = jsonData.optBoolean("isEdit");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        final Activity context = (Activity) mWXSDKInstance.getContext();
        RxPermissions mRxPermissions = new RxPermissions(context);
        // Only storage is requested because the gallery picker reads existing files; the picked
        // paths come back under IMAGE_CODE.
        caDisposable = mRxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        intentSelectImg(context);
                    } else {
                        ToastUtils.showShort("您已拒绝权限，无法使用选择相册组件");
                    }
                });
    }

    /**
     * json拍摄 (视频)
     */
    @JSMethod
    public void takeVideos(final JSCallback callback, String mParam) {
        mCallback = callback;
        try {
            JSONObject jsonData = new JSONObject(mParam);
            // Same parse rule as takePhotos, but here the flag goes to isEditVideo.
            isEditVideo = jsonData.optBoolean("isEdit");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        final Activity context = (Activity) mWXSDKInstance.getContext();
        RxPermissions mRxPermissions = new RxPermissions(context);
        tvDisposable = mRxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        intentVideo(context);
                    } else {
                        ToastUtils.showShort("您已拒绝权限，无法使用拍摄组件");
                    }
                });
    }

    /**
     * json选取本地视频
     */
    @JSMethod
    public void chooseLocalVideo(final JSCallback callback) {
        mCallback = callback;
        final Activity context = (Activity) mWXSDKInstance.getContext();
        RxPermissions mRxPermissions = new RxPermissions(context);
        // The picked video returns under LOCAL_VIDEO_CODE and is uploaded from onActivityResult.
        tvDisposable = mRxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        intentLocalVideo(context);
                    } else {
                        ToastUtils.showShort("您已拒绝权限，无法使用拍摄组件");
                    }
                });
    }

    /**
     * json保存
     */
    @JSMethod
    public void saveImage(String mParam, JSCallback callback) {
        // A parse failure is only printed, so the callback is not invoked in that case.
        try {
            JSONObject jsonData = new JSONObject(mParam);
            // The "data" string goes to savePic unchanged; "type" defaults to 0 when absent, which
            // selects saveDownloadedPic.
            String baseView = jsonData.optString("data");
            int type = jsonData.optInt("type");
            final Activity context = (Activity) mWXSDKInstance.getContext();
            RxPermissions mRxPermissions = new RxPermissions(context);
            tvDisposable = mRxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(granted -> {
                        if (granted) {
                            savePic(baseView, type, callback);
                        } else {
                            ToastUtils.showShort("您已拒绝授权，将无法正常使用此功能！");
                        }
                    });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 跳转到系统拍照
     */
    private void intentCamera(Activity context) {
        try {
            // The camera app writes into this temp file; the CAPTURE_CODE branch later reads the
            // picture from this path, not from the returned Intent.
            mTmpFile = FileUtils.createTmpFile(context);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Capture starts only when the temp file exists on disk; otherwise the user sees an error,
        // no result arrives and mCallback is not invoked.
        if (mTmpFile != null && mTmpFile.exists()) {
            context.startActivityForResult(IntentUtils.getCameraIntent(mTmpFile), ConstantNew.CAPTURE_CODE);
        } else {
            ToastUtils.showShort(R.string.mis_error_image_not_exist);
            Toast.makeText(context, R.string.mis_error_image_not_exist, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 跳转到相册选择
     */
    private void intentSelectImg(Activity context) {
        Intent intent = new Intent(context, MultiImageSelectorActivity.class);
        // 编辑图片时只能选择一张
        if (isEditImage) {
            intent.putExtra("max_select_count", 1);
        } else {
            // Without editing, up to six pictures can be chosen, and all of them are encoded or
            // uploaded together.
            intent.putExtra("max_select_count", 6);
        }
        context.startActivityForResult(intent, ConstantNew.IMAGE_CODE);
    }

    /**
     * 跳转到系统拍摄视频
     */
    private void intentVideo(Activity context) {
        if (!isEditVideo) {
            Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            // A quality value of 1 asks for high quality, and EXTRA_DURATION_LIMIT is in seconds,
            // so a recording stops at 15 seconds.
            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
            intent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, 1048576011);
            intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 15);
            context.startActivityForResult(intent, ConstantNew.TAKE_VIDEO_CODE);
        }
    }

    /**
     * 跳转到选取本地视频
     */
    private void intentLocalVideo(Activity context) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("video/*");
        context.startActivityForResult(Intent.createChooser(intent, null), ConstantNew.LOCAL_VIDEO_CODE);
    }


    /**
     * 保存
     */
    private void savePic(String baseView, int type, JSCallback callback) {
        ChooseImageModel model = new ChooseImageModel();
        ChooseImageModel.UploadCallback saveCallback = new ChooseImageModel.UploadCallback() {
            @Override
            public void onSuccess(Object data, String msg) {
                if (callback != null) {
                    callback.invoke(ElderoCallback.success(data, msg));
                }
            }

            @Override
            public void onFail(String msg) {
                if (callback != null) {
                    callback.invoke(ElderoCallback.error(msg));
                }
            }
        };
        // Type 0 hands baseView to saveDownloadedPic and every other value to saveBase64Pic; both
        // report through saveCallback, which skips a null callback.
        if (type == 0) {
            model.saveDownloadedPic(baseView, saveCallback);
        } else {
            model.saveBase64Pic(baseView, saveCallback);
        }
    }

    /**
     * 当前类中用onActivityResult()方法来接收结果
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results split three ways: a successful result of any request except the editor, a
        // successful editor result, and every other outcome, which is reported as cancelled.
        super.onActivityResult(requestCode, resultCode, data);
        // 处理返回的data,获取选择的照片
        if (resultCode == Activity.RESULT_OK && requestCode != ConstantNew.IMAGE_EDIT_CODE) {
            if (requestCode == ConstantNew.IMAGE_CODE) {
                // select_result carries the file paths of the chosen pictures as returned by
                // MultiImageSelectorActivity.
                ArrayList<String> select_list = data.getStringArrayListExtra("select_result");
                if (isEditImage) {
                    Activity context = (Activity) mWXSDKInstance.getContext();
                    Intent intent = new Intent(context, IMGEditActivity.class);
                    // The editor saves into a new temp file, leaving the selected file as it
                    // is. The IMAGE_EDIT_CODE branch later reads the edited image back from
                    // mTmpFile.
                    try {
                        mTmpFile = FileUtils.createTmpFile(context);
                    } catch (IOException e) {
                        e.printStackTrace();
                        ToastUtils.showShort(R.string.mis_error_image_not_exist);
                        // Returning here leaves mCallback uninvoked; the user only sees the toast.
                        return;
                    }
                    // Only the first path is edited; isEditImage already limited the selection to
                    // one picture.
                    Uri uri = Uri.parse("file://" + select_list.get(0));
                    intent.putExtra("IMAGE_URI", uri);
                    intent.putExtra("IMAGE_SAVE_PATH", mTmpFile);
                    context.startActivityForResult(intent, ConstantNew.IMAGE_EDIT_CODE);
                } else {
                    try {
                        // Each path becomes one Base64 string in picPath, in selection order;
                        // videoPath is always an empty string on this path.
                        if ("0".equals(resType)) {
                            ArrayList<String> picPathList = new ArrayList<>();
                            for (String path : select_list) {
                                picPathList.add(encodeImage(path));
                            }
                            Map<String, Object> map = new HashMap<>();
                            map.put("picPath", picPathList);
                            map.put("videoPath", "");
                            if (mCallback != null) {
                                mCallback.invoke(ElderoCallback.success(map, "base64"));
                            }
                        } else {
                            // filelist is reset before compressImage, which appends to it, so it
                            // then holds exactly the files that uploadImg sends.
                            filelist = new ArrayList<>();
                            for (String path : select_list) {
                                File file = new File(path);
                                String timeStamp = AudioTimeUtils.getTimestamp();
                                String filename = file.getName();
                                // The copy keeps only the extension: "IMG_1.jpg" becomes the
                                // timestamp plus ".jpg". For a name without a dot, lastIndexOf
                                // gives -1, so substring(0) keeps the whole name, e.g. the
                                // timestamp plus ".photo".
                                String savepath = ConstantNew.JSSDK_UPLOADFOLDER +
                                        timeStamp + "." + filename.substring(filename.lastIndexOf(".") + 1);
                                //拷贝之后压缩
                                if (com.eldero.android.complat.utils.FileUtils.copyFile(file.getAbsolutePath(), savepath)) {
                                    // Compression decodes from the original path and overwrites
                                    // only the copy, so the selected file is left as it is; a
                                    // picture whose copy fails is left out of the upload.
                                    compressImage(new File(savepath), path);
                                }
                            }
                            uploadImg();
                        }
                    } catch (Exception e) {
                        // Any exception from encoding, copying or compressing becomes a single
                        // error callback, even if some pictures were already handled.
                        e.printStackTrace();
                        if (mCallback != null) {
                            mCallback.invoke(ElderoCallback.error("图片处理失败"));
                        }
                    }
                }
            } else if (requestCode == ConstantNew.CAPTURE_CODE) {
                // The editor reads the captured picture from mTmpFile and saves into that same
                // file, so the IMAGE_EDIT_CODE branch finds the edited version there.
                if (isEditImage) {
                    Activity context = (Activity) mWXSDKInstance.getContext();
                    Intent intent = new Intent(context, IMGEditActivity.class);
                    Uri uri = Uri.parse("file://" + mTmpFile.getPath());
                    intent.putExtra("IMAGE_URI", uri);
                    intent.putExtra("IMAGE_SAVE_PATH", mTmpFile);
                    context.startActivityForResult(intent, ConstantNew.IMAGE_EDIT_CODE);
                } else {
                    try {
                        if ("0".equals(resType)) {
                            ArrayList<String> picPathList = new ArrayList<>();
                            picPathList.add(encodeImage(mTmpFile.getAbsolutePath()));
                            Map<String, Object> map = new HashMap<>();
                            map.put("picPath", picPathList);
                            map.put("videoPath", "");
                            if (mCallback != null) {
                                mCallback.invoke(ElderoCallback.success(map, "base64"));
                            }
                        } else {
                            filelist = new ArrayList<>();
                            // Source and target are the same file here, so compressImage replaces
                            // the camera output with its compressed form.
                            compressImage(mTmpFile, mTmpFile.getAbsolutePath());
                            uploadImg();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (mCallback != null) {
                            mCallback.invoke(ElderoCallback.error("图片处理失败"));
                        }
                    }
                }
            } else if (requestCode == ConstantNew.TAKE_VIDEO_CODE) {
                // Both video branches turn the returned content Uri into a File in mTmpFile before
                // uploading; a null Uri ends the flow without calling mCallback.
                Uri uri = data.getData();
                if (uri != null) {
                    mTmpFile = com.eldero.android.complat.utils.FileUtils.getFileFromUri((Activity) mWXSDKInstance.getContext(), uri);
                    uploadVideo();
                }
            } else if (requestCode == ConstantNew.LOCAL_VIDEO_CODE) {
                Uri uri = data.getData();
                if (uri != null) {
                    mTmpFile = com.eldero.android.complat.utils.FileUtils.getFileFromUri((Activity) mWXSDKInstance.getContext(), uri);
                    uploadVideo();
                }
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == ConstantNew.IMAGE_EDIT_CODE) {
            // mTmpFile is the editor's save target set in the gallery or camera branch, so the
            // edited picture gets the same choice between encoding and uploading.
            try {
                if ("0".equals(resType)) {
                    ArrayList<String> picPathList = new ArrayList<>();
                    picPathList.add(encodeImage(mTmpFile.getAbsolutePath()));
                    Map<String, Object> map = new HashMap<>();
                    map.put("picPath", picPathList);
                    map.put("videoPath", "");
                    if (mCallback != null) {
                        mCallback.invoke(ElderoCallback.success(map, "base64"));
                    }
                } else {
                    filelist = new ArrayList<>();
                    compressImage(mTmpFile, mTmpFile.getAbsolutePath());
                    uploadImg();
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (mCallback != null) {
                    mCallback.invoke(ElderoCallback.error("图片处理失败"));
                }
            }
        } else {
            // Reached for a cancelled or failed result of any request code that is routed to this
            // module.
            if (mCallback != null) {
                mCallback.invoke(ElderoCallback.error("已取消"));
            }
        }
    }

    //图片转base64
    private String encodeImage(String path) {
        //根据图片的路径来生成bitmap
        int maxwidth = 480;//默认图片最大宽度
        int maxheight = 800;//默认图片最大高度
        // Decoding is bounded by the 480 by 800 limits before any JPEG encoding.
        Bitmap bm = BitmapUtils.getBitmap(path, maxwidth, maxheight);
        //创建一个字节流
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        //将bm转化为字节流 使用jpeg格式 图片的质量为40
        bm.compress(Bitmap.CompressFormat.JPEG, 40, baos);
        // The check uses the encoded length in KB, e.g. 614400 bytes gives 600, above 500.
        long sizen = baos.size() / 1024;

        // Integer division truncates: 512999 bytes gives 500, which is not above filesize, so
        // quality 40 is kept, while 513024 bytes gives 501 and triggers the second pass. Only two
        // passes are tried, so the result can still exceed 500 KB.
        if (sizen > filesize) {
            //如果依然大于固定上传质量，再压缩一次图片，这次压缩就模糊一些
            baos.reset();
            bm.compress(Bitmap.CompressFormat.JPEG, 30, baos);
        }
        // After the reset only the quality-30 bytes remain, so exactly one encoding is returned;
        // Base64.DEFAULT inserts line breaks into the output.
        byte[] bytes = baos.toByteArray();
        //将字节流转化成base64字符串
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    //过程中执行压缩
    private void compressImage(File f, String path) throws FileNotFoundException {
        //根据图片的路径来生成bitmap
        int maxwidth = 480;
        int maxheight = 800;
        // The bitmap must be decoded before the FileOutputStream opens, because f and path can
        // name the same file and opening the stream truncates it.
        Bitmap bm = BitmapUtils.getBitmap(path, maxwidth, maxheight);
        FileOutputStream fos = new FileOutputStream(f);
        try {
            bm.compress(Bitmap.CompressFormat.JPEG, 40, fos);
        } finally {
            IOUtil.closeQuietly(fos);
        }
        // Size is in KB: 614400 bytes / 1024 = 600, which is above filesize (500), so the file is
        // rewritten with a quality-30 pass.
        long sizen = com.eldero.android.complat.utils.FileUtils.getFileLength(f) / 1024;
        // The second pass re-encodes from the decoded bitmap, not from the quality-40 JPEG already
        // on disk.
        if (sizen > filesize) {
            fos = new FileOutputStream(f);
            try {
                bm.compress(Bitmap.CompressFormat.JPEG, 30, fos);
            } finally {
                IOUtil.closeQuietly(fos);
            }
        }
        // f is added even if it is still above 500 KB after the second pass; callers must create
        // filelist first.
        filelist.add(f);
    }

    /**
     * 图片上传
     */
    private void uploadImg() {
        // Sends every file in filelist with the page context; the success data and message go to
        // the script unchanged.
        ChooseImageModel model = new ChooseImageModel();
        model.uploadImg(mWXSDKInstance.getContext(), filelist, new ChooseImageModel.UploadCallback() {
            @Override
            public void onSuccess(Object data, String msg) {
                if (mCallback != null) {
                    mCallback.invoke(ElderoCallback.success(data, msg));
                }
            }

            @Override
            public void onFail(String msg) {
                if (mCallback != null) {
                    mCallback.invoke(ElderoCallback.error(msg));
                }
            }
        });
    }

    /**
     * 视频上传
     */
    private void uploadVideo() {
        ChooseImageModel model = new ChooseImageModel();
        // Uploads the single video file in mTmpFile and reports through mCallback in the same way
        // as uploadImg.
        model.uploadVideo(mWXSDKInstance.getContext(), mTmpFile, new ChooseImageModel.UploadCallback() {
            @Override
            public void onSuccess(Object data, String msg) {
                if (mCallback != null) {
                    mCallback.invoke(ElderoCallback.success(data, msg));
                }
            }

            @Override
            public void onFail(String msg) {
                if (mCallback != null) {
                    mCallback.invoke(ElderoCallback.error(msg));
                }
            }
        });
    }
}
