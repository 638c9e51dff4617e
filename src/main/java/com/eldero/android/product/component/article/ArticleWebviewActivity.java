/*
 * Shows an article in the shared web view screen and adds a share button to its top bar.
 * intentArticle packs the InfoBean and its URL and title into the launch intent, and initView
 * reads the bean back, hides the collect icon and shows or hides the share icon depending on
 * BaseConfig.OPEN_SHARE. initView also runs saveDefaultImage, which sets the share image directory
 * and writes a fallback PNG. shareArticle needs both the bean and that directory, since it builds
 * the share dialog from the bean's title, URL and first image.
 */
package com.eldero.android.product.component.article;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.wechat.friends.Wechat;

import com.eldero.android.complat.utils.BitmapUtils;
import com.eldero.android.complat.utils.DoubleClickUtils;
import com.eldero.android.complat.utils.FileUtils;
import com.eldero.android.complat.utils.SDCardUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.jssdklib.intent.WebviewActivity;
import com.eldero.android.product.R;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.photobrowse.PhotoPresenter;
import com.eldero.android.product.config.BaseConfig;

public class ArticleWebviewActivity extends WebviewActivity {

    private InfoBean infoEntity;
    private PhotoPresenter presenter;
    private String shareImgPath;

    /**
     * The generic share extras are left empty and HAS_SHARE is false; sharing for this screen
     * comes from its own share icon wired up in initView.
     */
    public static void intentArticle(Context context, InfoBean infoEntity) {
        Intent intent = new Intent();
        intent.putExtra("INFO_ENTITY", infoEntity);
        intent.setClass(context, ArticleWebviewActivity.class);
        intent.putExtra("URL", infoEntity.getUrl());
        intent.putExtra("TITLE", infoEntity.getInfotitle());
        intent.putExtra("ISGOBACK", "");//是否可以返回 true  false
        intent.putExtra("TOP_TYOE", "");//TOP_TYOE 目前显示home back  两个是三个页面
        intent.putExtra("HAS_SHARE", false);//是否分享
        intent.putExtra("SHARE_TITLE", "");//分享标题
        intent.putExtra("SHARE_TEXT", "");//分享文本内容
        intent.putExtra("SHARE_URL", "");//分享地址
        intent.putExtra("IMAGE_PATH", "");//分享图标
        intent.putExtra("IMAGE_URL", "");//分享图标网络地址
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        super.initView();
        presenter = new PhotoPresenter();
        if (getIntent() != null) {
            // infoEntity stays null when the intent is missing or lacks the extra; shareArticle
            // dereferences it, so the activity should be started through intentArticle.
            infoEntity = getIntent().getParcelableExtra("INFO_ENTITY");
        }
        ImageView collectView = findViewById(R.id.top_collect_iv);
        ImageView shareView = findViewById(R.id.top_share_iv);
        collectView.setVisibility(View.GONE);
        // This unconditional VISIBLE is overridden right after by the config check, which alone
        // decides visibility.
        shareView.setVisibility(View.VISIBLE);
        if (BaseConfig.OPEN_SHARE) {
            shareView.setVisibility(View.VISIBLE);
        } else {
            shareView.setVisibility(View.GONE);
        }
        shareView.setOnClickListener(v -> {
            // Ignores a rapid second tap so only one share dialog opens.
            if (DoubleClickUtils.isDoubleClick()) {
                return;
            }
            shareArticle();
        });
        // Must run before any share, because it sets the directory that shareArticle builds image
        // paths from.
        saveDefaultImage();
    }


    private void shareArticle() {
        String shareUrl = infoEntity.getUrl();
        String infotitle = infoEntity.getInfotitle();
        OnekeyShare oks = new OnekeyShare();
        oks.setTitle(infotitle);
        oks.setTitleUrl(shareUrl);
        oks.setText(infotitle + shareUrl);
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams params) {
                // For the WeChat friends platform, a share with a URL goes out as a web page and
                // one without a URL goes out as a plain image.
                if (platform.getName().equals(Wechat.NAME)) {
                    if (!StringUtils.isEmpty(shareUrl)) {
                        params.setShareType(Platform.SHARE_WEBPAGE);
                    } else {
                        params.setShareType(Platform.SHARE_IMAGE);
                    }
                }
            }
        });

        // imageurl is comma-separated and only the first entry is used: for "a.jpg,b.jpg" and info
        // id "42", a.jpg is handed to savaSharePic and the image path becomes the share directory
        // plus "42.png". Without images the fallback default.png is used.
        if (infoEntity.getImageurl() != null && !"".equals(infoEntity.getImageurl())) {
            String[] urls = infoEntity.getImageurl().split(",");
            presenter.savaSharePic(infoEntity.getInfoId(), urls[0]);
            oks.setImagePath(shareImgPath + infoEntity.getInfoId() + ".png");
        } else {
            oks.setImagePath(shareImgPath + "default.png");
        }
        if (infoEntity.getImageurl() != null) {
            oks.setImageUrl(infoEntity.getImageurl().split(",")[0]);
        }
        oks.setUrl(shareUrl);
        // 启动分享GUI
        oks.setSilent(false);
        oks.show(this);

    }

    private void saveDefaultImage() {
        try {
            // Any exception here is swallowed, leaving shareImgPath null, so share image paths
            // would then start with "null".
            shareImgPath = SDCardUtils.getCachePath(Environment.DIRECTORY_PICTURES) + "/share/";
            // The launcher icon is decoded and written only when default.png does not exist yet,
            // so it is stored once and reused afterwards.
            if (!FileUtils.isFileExists(shareImgPath + "default.png")) {
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_qcb_launcher);
                BitmapUtils.save(bitmap, shareImgPath + "default.png", Bitmap.CompressFormat.PNG);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.lightapp_webview;
    }

}
