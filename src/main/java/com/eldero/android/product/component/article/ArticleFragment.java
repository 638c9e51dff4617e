/*
 * Shows one article inside a WebView, with an optional video header, reading preferences,
 * text-to-speech, and collect, comment and share actions, all driven through ArticlePresenter.
 * initView reads the fragment arguments and builds the bottom bar and the WebView. initData then
 * shows a loading dialog and asks the presenter for the collection state, the comment count and
 * the article; the presenter answers through showArticle, showCollectBtn, showCommentNum,
 * showEmptyView, toastMessage or setInfoDetail. Font size and line height, and background and text
 * colour, are stored in SPUtils under "font_pos" and "color_pos". They are mirrored in fields and
 * pushed into the page through the doZoom and doColor JavaScript functions. File-upload requests
 * from the page go out through startActivityForResult and are answered in onActivityResult.
 */
package com.eldero.android.product.component.article;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.eldero.android.complat.base.BaseFragment;
import com.eldero.android.complat.extensions.ContextExtKt;
import com.eldero.android.complat.jpaas.ConstantNew;
import com.eldero.android.complat.loader.LoaderUtils;
import com.eldero.android.complat.utils.BitmapUtils;
import com.eldero.android.complat.utils.DoubleClickUtils;
import com.eldero.android.complat.utils.FileUtils;
import com.eldero.android.complat.utils.SDCardUtils;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.utils.TtsUtil;
import com.eldero.android.complat.utils.UtilsInit;
import com.eldero.android.complat.widget.dialog.JmTipDialog;
import com.eldero.android.product.R;
import com.eldero.android.product.component.comment.CommentActivity;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.photobrowse.PhotoPresenter;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.databinding.ArticleFragmentBinding;
import com.eldero.android.weexlib.intent.WXPageActivity;

import java.util.HashMap;

/**
 * Acts as the ArticleContract.View for ArticlePresenter and as the single click listener for every
 * bottom-bar and picker control. initData relies on initView having already created the tip
 * dialog, the WebView and ttsUtil.
 */
public class ArticleFragment extends BaseFragment<ArticlePresenter, ArticleFragmentBinding> implements ArticleContract.View, View.OnClickListener {
    /**
     * Bundle keys that newInstance writes; INFO_ENTITY, INFO_TYPE, VIDEO_URL and VIDEO_IMG are
     * read back in initView.
     */
    public static final String INFO_ENTITY = "INFO_ENTITY";
    public static final String INFO_TYPE = "INFO_TYPE";
    public static final String VIDEO_URL = "VIDEO_URL";
    public static final String VIDEO_IMG = "VIDEO_IMG";
    public static final String FROM = "FROM";

    /**
     * Starts as an empty entity rather than null, so onClick can read share and speech fields
     * before showArticle replaces it.
     */
    private ArticleEntity mArticleEntity = new ArticleEntity();
    private PhotoPresenter photoPresenter;

    /**
     * Built in code rather than inflated, so setInfoDetail can destroy it and put a fresh instance
     * into the same container.
     */
    private WebView webView;

    /**
     * Two pending-upload slots. mUploadMessage takes a single Uri and pairs with
     * FILECHOOSER_RESULTCODE from the openFileChooser methods. uploadMessage takes a Uri[] and
     * pairs with REQUEST_SELECT_FILE from onShowFileChooser. onActivityResult delivers each one
     * once and then clears it.
     */
    private ValueCallback<Uri> mUploadMessage;
    private static final int FILECHOOSER_RESULTCODE = 200;
    public ValueCallback<Uri[]> uploadMessage;
    public static final int REQUEST_SELECT_FILE = 100;

    private InfoBean infoEntity;
    private String infotype;
    /**
     * Set only by showCollectBtn; onClick uses it to choose between cancelCollection and
     * collectInfo.
     */
    private boolean isCollection; //是否已收藏
    private JZVideoPlayerStandard videoView;
    private String videoUrl, videoImg;//视频地址和封面
    private JmTipDialog mTipDialog;

    /**
     * Directory path ending in "/share/", set by saveDefaultImage; file names such as
     * "default.png" or "<infoId>.png" are appended to it.
     */
    private String shareImgPath; //分享保存图片路径

    /**
     *默认字体大小M bg_color-背景颜色  text_color-文字颜色
     */
    private String font_size = "";
    /**
     * These stay empty until initBottomView finds a stored position it knows. onPageFinished and
     * the size handlers insert them verbatim into the doZoom and doColor script calls.
     */
    private String line_height = "";
    private String bg_color = "";
    private String text_color = "";

    /**
     * Created in initView; the pause, resume and destroy lifecycle methods and the voice button
     * all depend on it existing.
     */
    private TtsUtil ttsUtil;

    /**
     * Packs the article bean (as a Parcelable) and its type, video and origin strings into the
     * arguments, so they survive fragment recreation.
     */
    public static ArticleFragment newInstance(InfoBean infoEntity, String infoType, String videoUrl, String videoImg, String from) {
        Bundle arguments = new Bundle();
        arguments.putParcelable(INFO_ENTITY, infoEntity);
        arguments.putString(INFO_TYPE, infoType);
        arguments.putString(VIDEO_URL, videoUrl);
        arguments.putString(VIDEO_IMG, videoImg);
        arguments.putString(FROM, from);
        ArticleFragment fragment = new ArticleFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Detaches and destroys the WebView together with the view hierarchy.
     * JZVideoPlayer.releaseAllVideos is static, so it is called only when this fragment actually
     * inflated a player.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        destoryWebView();
        if (videoView != null) {
            JZVideoPlayer.releaseAllVideos();
        }
    }

    /**
     * Besides tearing down the WebView, speech and video, this reports the "leaved" event and asks
     * for score credit once per article. It pairs with the "clicked" report in initData and is
     * skipped when no article bean was ever set.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        destoryWebView();
        ttsUtil.TTSDestroy();
        if (videoView != null) {
            JZVideoPlayer.releaseAllVideos();
        }
        if(infoEntity != null){
            presenter.requestAddScore(infoEntity);
            presenter.reportAnalytics(infoEntity.getResourceId(),infoEntity.getInfoId(),"leaved");
        }
    }

    /**
     * Resumes speech on return only when isStartSpeaking reports true. This mirrors onPause, which
     * pauses while isSpeaking reports true.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (ttsUtil.isStartSpeaking()) {
            ttsUtil.TTSResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (ttsUtil.isSpeaking()) {
            ttsUtil.TTSonPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected ArticleFragmentBinding getBinding(LayoutInflater inflater, ViewGroup container) {
        return ArticleFragmentBinding.inflate(inflater,container,false);
    }

    /**
     * Order matters here. saveDefaultImage runs first so shareImgPath exists before any share. The
     * arguments are read before initBottomView, which calls infoEntity.getIscomment(). The tip
     * dialog is built last, so initData can only run after this.
     */
    @Override
    protected void initView(View view) {

        saveDefaultImage();
        binding.topToolbar.setLeftViewTint(ContextExtKt.getColor(getResources(), R.color.blue_00B7F4, null));
        // The toolbar back arrow acts only when the host is ArticleActivity; in any other host the
        // tap does nothing.
        binding.topToolbar.setOnLeftClickListener(() -> {
            if (getActivity() instanceof ArticleActivity) {
                getActivity().onBackPressed();
            }
        });

        Bundle bundle = getArguments();
        if (bundle != null) {
            infoEntity = bundle.getParcelable(INFO_ENTITY);
            infotype = bundle.getString(INFO_TYPE, "");
            videoUrl = bundle.getString(VIDEO_URL, "");
            videoImg = bundle.getString(VIDEO_IMG, "");
        }

        initBottomView();
        initWebView();

        // The video header is inflated only when the type string equals "6"; for every other type
        // videoView stays null and all the null checks skip it.
        if ("6".equals(infotype)) {
            initVideoView();
        }

        ttsUtil = new TtsUtil(requireActivity());
        mTipDialog = new JmTipDialog.Builder(getContext())
                .setIconType(1)
                .setTipWord("加载中")
                .create();
    }

    /**
     * The comment bar shows only when BaseConfig.OPEN_COMMENT is on and getIscomment() returns 1.
     * The share button follows BaseConfig.OPEN_SHARE alone.
     */
    private void initBottomView() {
        if (BaseConfig.OPEN_COMMENT && infoEntity.getIscomment() == 1) {
            binding.iscommentr1.setVisibility(View.VISIBLE);
        } else {
            binding.iscommentr1.setVisibility(View.GONE);
        }
        if(BaseConfig.OPEN_SHARE){
            binding.contentShare.setVisibility(View.VISIBLE);
        }else {
            binding.contentShare.setVisibility(View.GONE);
        }

        // font_pos defaults to 1, the M size. Each stored value 0 to 5 selects a size and
        // line-height pair and highlights the matching size0N label; for example, a stored 3 picks
        // the XL pair and colours size04. Any other value leaves the fields and the labels
        // unchanged.
        switch (SPUtils.init().getInt("font_pos", 1)) {
            case 0:
                font_size = BaseConfig.GOL_ARTICALTEXT_S_FONTSIZE;
                line_height = BaseConfig.GOL_TEXT_LINEHEIGHT_S;
                binding.size01.setTextColor(ContextExtKt.getColor(getResources(), R.color.app_theme_color, null));
                break;
            case 1:
                font_size = BaseConfig.GOL_ARTICALTEXT_M_FONTSIZE;
                line_height = BaseConfig.GOL_TEXT_LINEHEIGHT_M;
                binding.size02.setTextColor(ContextExtKt.getColor(getResources(), R.color.app_theme_color, null));
                break;
            case 2:
                font_size = BaseConfig.GOL_ARTICALTEXT_L_FONTSIZE;
                line_height = BaseConfig.GOL_TEXT_LINEHEIGHT_L;
                binding.size03.setTextColor(ContextExtKt.getColor(getResources(), R.color.app_theme_color, null));
                break;
            case 3:
                font_size = BaseConfig.GOL_ARTICALTEXT_XL_FONTSIZE;
                line_height = BaseConfig.GOL_TEXT_LINEHEIGHT_XL;
                binding.size04.setTextColor(ContextExtKt.getColor(getResources(), R.color.app_theme_color, null));
                break;
            case 4:
                font_size = BaseConfig.GOL_ARTICALTEXT_XXL_FONTSIZE;
                line_height = BaseConfig.GOL_TEXT_LINEHEIGHT_XXL;
                binding.size05.setTextColor(ContextExtKt.getColor(getResources(), R.color.app_theme_color, null));
                break;
            case 5:
                font_size = BaseConfig.GOL_ARTICALTEXT_XXXL_FONTSIZE;
                line_height = BaseConfig.GOL_TEXT_LINEHEIGHT_XXXL;
                binding.size06.setTextColor(ContextExtKt.getColor(getResources(), R.color.app_theme_color, null));
                break;
            default:
                break;
        }

        // color_pos defaults to 5, which gives "#FFFFFF" with "#333333". Each case holds the same
        // pair that the matching color0N click sends, so a reload reapplies the last choice.
        // Values such as 0 leave both fields as they were.
        switch (SPUtils.init().getInt("color_pos", 5)) {
            case 1:
                bg_color = "#0000ff";
                text_color = "#ffff00";
                break;
            case 2:
                bg_color = "#F5A623";
                text_color = "#0000ff";
                break;
            case 3:
                bg_color = "#000000";
                text_color = "#ffff00";
                break;
            case 4:
                bg_color = "#AAAAAA";
                text_color = "#000000";
                break;
            case 5:
                bg_color = "#FFFFFF";
                text_color = "#333333";
                break;
            default:
                break;
        }
        // Every control routes to onClick, which tells them apart by view id.
        binding.contentComment.setOnClickListener(this);
        binding.fontSet.setOnClickListener(this);
        binding.contentCollect.setOnClickListener(this);
        binding.contentShare.setOnClickListener(this);
        binding.voiceBtn.setOnClickListener(this);
        binding.bgBtn.setOnClickListener(this);
        binding.color01.setOnClickListener(this);
        binding.color02.setOnClickListener(this);
        binding.color03.setOnClickListener(this);
        binding.color04.setOnClickListener(this);
        binding.color05.setOnClickListener(this);
        binding.size01.setOnClickListener(this);
        binding.size02.setOnClickListener(this);
        binding.size03.setOnClickListener(this);
        binding.size04.setOnClickListener(this);
        binding.size05.setOnClickListener(this);
        binding.size06.setOnClickListener(this);
        binding.view.setOnClickListener(this);
    }

    /**
     * Inflates the ViewStub once and keeps the player hidden until showArticle reveals it.
     * FULLSCREEN_ORIENTATION is a static on JZVideoPlayer, so the setting applies to every player
     * in the process. The cover URL swaps "_middle" for "_source"; for example, "a_middle.jpg"
     * becomes "a_source.jpg".
     */
    private void initVideoView() {
        videoView = (JZVideoPlayerStandard) binding.videoViewstub.inflate();
        videoView.setVisibility(View.GONE);
        JZVideoPlayer.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
        videoView.setUp(videoUrl, 0, "");
        videoView.thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        new LoaderUtils.Builder()
                .into(videoView.thumbImageView)
                .load(videoImg.replace("_middle","_source"))
                .show();
    }

    /**
     * Each call creates a new WebView on the application context and appends it to
     * webviewLinearlayout. Callers must destroy the previous one first, as setInfoDetail does, or
     * two views would stack.
     */
    private void initWebView() {
        webView = new WebView(UtilsInit.getApp());
        binding.webviewLinearlayout.addView(webView);
        // Removes these three named JavaScript interfaces so that page scripts cannot reach them.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.setVerticalScrollBarEnabled(false);
        webView.setLongClickable(true);
        WebSettings webSettings = webView.getSettings();
        webSettings.setSavePassword(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
        // LOAD_NO_CACHE makes every load fetch fresh resources instead of reading the WebView
        // cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setWebChromeClient(new WebChromeClient() {
            // The openFileChooser methods are not overrides; they are plain methods with the old
            // callback signatures. Each stores its single-Uri callback in mUploadMessage and opens
            // an image picker with FILECHOOSER_RESULTCODE.
            protected void openFileChooser(ValueCallback uploadMsg, String acceptType) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                ArticleFragment.this.startActivityForResult(Intent.createChooser(i, "File Browser"), FILECHOOSER_RESULTCODE);
            }

            @Override
            public boolean onShowFileChooser(WebView mWebView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                // A callback still waiting from an earlier request is answered with null first, so
                // the page is never left waiting when a new chooser replaces it.
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }

                uploadMessage = filePathCallback;

                // The intent comes from the page's own accept parameters. If starting it throws,
                // the callback is dropped and false is returned, which by the WebView contract
                // tells WebView that no chooser was shown.
                Intent intent = fileChooserParams.createIntent();
                try {
                    startActivityForResult(intent, REQUEST_SELECT_FILE);
                } catch (Exception e) {
                    uploadMessage = null;
                    ToastUtils.showShort("打开文件失败");
                    return false;
                }
                return true;
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                ArticleFragment.this.startActivityForResult(Intent.createChooser(i, "File Browser"), FILECHOOSER_RESULTCODE);
            }

            protected void openFileChooser(ValueCallback<Uri> uploadMsg) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                ArticleFragment.this.startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            // Always returns true, so the WebView never navigates by itself and every link is
            // routed by hand. The checks are case-sensitive suffix tests; for example, "file.PDF"
            // falls through to the generic external branch.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, final String url) {
                if (url.startsWith("js://")) {
                    Uri uri = Uri.parse(url);
                    WebViewInterfaceMethods webViewInterfaceMethods = new WebViewInterfaceMethods(getActivity());
                    webViewInterfaceMethods.getUrl(uri.getQueryParameter("arg1"), uri.getQueryParameter("arg2"), uri.getQueryParameter("arg3"));
                } else if (url.endsWith(".xls") || url.endsWith(".doc") || url.endsWith(".ppt") || url.endsWith(".pdf") || url.endsWith(".xlsx")
                        || url.endsWith(".docx") || url.endsWith(".pptx") || url.endsWith(".rar") || url.endsWith(".zip")) {
                    // Document and archive links ask for confirmation before being handed to an
                    // external viewer via ACTION_VIEW.
                    new AlertDialog.Builder(requireActivity())
                            .setTitle(R.string.article_is_download)
                            .setPositiveButton(R.string.sure, (dialog, which) -> {
                                dialog.dismiss();
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                                startActivity(intent);
                            })
                            .setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss()).show();
                } else if (url.endsWith("jpg") || url.endsWith("png")) {
                    // images are not opened externally
                } else {
                    // Any other link opens externally. If no app can handle it, the
                    // ActivityNotFoundException is only printed and the tap does nothing.
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                webView.loadUrl("javascript:doZoom('" + font_size + "', '" + line_height + "')");
                webView.loadUrl("javascript:doColor('" + bg_color + "', '" + text_color + "')");
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (requestCode == REQUEST_SELECT_FILE) {
                if (uploadMessage == null) {
                    return;
                }
                uploadMessage.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
                uploadMessage = null;
            }
        } else if (requestCode == FILECHOOSER_RESULTCODE) {
            if (null == mUploadMessage) {
                return;
            }
            Uri result = null;
            if (intent != null && resultCode == Activity.RESULT_OK) {
                result = intent.getData();
            }
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;
        } else {
            ToastUtils.showShort("Failed to Upload Image");
        }
    }

    @Override
    protected void initData() {
        if (infoEntity == null) return;
        mTipDialog.show();
        presenter.queryIsCollection(infoEntity.getInfoId());
        presenter.requestNum(infoEntity.getResourceId(), infoEntity.getInfoId(), 1);
        //上送阅读入口
        presenter.reportAnalytics(infoEntity.getResourceId(), infoEntity.getInfoId(), "clicked");
        presenter.requestArticle(infoEntity);


    }

    @Override
    public void setPresenter() {
        // Also creates the PhotoPresenter, which onClick uses to save the share picture.
        presenter = new ArticlePresenter();
        photoPresenter = new PhotoPresenter();
    }

    @Override
    public void showEmptyView() {
        mTipDialog.dismiss();
        binding.nodataExp.setVisibility(View.VISIBLE);
        if (videoView != null) {
            videoView.setVisibility(View.GONE);
        }
    }

    @Override
    public void toastMessage(String content) {
        mTipDialog.dismiss();
        ToastUtils.showShort(content);
    }

    @Override
    public void showArticle(ArticleEntity articleEntity, String webviewcontent) {
        this.mArticleEntity = articleEntity;
        mTipDialog.dismiss();
        binding.fontSet.setEnabled(true);
        binding.contentCollect.setEnabled(true);
        binding.contentShare.setEnabled(true);
        binding.contentComment.setEnabled(true);
        if (videoView != null) {
            videoView.setVisibility(View.VISIBLE);
        }
        webView.loadDataWithBaseURL("", webviewcontent, "text/html", "utf-8", "");
    }

    @Override
    public void showCollectBtn(boolean isCollection) {
        if( mTipDialog != null){
            mTipDialog.cancel();
        }
        this.isCollection = isCollection;
        if (isCollection) {
            binding.contentCollect.setImageResource(R.drawable.article_collectbtn_press);
        } else {
            binding.contentCollect.setImageResource(R.drawable.article_collectbtn);
        }
    }

    @Override
    public void showCommentNum(String totalNum) {
        binding.commentNumTxt.setText(totalNum);
        binding.commentNumTxt.setVisibility(View.VISIBLE);
    }

    /**
     * 设置文章详情页及其他参数
     */
    @Override
    public void setInfoDetail(InfoBean infoEntity) {
        // Repeats the whole load for the new bean. It rebuilds the bottom bar and swaps in a fresh
        // WebView, destroying the old one first so only one stays in the container, then reruns
        // initData.
        this.infoEntity = infoEntity;

        initBottomView();
        destoryWebView();
        initWebView();
        initData();
    }

    @Override
    public void intentLogin() {
        // Sends the user to the login page, which the presenter requests when an action needs a
        // signed-in user.
        WXPageActivity.intentActivity(getActivity(), ConstantNew.LOGIN_WEEX_URL, "登录");
    }

    private void destoryWebView() {
        // Removes the view from its parent before destroy, so the layout never holds a destroyed
        // WebView.
        if (webView != null) {
            if (binding.webviewLinearlayout != null) {
                binding.webviewLinearlayout.removeView(webView);
            }
            webView.removeAllViews();
            webView.destroy();
        }
    }

    @Override
    public void onClick(View view) {
        // Rapid repeat taps are dropped. Every accepted tap first hides the overlay and both
        // pickers, so font_set and bg_btn reopen them while any other tap closes them.
        if (DoubleClickUtils.isDoubleClick()) {
            return;
        }
        binding.view.setVisibility(View.GONE);
        binding.llTextSize.setVisibility(View.GONE);
        binding.llColor.setVisibility(View.GONE);

        switch (view.getId()) {
            case R.id.content_share:
                // Share data comes from the loaded article, and the image from the bean. With no
                // image URL, the cached default.png is shared. Otherwise the first comma-separated
                // URL is saved as "<infoId>.png"; for example, "a.jpg,b.jpg" with id 42 saves
                // a.jpg as shareImgPath + "42.png".
                String url = mArticleEntity.getDownUrl();
                String title = mArticleEntity.getTitle();
                String text = mArticleEntity.getTitleSubText();
                OnekeyShare oks = new OnekeyShare();
                oks.setTitle(title);
                oks.setTitleUrl(url);
                oks.setText(text);
                if (infoEntity.getImageurl() == null || "".equals(infoEntity.getImageurl())) {
                    oks.setImagePath(shareImgPath + "default.png");
                } else {
                    String[] imgs = infoEntity.getImageurl().split(",");
                    photoPresenter.savaSharePic(infoEntity.getInfoId(), imgs[0]);
                    oks.setImagePath(shareImgPath + infoEntity.getInfoId() + ".png");
                }
                if (infoEntity.getImageurl() != null) {
                    oks.setImageUrl(infoEntity.getImageurl().split(",")[0]);
                }
                oks.setUrl(url);
                oks.setSilent(false);
                oks.show(requireActivity());

                // The callback is attached after show(); only a completed share is reported, as
                // "shared".
                oks.setCallback(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
                        presenter.reportAnalytics(infoEntity.getResourceId(), infoEntity.getInfoId(), "shared");
                    }

                    @Override
                    public void onCancel(Platform platform, int action) {

                    }

                    @Override
                    public void onError(Platform platform, int action, Throwable throwable) {

                    }
                });
                break;
            case R.id.content_comment:

                // Opens the comment screen for this article's info and resource ids, passing the
                // fixed type "1".
                CommentActivity.intent(getActivity(),infoEntity.getInfoId(),infoEntity.getResourceId(), "1");
                break;
            case R.id.font_set:
                binding.view.setVisibility(View.VISIBLE);
                binding.llTextSize.setVisibility(View.VISIBLE);
                break;
            case R.id.content_collect:
                if (mTipDialog != null) {
                    mTipDialog.show();
                }
                // Shows the dialog, then toggles the collection state based on the last state that
                // showCollectBtn reported.
                if (isCollection) {
                    presenter.cancelCollection(infoEntity.getInfoId());
                } else {
                    presenter.collectInfo(infoEntity);
                }
                break;
            case R.id.voice_btn:
                // While speech is active, a tap pauses or resumes depending on isStartSpeaking.
                // Otherwise, HTML tags are stripped from the article content and reading starts
                // from the beginning.
                if (ttsUtil.isSpeaking()) {
                    if (ttsUtil.isStartSpeaking()) {
                        ttsUtil.TTSPause();
                    } else {
                        ttsUtil.TTSResume();
                    }
                } else {
                    String content = StringUtils.delHTMLTag(mArticleEntity.getContent());
                    ttsUtil.TTSplay(content);
                }
                break;
            case R.id.bg_btn:
                binding.view.setVisibility(View.VISIBLE);
                binding.llColor.setVisibility(View.VISIBLE);
                break;
            case R.id.color01:
                // Each colour button stores a color_pos from 1 to 5, matching initBottomView's
                // table, and recolours the loaded page at once.
                SPUtils.init().put("color_pos", 1);
                webView.loadUrl("javascript:doColor('#0000ff', '#ffff00')");
                break;
            case R.id.color02:
                SPUtils.init().put("color_pos", 2);
                webView.loadUrl("javascript:doColor('#F5A623', '#0000ff')");
                break;
            case R.id.color03:
                SPUtils.init().put("color_pos", 3);
                webView.loadUrl("javascript:doColor('#000000', '#ffff00')");
                break;
            case R.id.color04:
                SPUtils.init().put("color_pos", 4);
                webView.loadUrl("javascript:doColor('#AAAAAA', '#000000')");
                break;
            case R.id.color05:
                SPUtils.init().put("color_pos", 5);
                webView.loadUrl("javascript:doColor('#FFFFFF', '#333333')");
                break;
            case R.id.size01:
                // Each size button resets all the labels, highlights its own, stores font_pos from
                // 0 to 5, updates the fields so later page loads reuse them, and zooms the page
                // immediately.
                clearColor();
                binding.size01.setTextColor(ContextExtKt.getColor(getResources(), R.color.app_theme_color, null));
                SPUtils.init().put("font_pos", 0);
                font_size = BaseConfig.GOL_ARTICALTEXT_S_FONTSIZE;
                line_height = BaseConfig.GOL_TEXT_LINEHEIGHT_S;
                webView.loadUrl("javascript:doZoom('" + font_size + "', '" + line_height + "')");
                break;
            case R.id.size02:
                clearColor();
                binding.size02.setTextColor(ContextExtKt.getColor(getResources(), R.color.app_theme_color, null));
                SPUtils.init().put("font_pos", 1);
                font_size = BaseConfig.GOL_ARTICALTEXT_M_FONTSIZE;
                line_height = BaseConfig.GOL_TEXT_LINEHEIGHT_M;
                webView.loadUrl("javascript:doZoom('" + font_size + "', '" + line_height + "')");
                break;
            case R.id.size03:
                clearColor();
                binding.size03.setTextColor(ContextExtKt.getColor(getResources(), R.color.app_theme_color, null));
                SPUtils.init().put("font_pos", 2);
                font_size = BaseConfig.GOL_ARTICALTEXT_L_FONTSIZE;
                line_height = BaseConfig.GOL_TEXT_LINEHEIGHT_L;
                webView.loadUrl("javascript:doZoom('" + font_size + "', '" + line_height + "')");
                break;
            case R.id.size04:
                clearColor();
                binding.size04.setTextColor(ContextExtKt.getColor(getResources(), R.color.app_theme_color, null));
                SPUtils.init().put("font_pos", 3);
                font_size = BaseConfig.GOL_ARTICALTEXT_XL_FONTSIZE;
                line_height = BaseConfig.GOL_TEXT_LINEHEIGHT_XL;
                webView.loadUrl("javascript:doZoom('" + font_size + "', '" + line_height + "')");
                break;
            case R.id.size05:
                clearColor();
                binding.size05.setTextColor(ContextExtKt.getColor(getResources(), R.color.app_theme_color, null));
                SPUtils.init().put("font_pos", 4);
                font_size = BaseConfig.GOL_ARTICALTEXT_XXL_FONTSIZE;
                line_height = BaseConfig.GOL_TEXT_LINEHEIGHT_XXL;
                webView.loadUrl("javascript:doZoom('" + font_size + "', '" + line_height + "')");
                break;
            case R.id.size06:
                clearColor();
                binding.size06.setTextColor(ContextExtKt.getColor(getResources(), R.color.app_theme_color, null));
                SPUtils.init().put("font_pos", 5);
                font_size = BaseConfig.GOL_ARTICALTEXT_XXXL_FONTSIZE;
                line_height = BaseConfig.GOL_TEXT_LINEHEIGHT_XXXL;
                webView.loadUrl("javascript:doZoom('" + font_size + "', '" + line_height + "')");
                break;
            case R.id.view:
                // Tapping the dim overlay closes both pickers.
                binding.view.setVisibility(View.GONE);
                binding.llTextSize.setVisibility(View.GONE);
                binding.llColor.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    private void clearColor() {
        // Returns all six size labels to the unselected text colour before one of them is
        // highlighted again.
        binding.size01.setTextColor(Color.parseColor("#333333"));
        binding.size02.setTextColor(Color.parseColor("#333333"));
        binding.size03.setTextColor(Color.parseColor("#333333"));
        binding.size04.setTextColor(Color.parseColor("#333333"));
        binding.size05.setTextColor(Color.parseColor("#333333"));
        binding.size06.setTextColor(Color.parseColor("#333333"));
    }

    private void saveDefaultImage() {
        // Writes the launcher icon as default.png only when it is missing, so later calls reuse
        // the file. Exceptions are printed and swallowed so initView continues; if getCachePath
        // throws, shareImgPath stays null.
        try {
            shareImgPath = SDCardUtils.getCachePath(Environment.DIRECTORY_PICTURES) + "/share/";
            if (!FileUtils.isFileExists(shareImgPath + "default.png")) {
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_qcb_launcher);
                BitmapUtils.save(bitmap, shareImgPath + "default.png", Bitmap.CompressFormat.PNG);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
