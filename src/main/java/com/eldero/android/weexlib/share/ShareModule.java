/*
 * Backs a Weex module method that opens a share sheet for a title, link, text and picture sent as
 * JSON, then reports the outcome to the page's callback. Before building the sheet, it fixes the
 * share directory and writes a fallback picture there. A picture named after the title is used
 * when an image URL is given and the name stays inside that directory, and it is downloaded if
 * absent. The fields hold the latest request, so each call overwrites them.
 */
package com.eldero.android.weexlib.share;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.wechat.friends.Wechat;

import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.utils.BitmapUtils;
import com.eldero.android.complat.utils.FileUtils;
import com.eldero.android.complat.utils.SDCardUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.utils.ElderoCallback;
import com.eldero.android.weexlib.R;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 社交分享（"DHShare"），与 jssdklib SharePlugin 相同：onMenuShare 打开分享面板，结果回调页面。
 */
public class ShareModule extends WXModule {
    private String titleStr = "";
    private String shareUrlStr = "";
    private String contentStr = "";
    private String imageStr = "";
    private String shareImgPath = "";

    /**
     * 分享
     */
    @JSMethod
    public void onMenuShare(String param, final JSCallback callback) throws JSONException {
        // With no context there is nothing to show the sheet on, so the call returns and the
        // callback is never invoked.
        if (null == mWXSDKInstance.getContext()) {
            return;
        }
        // Malformed JSON throws JSONException out of the method; absent keys read as empty
        // strings.
        JSONObject obj = new JSONObject(param);
        titleStr = obj.optString("titleStr", "");
        shareUrlStr = obj.optString("shareUrlStr", "");
        contentStr = obj.optString("contentStr", "");
        imageStr = obj.optString("imageStr", "");
        // Must run before the image check below, since it sets shareImgPath, which isInShareDir
        // and the image paths use.
        saveDefaultImage();

        OnekeyShare oks = new OnekeyShare();
        oks.setTitle(titleStr);
        oks.setTitleUrl(shareUrlStr);
        oks.setText(contentStr);
        //微信分享需要url和type
        oks.setUrl(shareUrlStr);
        // Example: title News with an image URL gives the path shareImgPath + News.png; an empty
        // image URL, or a title such as ../x that leads out of the directory, falls back to
        // default.png.
        if (!StringUtils.isEmpty(imageStr) && isInShareDir(titleStr + ".png")) {
            oks.setImageUrl(imageStr);
            saveImage();
            oks.setImagePath(shareImgPath + titleStr + ".png");
        } else {
            if (!StringUtils.isEmpty(imageStr)) {
                oks.setImageUrl(imageStr);
            }
            oks.setImagePath(shareImgPath + "default.png");
        }
        // For the Wechat platform, no link means sending a picture; otherwise a web page is sent.
        oks.setShareContentCustomizeCallback((platform, paramsToShare) -> {
            if (platform.getName().equals(Wechat.NAME)) {
                paramsToShare.setShareType(StringUtils.isEmpty(shareUrlStr) ? Platform.SHARE_IMAGE : Platform.SHARE_WEBPAGE);
            }
        });
        oks.setCallback(new ShareCallback() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                if (null != callback) {
                    callback.invoke(ElderoCallback.success("分享成功"));
                }
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                // Calling super keeps the toast, and the page also gets an error map whose message
                // matches it.
                super.onError(platform, i, throwable);
                if (null != callback) {
                    callback.invoke(ElderoCallback.error("分享失败"));
                }
            }

            @Override
            public void onCancel(Platform platform, int i) {
                super.onCancel(platform, i);
                if (null != callback) {
                    callback.invoke(ElderoCallback.error("分享已取消"));
                }
            }
        });
        oks.setSilent(false);
        oks.show(mWXSDKInstance.getContext());
    }

    private void saveImage() {
        // An image already saved under this title is reused, so later shares with the same title
        // skip the download even if the image URL differs.
        if (FileUtils.isFileExists(shareImgPath + titleStr + ".png")) {
            return;
        }
        // Both download results are ignored; what counts is the file left at shareImgPath plus the
        // title and .png.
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

    private boolean isInShareDir(String fileName) {
        try {
            File base = new File(shareImgPath).getCanonicalFile();
            File target = new File(base, fileName).getCanonicalFile();
            // Compares canonical paths with a trailing separator, so a sibling directory such as
            // share2 does not count as inside share.
            return target.getPath().startsWith(base.getPath() + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    private void saveDefaultImage() {
        try {
            // The directory path ends with /, so file names are appended directly.
            shareImgPath = SDCardUtils.getCachePath(Environment.DIRECTORY_PICTURES) + "/share/";
            if (!FileUtils.isFileExists(shareImgPath + "default" + ".png")) {
                Resources res = mWXSDKInstance.getContext().getResources();
                Bitmap bmp = BitmapFactory.decodeResource(res, R.drawable.qcb_logo);
                BitmapUtils.save(bmp, shareImgPath + "default" + ".png", Bitmap.CompressFormat.PNG);
            }
        } catch (Exception e) {
            // Any failure here is only logged, and sharing goes on with whatever path was set.
            e.printStackTrace();
        }
    }
}
