/*
 * Shows a web page inside a Cordova activity whose title bar, share panel and favorites bar are
 * chosen by intent extras. The static intentActivity launchers build the intent: logged-out users
 * go to the login screen unless the top type is "4", and logged-in users get a token appended to
 * detail URLs and a preference entry seeded. onCreate inflates the binding, lets Cordova's init()
 * build the engine through makeWebView and createViews, and then calls initView. initView reads
 * the extras, wires the buttons and loads the URL. checkUrl fetches a key and secret that gate the
 * location request and the usage, error and exit statistics. The favorites methods keep the
 * collect button and the shared flag in sync with the server.
 */
package com.eldero.android.product.qcb.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;

import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.jpaas.JPaaSRequest;
import com.eldero.android.complat.utils.AMapLocationUtils;
import com.eldero.android.complat.utils.AndroidBug5497Workaround;
import com.eldero.android.complat.utils.BarUtils;
import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.complat.utils.ElderoUtils;
import com.eldero.android.complat.utils.InputMethodUtils;
import com.eldero.android.complat.utils.JLog;
import com.eldero.android.complat.utils.NetworkUtils;
import com.eldero.android.complat.utils.PhoneUtils;
import com.eldero.android.complat.utils.RxBus;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.utils.ScreenUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.dialog.JmDialog;
import com.eldero.android.complat.widget.dialog.JmTipDialog;
import com.eldero.android.jssdklib.intent.CountModel;
import com.eldero.android.jssdklib.intent.MyDownLoadListener;
import com.eldero.android.product.R;
import com.eldero.android.product.component.favorite.FavoriteModel;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.config.TypeConfig;
import com.eldero.android.product.databinding.QcWebviewBinding;
import com.eldero.android.product.utils.LoginUtils;
import com.eldero.android.product.utils.SuggestionUtils;
import com.eldero.android.util.CommonUtils;
import com.eldero.android.utils.PermissionConfig;
import com.eldero.android.utils.PermissonUtils;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.cordova.CordovaActivity;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.CordovaWebViewImpl;
import org.apache.cordova.engine.SystemWebChromeClient;
import org.apache.cordova.engine.SystemWebViewClient;
import org.apache.cordova.engine.SystemWebViewEngine;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends CordovaActivity so that init() builds its web view through the makeWebView and
 * createViews overrides below; the fields are shared by UI listeners, network callbacks, the web
 * clients and the location handler.
 */
public class QCBWebViewActivity extends CordovaActivity {
    /**
     * Keys for the launch intent extras; the static launcher writes them and initView reads them
     * back.
     */
    public static final String URL = "URL";
    public static final String TITLE = "TITLE";
    public static final String IS_GO_BACK = "IS_GO_BACK";
    public static final String TOP_TYPE = "TOP_TYPE";
    public static final String TAG = "QCBWebViewActivity";
    /**
     * Starting these at empty strings and normalizing the extras to "" in initView keeps the later
     * equals calls on them from failing when an extra is absent.
     */
    private String url = "", title = "", isGoBack = "", topType = "", rowGuid = "";
    /**
     * Set by the web client when a load fails and read when the page finishes, to decide whether
     * the error overlay is shown; only a retry tap resets it.
     */
    private boolean isError = false;
    /**
     * URL of the last failed load; retry taps load it instead of calling a plain reload when it is
     * non-empty.
     */
    private String reloadUrl;
    private QcWebviewBinding binding;
    /**
     * Captured once when the activity is constructed; null means no logged-in user, which skips
     * the user-type check and every favorites request.
     */
    UserInfoBean entity = new UserModel().getUserInfo();
    private Disposable mDisposable;
    FavoriteModel mFavoriteModel;
    /**
     * True while the current item is known to be favorited; the collect button uses it to choose
     * between adding and cancelling.
     */
    boolean flag;
    private String loginname = "", net, providersnet;
    private String user_choice;
    private LocationHandler mHandler;
    private AMapLocationUtils getLocationUtil;
    private JmTipDialog mTipDialog;
    /**
     * Records usage, error and exit statistics, but only once checkUrl has supplied jssdkkey and
     * jssdksercret.
     */
    private CountModel mCountModel;
    private long startthetimes;
    /**
     * Starts at 1 for the initial page and grows on every URL-loading callback; the total is sent
     * with the exit statistics in onDestroy.
     */
    private int num = 1;
    private String jssdkkey, jssdksercret;
    /**
     * Each flag makes its kind of title-based error report go out at most once per activity
     * instance.
     */
    private boolean is404Request = false, is500Request = false;

    /**
     * @param context Activity
     * @param URL     页面地址
     * @param TITLE   TITLE
     */
    public static void intentActivity(Context context, String URL, String TITLE, String IS_GO_BACK, String TOP_TYPE, String rowGuidName, String rowGuid) {
        // Reads the user afresh, so the login decision reflects the state at launch time rather
        // than any instance's field.
        UserInfoBean entity = new UserModel().getUserInfo();
        if (entity == null) {//未登陆
            // Only top type "4" may open without a login; any other type sends the user to the
            // login screen and starts nothing, so TOP_TYPE must not be null here. The context has
            // to be an Activity because of the cast below.
            if (!TOP_TYPE.equals("4")) {//4:不需要登录
                LoginUtils.intentLogin((Activity) context);
            } else {
                Intent intent = new Intent();
                intent.setClass(context, QCBWebViewActivity.class);
                intent.putExtra(QCBWebViewActivity.URL, URL);
                intent.putExtra(QCBWebViewActivity.TITLE, TITLE);
                intent.putExtra(QCBWebViewActivity.IS_GO_BACK, IS_GO_BACK);//判断回退键是否直接关闭页面
                intent.putExtra(QCBWebViewActivity.TOP_TYPE, TOP_TYPE);//1:无标题栏  2:带分享标题栏  3:政务云网页标题栏
                // rowGuidName is used as the extra key; initView reads only "ROW_GUID", which is
                // the name the in-activity callers pass, while the short overloads put an empty
                // value under an empty key.
                intent.putExtra(rowGuidName, rowGuid);
                context.startActivity(intent);
            }
        } else {//已登录
            // A token is added only when the URL already carries a "?rowGuid=" query and has no
            // token yet, e.g. "...?rowGuid=abc" becomes "...?rowGuid=abc&token=<login name>".
            if (!StringUtils.isEmpty(URL) && URL.contains("?rowGuid=") && !URL.contains("&token="))
                URL += "&token=" + new UserModel().getUserInfo().getLoginname();
            //Key值加入用户id
            TypeConfig.POWER_KEY = URL + entity.getUuid();
            // POWER_KEY is a static field rewritten on every launch, made of the URL plus the
            // user's uuid; only the first launch for that URL and user seeds the entries, and
            // existing values are left as they are.
            String powerKey = SPUtils.init().getString(TypeConfig.POWER_KEY);
            if (StringUtils.isEmpty(powerKey)) {
                //key-url value-登录状态
                SPUtils.init().putString(TypeConfig.POWER_KEY, URL);
                // This second entry is keyed by the URL string itself and starts as false.
                SPUtils.init().putBoolean(URL, false);
            }

            Intent intent = new Intent();
            intent.setClass(context, QCBWebViewActivity.class);
            intent.putExtra(QCBWebViewActivity.URL, URL);
            intent.putExtra(QCBWebViewActivity.TITLE, TITLE);
            intent.putExtra(QCBWebViewActivity.IS_GO_BACK, IS_GO_BACK);//判断回退键是否直接关闭页面
            intent.putExtra(QCBWebViewActivity.TOP_TYPE, TOP_TYPE);//1:无标题栏  2:带分享标题栏  3:政务云网页标题栏
            intent.putExtra(rowGuidName, rowGuid);
            JLog.i("qcb", "url==" + URL);
            context.startActivity(intent);
        }
    }

    /**
     * Convenience overload with no back-close flag, no row guid and top type "0", so a login is
     * required.
     */
    public static void intentActivity(Context context, String URL, String TITLE) {
        intentActivity(context, URL, TITLE, "", "0", "", "");
    }

    /**
     * Same as above but with the caller's top type, so passing "4" allows opening without a login.
     */
    public static void intentActivity(Context context, String URL, String TITLE, String TOP_TYPE) {
        intentActivity(context, URL, TITLE, "", TOP_TYPE, "", "");
    }

    /**
     * These tags go out as the "next" value of a permission request and come back in the result
     * intent, letting onActivityResult tell the location flow from the suggestion flow.
     */
    private final String nextName = "location_webview";
    private final String nextName_suggest = "suggest";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // preferences is Cordova's configuration, which exists after super.onCreate; the
        // user-agent suffix is set before init() builds the engine that reads it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qc_webview);
        preferences.set("AppendUserAgent", "eldero_1.4.2");

        // The binding must be inflated before init(), because makeWebView and createViews both use
        // binding.systemWebview; setting its root as the content view replaces the layout set just
        // above.
        binding = QcWebviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        AndroidBug5497Workaround.assistActivity(this);//全屏软键盘适配
        BarUtils.hideStatusBar(this, false);
        // init() creates appView by calling makeWebView and then createViews; initView must come
        // after it because it ends with loadUrl, which needs appView.
        init();
        initView();
        // The spacer view at the top is sized to the status bar height.
        binding.viewStatus.getLayoutParams().height = BarUtils.getStatusBarHeight();
        int width = ScreenUtils.getScreenWidth();
        // The button width is one tenth of the screen width, using integer division, and its
        // height is three times that, e.g. 1080 px gives 108 wide and 324 tall; the double parse
        // returns the same integer.
        binding.suggest.getLayoutParams().width = (int) Double.parseDouble(width / 10 + "");
        binding.suggest.getLayoutParams().height = binding.suggest.getLayoutParams().width * 3;
        // Hidden when no suggestion URL is configured, or when this page is the suggestion page
        // itself; url is already set by initView at this point.
        binding.suggest.setVisibility((BaseConfig.SUGGESTION_URL.isEmpty() || BaseConfig.SUGGESTION_URL.equals(url)) ? View.GONE : View.VISIBLE);
        // A tap only asks for storage permission; the suggestion screen opens from
        // onActivityResult when the result comes back tagged "suggest".
        binding.suggest.setOnClickListener(v -> {
            ArrayList<String> list = new ArrayList<>();
            list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            PermissonUtils.requestPermissionForResult(QCBWebViewActivity.this, list, nextName_suggest, "访问相册、拉起摄像头功能");
        });
    }


    /**
     * initView
     */
    public void initView() {
        //初始化
        Intent intent = getIntent();
        // Non-cancelable loading dialog shared by checkUrl and the favorites requests, whose
        // callbacks cancel it on success and on failure.
        mTipDialog = new JmTipDialog.Builder(this)
                .setIconType(1)
                .setTipWord(getString(R.string.pull_doing_end_refresh))
                .create(true);
        mTipDialog.setCancelable(false);
        mTipDialog.setCanceledOnTouchOutside(false);
        //初始化计数获取
        mCountModel = new CountModel();

        // The handler keeps only a weak reference to this activity; it is given to the location
        // utility once location permission is granted.
        mHandler = new LocationHandler(this);
        //获取用户登录名
        loginname = ElderoUtils.getLoginName();
        net = NetworkUtils.getNetworkType();
        providersnet = PhoneUtils.getSimOperatorCode();
        startthetimes = System.currentTimeMillis();
        if (intent != null) {
            url = StringUtils.isEmpty(intent.getStringExtra(QCBWebViewActivity.URL)) ? "" : intent.getStringExtra(QCBWebViewActivity.URL);
            title = StringUtils.isEmpty(intent.getStringExtra(QCBWebViewActivity.TITLE)) ? "" : intent.getStringExtra(QCBWebViewActivity.TITLE);
            isGoBack = StringUtils.isEmpty(intent.getStringExtra(QCBWebViewActivity.IS_GO_BACK)) ? "" : intent.getStringExtra(QCBWebViewActivity.IS_GO_BACK);
            topType = StringUtils.isEmpty(intent.getStringExtra(QCBWebViewActivity.TOP_TYPE)) ? "" : intent.getStringExtra(QCBWebViewActivity.TOP_TYPE);
            // A missing, empty or "0" USER_CHOICE becomes "3", which skips the user-type check
            // below.
            user_choice = !StringUtils.isEmpty(intent.getStringExtra("USER_CHOICE")) && !intent.getStringExtra("USER_CHOICE").equals("0") ? intent.getStringExtra("USER_CHOICE") : "3";
            rowGuid = !StringUtils.isEmpty(intent.getStringExtra("ROW_GUID")) ? intent.getStringExtra("ROW_GUID") : "";
        }

        // When a user type is required and someone is logged in, a mismatch shows a blocking
        // dialog whose button finishes the activity, and checkUrl is skipped; otherwise checkUrl
        // runs. The message depends on the user's own type: "1", "2", or any other value for the
        // generic server-error text.
        if (!user_choice.equals("3") && entity != null) {
            if (!user_choice.equals(entity.getUsertype())) {
                JmDialog mDialog = new JmDialog.Builder(QCBWebViewActivity.this)
                        .setMessage(getString(entity.getUsertype().equals("1") ? R.string.cannot_into_fr : (entity.getUsertype().equals("2") ? R.string.cannot_into_gr : R.string.error_server)))
                        .setPositiveButton(getString(R.string.sure), (dialogInterface, which, intent1) -> finish()).create();
                mDialog.setCancelable(false);
                mDialog.setCanceledOnTouchOutside(false);
                mDialog.show();
            } else {
                checkUrl();
            }
        } else {
            checkUrl();
        }

        //1、无标题栏
        findViewById(R.id.top_rl).setVisibility("1".equals(topType) ? View.GONE : View.VISIBLE);

        //2.1、带分享标题栏 2、无分享无关闭
        findViewById(R.id.top_share_r1).setVisibility(topType.equals("2") || topType.equals("2.1") ? View.GONE : View.GONE);

        //3、带分享标题栏  3:政务云网页带分享标题栏  2：带收藏分享标题栏
        findViewById(R.id.matter).setVisibility((topType.equals("2") || topType.equals("2.1")) ? View.VISIBLE : View.GONE);
        // The share panel is visible only for top type "3"; its buttons are wired below.
        findViewById(R.id.share).setVisibility(topType.equals("3") ? View.VISIBLE : View.GONE);

        // Types "2" and "2.1" show the favorites bar: the favorited state is queried with the
        // loading dialog up, and 54 dp are kept free at the bottom so the bar does not cover the
        // page.
        if (topType.equals("2") || topType.equals("2.1")) {
            mFavoriteModel = new FavoriteModel();
            queryIsCollection(rowGuid);
            if (mTipDialog != null)
                mTipDialog.show();
            //webview底部留出空间
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) binding.systemWebview.getLayoutParams();
            layoutParams.bottomMargin = DensityUtils.dp2px(54F);
            binding.systemWebview.setLayoutParams(layoutParams);
        } else if (topType.equals("3")) {
            // Share buttons pass indexes 1 to 5 to goShare; cancel closes the activity.
            findViewById(R.id.share_wechat).setOnClickListener(v -> goShare(1));
            findViewById(R.id.share_wechat_moments).setOnClickListener(v -> goShare(2));
            findViewById(R.id.share_sina).setOnClickListener(v -> goShare(3));
            findViewById(R.id.share_dingding).setOnClickListener(v -> goShare(4));
            findViewById(R.id.share_qq).setOnClickListener(v -> goShare(5));
            findViewById(R.id.cancel).setOnClickListener(v -> finish());
        }
        // The error view is inflated once into the overlay container; tapping the overlay hides
        // it, clears isError and retries the failed URL when one was recorded, or else reloads.
        View view = LayoutInflater.from(this).inflate(R.layout.jssdk_webview_errorview, binding.error, false);
        binding.error.addView(view);
        binding.error.setOnClickListener(v -> {
            binding.error.setVisibility(View.GONE);
            isError = false;
            if (reloadUrl == null || "".equals(reloadUrl)) {
                binding.systemWebview.reload();
            } else {
                binding.systemWebview.loadUrl(reloadUrl);
            }
        });

        // When the title extra is empty, onPageFinished replaces it with the page's own title.
        binding.title.setText(title);
        binding.topClose.setOnClickListener(v -> {
            InputMethodUtils.hideSoftInput(binding.systemWebview);
            finish();
        });
        // Same retry rule as the overlay tap, but the overlay's visibility is left for
        // onPageFinished to decide.
        binding.topRefreshR1.setOnClickListener(v -> {
            isError = false;
            if (reloadUrl == null || "".equals(reloadUrl)) {
                binding.systemWebview.reload();
            } else {
                binding.systemWebview.loadUrl(reloadUrl);
            }
        });
        // Add or cancel is chosen from flag as set by the last query, add or cancel response; the
        // dialog stays up until the request callback cancels it.
        binding.collect.setOnClickListener(v -> {
            if (mTipDialog != null) mTipDialog.show();
            if (flag) {
                cancelCollection(rowGuid);
            } else {
                collectInfo(rowGuid, title);
            }
        });
        findViewById(R.id.help).setOnClickListener(v -> {
        });
        // Type "2.1" gives the online-handling button a disabled background at half alpha, and its
        // click does nothing.
        findViewById(R.id.handle_online)
                .setBackground(getDrawable(topType.equals("2.1") ? R.drawable.mine_text_bg_can_not : R.drawable.mine_text_bg_select));
        findViewById(R.id.handle_online).setAlpha(topType.equals("2.1") ? 0.5f : 1);
        findViewById(R.id.handle_online).setOnClickListener(v -> {
            if (!topType.equals("2.1")) {
                // Builds the handling page URL from the row guid, the URI-encoded title and the
                // login name as token, then opens it in a new instance with top type "0" and the
                // ROW_GUID extra.
                String str = "https://portal.example/jim/jimapp/dist/index.html#/zxbl?rowGuid=" + rowGuid + "&name=" + Uri.encode(title) + "&token=" + new UserModel().getUserInfo().getLoginname();//网上办理url拼接
                QCBWebViewActivity.intentActivity(this, str, title, "", "0", "ROW_GUID", rowGuid);
            }
        });
        // Opens the share page in a new instance with top type "3", so that instance shows the
        // share panel.
        findViewById(R.id.top_share_r1).setOnClickListener(v -> {
            String str = "https://portal.example/pub/jmas/jmasbucket/jmopen_files/webapp/html5/qcbbsfx/index.html?rowGuid=" + rowGuid;
            QCBWebViewActivity.intentActivity(this, str, title, "", "3", "ROW_GUID", rowGuid);
        });
        // Back in the title bar is checked in this order: the special page URL closes, then
        // isGoBack "1" closes, then history back if possible, else close.
        findViewById(R.id.top_back_rl).setOnClickListener(v -> {
            InputMethodUtils.hideSoftInput(binding.systemWebview);
            if (binding.systemWebview.getUrl() != null && binding.systemWebview.getUrl().contains("qczw_eldero")) {//政务云拉起后，点击回退，直接关闭页面
                finish();
            } else {
                if ("1".equals(isGoBack)) {//回退直接关闭页面
                    finish();
                } else if (binding.systemWebview.canGoBack()) {//可以回退时正常回退
                    binding.systemWebview.goBack();
                } else {
                    finish();
                }
            }
        });
        // CordovaActivity's loadUrl loads into the appView built by init().
        loadUrl(url);
        // The event content must be a Boolean because of the cast; visibility is changed on the UI
        // thread, skipped once the activity is destroyed, and still follows the same URL rules as
        // in onCreate. The subscription is disposed in onDestroy.
        mDisposable = RxBus.getInstance().toObservable("isShowSuggestion").subscribe(rxEventMsg -> {
            if (rxEventMsg != null && rxEventMsg.content != null) {
                boolean show = (boolean) rxEventMsg.content;
                if (!isDestroyed()) {
                    runOnUiThread(() -> {
                        binding.suggest.setVisibility(show && !BaseConfig.SUGGESTION_URL.isEmpty() && !BaseConfig.SUGGESTION_URL.equals(url) ? View.VISIBLE : View.GONE);
                    });
                }
            }
        });
    }

    /**
     * 引擎初使化
     */
    @Override
    protected CordovaWebView makeWebView() {
        //自适应屏幕
        binding.systemWebview.getSettings().setUseWideViewPort(true);
        // Wide viewport with overview mode fits wide pages to the screen width; zoom works by
        // gesture while the on-screen zoom controls stay hidden.
        binding.systemWebview.getSettings().setLoadWithOverviewMode(true);
        /*禁用密码提醒下拉框*/
        binding.systemWebview.getSettings().setSavePassword(false);
        //支持缩放
        binding.systemWebview.getSettings().setSupportZoom(true);

        binding.systemWebview.getSettings().setBuiltInZoomControls(true);

        binding.systemWebview.getSettings().setDisplayZoomControls(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From API 21 on, compatibility mode lets an https page load some http sub-resources
            // instead of blocking all of them.
            binding.systemWebview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        //开启自带localStorage 和 sessionStorage
        binding.systemWebview.getSettings().setDomStorageEnabled(true);
        // No cache means every load goes to the network; onDestroy also clears the cache on exit.
        binding.systemWebview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Wraps the WebView that already exists in the layout rather than creating a new one,
        // which is why the binding has to be inflated before init().
        return new CordovaWebViewImpl(new SystemWebViewEngine(binding.systemWebview));
    }

    @Override
    protected void createViews() {
        // Asks for focus in touch mode so that page inputs can receive focus and the soft
        // keyboard.
        appView.getView().requestFocusFromTouch();
        //设置自定义的WebChromeClient和WebViewClient，用于处理页面事件
        binding.systemWebview.setWebChromeClient(new MyWebViewChromeClient((SystemWebViewEngine) appView.getEngine()));
        // Both clients extend Cordova's system clients and call super in their overrides, so
        // Cordova's own handling keeps running alongside the progress, error and routing logic
        // here.
        binding.systemWebview.setWebViewClient(new QCBWebViewActivity.MyWebViewClient((SystemWebViewEngine) appView.getEngine()));
        // Downloads started by the page are passed to MyDownLoadListener.
        binding.systemWebview.setDownloadListener(new MyDownLoadListener(this));
    }

    @Override
    public void onBackPressed() {
        // The system back key only uses history and then finishes; unlike the title-bar back
        // button, it ignores isGoBack and the special URL.
        if (binding.systemWebview.canGoBack()) {
            binding.systemWebview.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void onReceivedError(int errorCode, String description, String failingUrl) {
        // Cordova-level load errors switch to the configured errorUrl, unless the failing URL is
        // that page itself, which would otherwise load it again and again.
        final String errorUrl = preferences.getString("errorUrl", null);
        if (errorUrl != null && !failingUrl.equals(errorUrl) && appView != null) {
            runOnUiThread(() -> {
                // Posted to the UI thread so that showWebPage runs there.
                appView.showWebPage(errorUrl, false, true, null);
            });
        }
    }

    /**
     * 点击一级分享窗口上分享按钮
     */
    private void goShare(int i) {
    }


    /**
     * checkUrl
     */
    private void checkUrl() {
        // Sends the page URL to the server; the "data" object in the reply supplies the key and
        // secret used for statistics.
        Map<String, String> map = new HashMap<>();
        map.put("appUrl", this.url);
        JPaaSRequest.post("jmopennzjk", "hqyymy", map, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String str) {
                JLog.i("webivew", "onSuccess000==" + System.currentTimeMillis());
                // Cancelled on both outcomes because types "2" and "2.1" show the dialog before
                // this reply arrives.
                if (mTipDialog != null) mTipDialog.cancel();
                try {
                    if (str != null) {
                        // If "data" is missing, obj is null, and the exception raised on the next
                        // line is caught and logged, leaving the key and secret unset.
                        JSONObject obj = new JSONObject(str).optJSONObject("data");
                        jssdkkey = obj.optString("key", "");
                        jssdksercret = obj.optString("secret", "");
                        // Location is requested only when both values are non-blank; the location
                        // result is what triggers the usage report.
                        if (!StringUtils.isTrimEmpty(jssdkkey) && !StringUtils.isTrimEmpty(jssdksercret)) {
                            location();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                if (mTipDialog != null) mTipDialog.cancel();
            }
        });
    }

    /**
     * 定位
     */
    private void location() {
        ArrayList<String> list = new ArrayList<>();
        list.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        // Tagged with nextName so that, once granted, onActivityResult starts the location
        // utility.
        PermissonUtils.requestPermissionForResult(this, list, nextName, "应用推荐、地图服务导航功能", false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposed before the post at the end of this method, so this instance does not receive
        // its own event.
        if (mDisposable != null)
            mDisposable.dispose();
        if (getLocationUtil != null)
            getLocationUtil.destroyLocation();
        // The exit report carries the navigation count and the session start and end times, and
        // only goes out when checkUrl supplied both values.
        if (!TextUtils.isEmpty(jssdkkey) && !TextUtils.isEmpty(jssdksercret))
            mCountModel.countExitInfo(jssdkkey, jssdksercret, "", "0", num, startthetimes, System.currentTimeMillis());
        // Passing true clears the WebView's disk cache files as well.
        if (binding != null && binding.systemWebview != null) binding.systemWebview.clearCache(true);
        // Posting true lets other screens that are still subscribed show their suggestion buttons
        // again.
        RxBus.getInstance().post("isShowSuggestion", true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Both permission flows come back with REQUEST_CODE_PERMISSION and a "next" extra; nothing
        // happens unless the result is OK and an intent is present.
        if (requestCode == PermissionConfig.REQUEST_CODE_PERMISSION) {
            if (resultCode == RESULT_OK && null != intent) {
                String next = intent.getStringExtra("next");
                if (nextName_suggest.equals(next)) {
                    SuggestionUtils.suggest(this);
                } else if (nextName.equals(next)) {
                    // Each grant creates a new location utility that reports to mHandler; it is
                    // stopped in the handler and destroyed in onDestroy.
                    getLocationUtil = new AMapLocationUtils(mHandler);
                    getLocationUtil.startLocation();
                }
            }
        }

    }

    /**
     * Routes URLs to external apps, downloads and custom headers, and drives the loading and error
     * views.
     */
    private class MyWebViewClient extends SystemWebViewClient {
        public MyWebViewClient(SystemWebViewEngine parentEngine) {
            super(parentEngine);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, final String url) {
            //shouldOverrideUrlLoading 默认返回false,该方法通知应用程序即将加载url，询问是否继续
            //如果返回true，表示应用程序不希望url被当前WebView加载

            //如果返回false，表示应用程序希望url被当前WebView加载
            Log.i(TAG, "shouldOverrideUrlLoading: =================" + url);
            // Counted on every callback, including URLs handed to other apps or blocked, so the
            // exit report counts navigation attempts rather than pages shown.
            num++;

            // App schemes go to CommonUtils.openThird with a message for when the app is missing;
            // returning true keeps the WebView from trying to load the scheme itself.
            if (url.startsWith("androidamap://") || url.startsWith("amapuri://")) {
                //跳高德地图
                CommonUtils.openThird(QCBWebViewActivity.this, url, "未检测到高德地图客户端，请安装后重试。");
                return true;
            } else if (url.startsWith("baidumap://")) {//跳百度地图
                CommonUtils.openThird(QCBWebViewActivity.this, url, "未检测到百度地图客户端，请安装后重试。");
                return true;
            } else if (url.startsWith("qqmap://")) {//跳腾讯地图
                CommonUtils.openThird(QCBWebViewActivity.this, url, "未检测到腾讯地图客户端，请安装后重试。");
                return true;
            } else if (url.startsWith("weixin") || url.startsWith("alipay")) {
                //唤起微信支付和支付宝支付
                CommonUtils.openThird(QCBWebViewActivity.this, url, "未检测到客户端，请安装后重试。");
                return true;
            } else if (url.startsWith("upwrp://")) {
                //打开云闪付
                CommonUtils.openThird(QCBWebViewActivity.this, url, "未检测到云闪付客户端，请安装后重试。");
                return true;
            } else if (url.contains("   :")) {
                try {
                    // The URL is parsed as an intent URI; adding BROWSABLE and clearing the
                    // component means only activities that accept browsable intents can be
                    // resolved by action, category and data. Parse or launch errors are logged,
                    // and the URL is still consumed.
                    Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    intent.addCategory("android.intent.category.BROWSABLE");
                    intent.setComponent(null);
                    QCBWebViewActivity.this.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            } else if (url.contains("https://yaoyao.cebbank.com")) {//云缴费 点击处理
                // Sets the user-agent preference and reloads with a Referer header; this branch
                // returns nothing itself and falls through to the final super call.
                if (preferences != null) preferences.set("AppendUserAgent", "YunjiaofeiClient");
                Map<String, String> extraHeaders = new HashMap<>();
                extraHeaders.put("Referer", "https://yaoyao.cebbank.com");
                binding.systemWebview.loadUrl(url, extraHeaders);
            } else if (url.contains("https://mp.weixin.qq.com")) {//微信公众号 点击处理
                Map<String, String> extraHeaders = new HashMap<>();
                extraHeaders.put("Referer", "https://mp.weixin.qq.com");
                if (preferences != null) preferences.set("AppendUserAgent", "YunjiaofeiClient");
                binding.systemWebview.loadUrl(url, extraHeaders);
            } else if (url.endsWith(".xls") || url.endsWith(".doc") || url.endsWith(".ppt") || url.endsWith(".pdf")
                    || url.endsWith(".xlsx") || url.endsWith(".docx") || url.endsWith(".pptx")
                    || url.endsWith(".rar") || url.endsWith(".zip")) {//附件下载公共处理
                // Matched with endsWith, so "a.pdf" is caught while "a.pdf?x=1" goes to the
                // default branch. The dialog's confirm button hands the URL to ACTION_VIEW, and
                // either choice leaves the WebView on the current page.
                new AlertDialog.Builder(QCBWebViewActivity.this)
                        .setTitle("是否下载此附件？")
                        .setPositiveButton("确定", (dialog, which) -> {
                            dialog.dismiss();
                            QCBWebViewActivity.this.startActivity(
                                    new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        })
                        .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                        .show();
                return true;
            } else if (url.endsWith("jpg") || url.endsWith("png")) {
                return true;
            } else {
                // Every other URL is left to Cordova's default decision.
                return super.shouldOverrideUrlLoading(view, url);
            }

            return super.shouldOverrideUrlLoading(view, url);
        }

        /**
         * 页面开始
         *
         * @param webView
         * @param url
         */
        @Override
        public void onPageStarted(WebView webView, String url, Bitmap favicon) {
            // The WebView is hidden while a page loads; onProgressChanged at 100 and
            // onPageFinished show it again.
            super.onPageStarted(webView, url, favicon);
            binding.progressBar.setVisibility(View.VISIBLE);
            binding.loading.setVisibility(View.VISIBLE);
            binding.systemWebview.setVisibility(View.GONE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            JLog.vTag(TAG, "url===" + url);
            binding.progressBar.setVisibility(View.GONE);
            binding.loading.setVisibility(View.GONE);
            binding.systemWebview.setVisibility(View.VISIBLE);

            // isError set by onReceivedError during this load decides the overlay; a successful
            // load after a retry hides it because the retry cleared the flag.
            if (QCBWebViewActivity.this.isError) {
                binding.error.setVisibility(View.VISIBLE);
            } else {
                binding.error.setVisibility(View.GONE);
            }

            if (view != null) {
                // The close button appears only when there is history, since the back button then
                // steps back instead of closing.
                if (view.canGoBack()) {
                    binding.topClose.setVisibility(View.VISIBLE);
                } else {
                    binding.topClose.setVisibility(View.GONE);
                }
                if (TextUtils.isEmpty(title)) {
                    binding.title.setText(view.getTitle());
                }
            }
        }

        /**
         * 错误信息
         *
         * @param view
         * @param errorCode
         * @param description
         * @param failingUrl
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // The failed URL is kept for the retry taps; the overlay itself is shown later, in
            // onPageFinished.
            reloadUrl = failingUrl;
            isError = true;
            binding.progressBar.setVisibility(View.GONE);
        }
    }

    private class MyWebViewChromeClient extends SystemWebChromeClient {

        public MyWebViewChromeClient(SystemWebViewEngine parentEngine) {
            super(parentEngine);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Only at 100 are the page shown and the loaders hidden; any lower value hides the
            // WebView and updates the progress bar.
            if (newProgress == 100) {
                binding.loading.setVisibility(View.GONE);
                binding.systemWebview.setVisibility(View.VISIBLE);
                binding.progressBar.setVisibility(View.GONE);
            } else {
                binding.loading.setVisibility(View.VISIBLE);
                binding.systemWebview.setVisibility(View.GONE);
                binding.progressBar.setVisibility(View.VISIBLE);
                binding.progressBar.setProgress(newProgress);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Title-based error reporting runs only below Android M, and only after checkUrl has
            // set a key. The first branch also matches any title containing "error" in any case,
            // so "500 Error" is reported under both kinds, once each.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                if (!is404Request && jssdkkey != null && !"".equals(jssdkkey) && (title.contains("404") || title.toLowerCase().contains("error"))) {
                    mCountModel.countErrorInfo(jssdkkey, jssdksercret, "", "0", 1, System.currentTimeMillis(), "url报错404");
                    is404Request = true;
                }

                if (!is500Request && jssdkkey != null && !"".equals(jssdkkey) && title.contains("500")) {
                    mCountModel.countErrorInfo(jssdkkey, jssdksercret, "", "0", 2, System.currentTimeMillis(), "url报错500");
                    is500Request = true;
                }
            }
        }
    }

    /**
     * Static, with a weak reference, so the pending messages held by the handler do not keep the
     * activity alive; the activity is read through the reference on each message.
     */
    private static class LocationHandler extends Handler {
        private WeakReference<QCBWebViewActivity> mWeakReference;

        private LocationHandler(QCBWebViewActivity webViewActivity) {
            mWeakReference = new WeakReference<>(webViewActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final QCBWebViewActivity mWebViewActivity = mWeakReference.get();
            JLog.vTag(TAG, "handleMessage.msg==" + msg.what);
            // Both handled codes stop location updates; only 456 goes on to read a city from the
            // message data and send the usage report.
            switch (msg.what) {
                case 123:
                    if (mWebViewActivity.getLocationUtil != null)
                        mWebViewActivity.getLocationUtil.stopLocation();
                    break;
                case 456:
                    if (mWebViewActivity.getLocationUtil != null)
                        mWebViewActivity.getLocationUtil.stopLocation();
                    //获取城市地理位置信息
                    String city = msg.getData().getString("city", "");
                    // Every "市" character is removed, e.g. "X市" becomes "X"; an empty city stays
                    // empty.
                    String area = !"".equals(city) && city.contains("市") ? city.replace("市", "") : city;

                    // The usage report carries the login name, the area, the network type, the
                    // operator code and the session start time.
                    if (!TextUtils.isEmpty(mWebViewActivity.jssdkkey) && !TextUtils.isEmpty(mWebViewActivity.jssdksercret))
                        mWebViewActivity.mCountModel.countUseInfo(mWebViewActivity.jssdkkey, mWebViewActivity.jssdksercret,
                                mWebViewActivity.loginname, area, mWebViewActivity.net, mWebViewActivity.providersnet, "0", mWebViewActivity.startthetimes);
                    break;
            }
        }
    }

    /**
     * Bounds are set because setCompoundDrawables only draws drawables whose bounds are set; no
     * request is sent without a logged-in user who has a uuid.
     */
    public void queryIsCollection(String rowGuid) {
        Drawable un_collect_drawable = getDrawable(R.drawable.matter_un_collect);
        un_collect_drawable.setBounds(0, 0, un_collect_drawable.getMinimumWidth(), un_collect_drawable.getMinimumHeight());
        Drawable collect_drawable = getDrawable(R.drawable.matter_collect);
        collect_drawable.setBounds(0, 0, collect_drawable.getMinimumWidth(), collect_drawable.getMinimumHeight());

        if (entity != null && !StringUtils.isEmpty(entity.getUuid())) {
            Map<String, String> params = new HashMap<>();
            params.put("collectid", rowGuid);
            params.put("userid", entity.getUuid());
            params.put("type", "1");
            JPaaSRequest.post("wdsc", "qcbsccz", params, new RequestCallBack<String>() {
                @Override
                public void onSuccess(String response) {
                    if (mTipDialog != null) mTipDialog.cancel();
                    try {
                        JSONObject obj = new JSONObject(response);
                        // A missing code counts as "501", which means not favorited; any other
                        // code leaves the button and flag unchanged.
                        String code = obj.optString("code", "501");
                        if ("200".equals(code)) {
                            flag = true;
                            binding.collect.setCompoundDrawables(null, collect_drawable, null, null);
                            binding.collect.setText(getString(R.string.collect));
                        } else if ("501".equals(code)) {
                            flag = false;
                            binding.collect.setCompoundDrawables(null, un_collect_drawable, null, null);
                            binding.collect.setText(getString(R.string.un_collect));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFail(int errCode, String errMsg) {
                    ToastUtils.showShort("查询失败");
                    if (mTipDialog != null) mTipDialog.cancel();
                }
            });
        }
    }

    /**
     * On code 200 the button switches to the favorited look and flag becomes true; any other code,
     * a parse failure or a request failure only shows a failure toast and keeps flag as it was.
     */
    public void collectInfo(String rowGuid, String title) {
        Drawable collect_drawable = getDrawable(R.drawable.matter_collect);
        collect_drawable.setBounds(0, 0, collect_drawable.getMinimumWidth(), collect_drawable.getMinimumHeight());
        if (entity != null && !StringUtils.isEmpty(entity.getUuid())) {
            Map<String, String> params = new HashMap<>();
            params.put("username", entity.getLoginname());
            params.put("userid", entity.getUuid());
            params.put("collectname", title);
            params.put("collectid", rowGuid);
            params.put("type", "1");
            JPaaSRequest.post("wdsc", "qcbscadd", params, new RequestCallBack<String>() {
                @Override
                public void onSuccess(String response) {
                    if (mTipDialog != null) mTipDialog.cancel();
                    String code, message;
                    try {
                        JSONObject obj = new JSONObject(response);
                        code = obj.optString("code", "501");
                        message = obj.optString("message", "");

                        if ("200".equals(code)) {
                            binding.collect.setCompoundDrawables(null, collect_drawable, null, null);
                            binding.collect.setText(getString(R.string.collect));
                            flag = true;
                            ToastUtils.showShort("收藏成功");
                        } else {
                            ToastUtils.showShort("收藏失败");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastUtils.showShort("收藏失败");
                    }
                }

                @Override
                public void onFail(int errCode, String errMsg) {
                    ToastUtils.showShort("收藏失败");
                    if (mTipDialog != null) mTipDialog.cancel();
                }
            });
        }
    }

    /**
     * Mirrors collectInfo in reverse: on code 200 flag becomes false and a "cancel_collect" event
     * with null content is posted so other subscribers learn of the removal.
     */
    public void cancelCollection(String rowGuid) {
        Drawable un_collect_drawable = getDrawable(R.drawable.matter_un_collect);
        un_collect_drawable.setBounds(0, 0, un_collect_drawable.getMinimumWidth(), un_collect_drawable.getMinimumHeight());
        if (entity != null && !StringUtils.isEmpty(entity.getUuid())) {
            Map<String, String> params = new HashMap<>();
            params.put("collectid", rowGuid);
            params.put("userid", entity.getUuid());
            params.put("type", "1");
            JPaaSRequest.post("wdsc", "qcbqxsc", params, new RequestCallBack<String>() {
                @Override
                public void onSuccess(String response) {
                    if (mTipDialog != null) mTipDialog.cancel();
                    String code, message;
                    try {
                        JSONObject obj = new JSONObject(response);
                        code = obj.optString("code", "501");
                        message = obj.optString("message", "");
                        if ("200".equals(code)) {
                            binding.collect.setCompoundDrawables(null, un_collect_drawable, null, null);
                            binding.collect.setText(getString(R.string.un_collect));
                            flag = false;
                            ToastUtils.showShort("已取消收藏");
                            RxBus.getInstance().post("cancel_collect", null);
                        } else {
                            ToastUtils.showShort("取消收藏失败");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastUtils.showShort("取消收藏失败");
                    }
                }

                @Override
                public void onFail(int errCode, String errMsg) {
                    ToastUtils.showShort("取消收藏失败");
                    if (mTipDialog != null) mTipDialog.cancel();
                }
            });
        }
    }
}
