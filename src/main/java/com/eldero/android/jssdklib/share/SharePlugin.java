/*
 * Opens a OnekeyShare dialog for the "onMenuShare" action using the title, URL, text and image URL
 * read from the first argument. saveDefaultImage first sets shareImgPath to a "share" folder under
 * the cached pictures path and writes the app logo there as default.png if it is missing.
 * onMenuShare then attaches a local image: a cached "<title>.png" when it exists inside that
 * folder, otherwise default.png, while saveImage starts downloading "<title>.png" for later
 * shares. The fields are shared state set by execute, and shareImgPath must be set before
 * onMenuShare reads it.
 */
package com.eldero.android.jssdklib.share;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.wechat.friends.Wechat;

import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.jpaas.ConstantNew;
import com.eldero.android.complat.utils.BitmapUtils;
import com.eldero.android.complat.utils.FileUtils;
import com.eldero.android.complat.utils.SDCardUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.jssdklib.R;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SharePlugin extends CordovaPlugin {
    private String titleStr = "";
    private String shareUrlStr = "";
    private String contentStr = "";
    private String imageStr = "";
    private String shareImgPath = "";

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        if (!ConstantNew.GOT_SHARE_PLUGIN) {
            ToastUtils.showShort("社交分享组件未被开启");
            return true;
        }
        if ("onMenuShare".equals(action)) {
            JSONObject obj = args.optJSONObject(0);
            titleStr = obj.optString("titleStr", "");
            shareUrlStr = obj.optString("shareUrlStr", "");
            contentStr = obj.optString("contentStr", "");
            imageStr = obj.optString("imageStr", "");
            // Must run before onMenuShare, because it fills shareImgPath, which every image path
            // below is built from.
            saveDefaultImage();
            onMenuShare(callbackContext);
            return true;
        }
        return false;
    }

    /**
     * 分享
     */
    private void onMenuShare(CallbackContext callbackContext) {
        OnekeyShare oks = new OnekeyShare();
        oks.setTitle(titleStr);
        oks.setTitleUrl(shareUrlStr);
        oks.setText(contentStr);
        //微信分享需要url和type
        oks.setUrl(shareUrlStr);
        if (!StringUtils.isEmpty(imageStr)) {
            oks.setImageUrl(imageStr);
            // A title such as "a/../../b" resolves outside the share folder, so isInShareDir fails
            // and the default image is used.
            if (isInShareDir(titleStr + ".png") && FileUtils.isFileExists(shareImgPath + titleStr + ".png")) {
                oks.setImagePath(shareImgPath + titleStr + ".png");
            } else {
                // The download runs in the background, so this share still uses default.png; a
                // later share with the same title can find the cached file.
                saveImage();
                oks.setImagePath(shareImgPath + "default.png");
            }
        } else {
            oks.setImagePath(shareImgPath + "default.png");
        }
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                // Only WeChat parameters are adjusted: an empty share URL sends an image share,
                // otherwise a webpage share.
                if (platform.getName().equals(Wechat.NAME)) {
                    if (StringUtils.isEmpty(shareUrlStr)) {
                        paramsToShare.setShareType(Platform.SHARE_IMAGE);
                    } else {
                        paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                    }
                }
            }
        });
        // Only onComplete is overridden here, so success is reported only when the share
        // completes.
        oks.setCallback(new ShareCallback() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                if (null != callbackContext) {
                    callbackContext.success();
                }
            }
        });
        oks.setSilent(false);
        oks.show(cordova.getActivity());
    }

    /**
     * Returns early when there is no image URL, when the target name leaves the share folder, or
     * when the file is already cached. The download callbacks are empty, so the saved file is the
     * only effect.
     */
    private void saveImage() {
        if (!StringUtils.isEmpty(imageStr)) {
            if (!isInShareDir(titleStr + ".png")) {
                return;
            }
            if (FileUtils.isFileExists(shareImgPath + titleStr + ".png")) {
                return;
            }
            HttpUtils.downLoad(imageStr).setDirName(shareImgPath)
                    .setFileName(titleStr + ".png")
                    .execute(new RequestCallBack<File>() {
                        @Override
                        public void onSuccess(File data) {
                            //下载成功 本地缓存

                        }

                        @Override
                        public void onFail(int errCode, String errMsg) {

                        }
                    });
        }
    }

    /**
     * Canonicalizes both paths and requires the target to lie strictly under the base. Example:
     * base ".../share" with "t.png" gives ".../share/t.png", which is true. A name that resolves
     * to the base itself or outside it returns false, as does an IOException.
     */
    private boolean isInShareDir(String fileName) {
        try {
            File base = new File(shareImgPath).getCanonicalFile();
            File target = new File(base, fileName).getCanonicalFile();
            return target.getPath().startsWith(base.getPath() + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    private void saveDefaultImage() {
        try {
            // Exceptions are printed and swallowed, so the share dialog still opens even if
            // default.png could not be written.
            shareImgPath = SDCardUtils.getCachePath(Environment.DIRECTORY_PICTURES) + "/share/";
            if (!FileUtils.isFileExists(shareImgPath + "default" + ".png")) {
                Resources res = cordova.getActivity().getResources();
                Bitmap bmp = BitmapFactory.decodeResource(res, R.drawable.qcb_logo);
                BitmapUtils.save(bmp, shareImgPath + "default" + ".png", Bitmap.CompressFormat.PNG);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
