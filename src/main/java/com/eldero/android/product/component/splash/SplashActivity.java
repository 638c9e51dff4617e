/*
 * Runs the app's launch sequence. A stored consent flag gates a privacy-policy dialog, and a
 * second flag gates a permission-explanation dialog; only after both does runEnv start the
 * third-party SDKs, a one-shot location fix, the HTTP client and a database-version check. A
 * Bluetooth, signing and emulator check then either shows a warning dialog or goes straight to
 * presenter.requestSplash, whose results come back through SplashContract.View callbacks such as
 * showSplash. showSplash chooses between a countdown and an immediate jump, and intentNext opens
 * the next screen plus any deep-link or shortcut target before finishing.
 */
package com.eldero.android.product.component.splash;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.PersistableBundle;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.snackbar.Snackbar;
import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.jpaas.ConstantNew;
import com.eldero.android.complat.utils.AndroidSimulator;
import com.eldero.android.complat.utils.BarUtils;
import com.eldero.android.complat.utils.DoubleClickUtils;
import com.eldero.android.complat.utils.ElderoUtils;
import com.eldero.android.complat.utils.JLog;
import com.eldero.android.complat.utils.NetworkUtils;
import com.eldero.android.complat.utils.RootUtil;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.utils.UtilsInit;
import com.eldero.android.complat.widget.dialog.JmDialog;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.QCBApplication;
import com.eldero.android.product.appproject.helpguide.HelpGuideActivity;
import com.eldero.android.product.appproject.main.MainActivity;
import com.eldero.android.product.component.privacypolicy.PrivacyPolicyActivity;
import com.eldero.android.product.component.upush.MyPreferences;
import com.eldero.android.product.component.upush.PushHelper;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.databinding.ActivitySplashBinding;
import com.eldero.android.product.qcb.activity.QCBWebViewActivity;
import com.eldero.android.product.utils.DbUtils;
import com.eldero.android.product.utils.LoginUtils;
import com.eldero.android.product.utils.SignCheckUtils;
import com.eldero.android.product.widget.PrivacyPolicyDialog;
import com.jakewharton.rxbinding2.view.RxView;
import com.mob.MobSDK;
import com.jalletec.ctid.mylibrary.CTID_interfacce;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tordevia.jnqrcodepay.util.Utils;
import com.zhy.http.okhttp.OkHttpUtils;

import hc.mhis.paic.com.essclibrary.EsscSDK;

import java.lang.ref.WeakReference;
import java.net.Proxy;
import java.net.URLDecoder;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

public class SplashActivity extends BaseActivity<SplashPresenter, ActivitySplashBinding> implements SplashContract.View {
    /**
     * Kept as a field so onDestroy can dismiss the policy dialog if it is still showing.
     */
    private PrivacyPolicyDialog policyDialog;
    /**
     * Holds the permission-explanation dialog so its agree click listener can dismiss it.
     */
    private AlertDialog dialog;
    /**
     * Current countdown; it stays null when showSplash jumps on at once, so every cancel checks
     * for null first.
     */
    private MyCount myCount;
    private RxPermissions rxPermissions;
    /**
     * Stays empty until showSplash finds text on the first picture; a non-empty value switches on
     * link mode, which changes how onStop and the details click behave.
     */
    private String linkUrl = "";
    /**
     * Raw seconds string taken from the picture and parsed again in onStop.
     */
    private String countTime = "";

    @Override
    protected ActivitySplashBinding getBinding(@NonNull LayoutInflater inflater) {
        return ActivitySplashBinding.inflate(inflater);
    }

    @Override
    protected void initView() {
        BarUtils.hideStatusBar(this, false);
        ElderoUtils.setGrayscale(false);
        // Both the skip control and the details area start hidden; showSplash decides which one
        // appears.
        binding.splashJumpRl.setVisibility(View.GONE);
        binding.clToDetails.setVisibility(View.GONE);
        binding.clToDetails.setOnClickListener(this::gotolinkOnClick);
    }

    @Override
    protected void initData() {
        // Nothing else in the launch flow runs until the consent dialogs have been accepted.
        showPrivacyPolicy();
    }
    private void runEnv(){
        // Reads ANDROID_ID only once and caches it in the shared static field, so later readers
        // skip the lookup.
        if (StringUtils.isEmpty(ConstantNew.ANDROID_ID)) {
            ConstantNew.ANDROID_ID = Settings.Secure.getString(UtilsInit.getApp()
                    .getContentResolver(), Settings.Secure.ANDROID_ID);
        }
// splash picture
        downloadIvOnClick();
        //推送
        MyPreferences.getInstance(getApplicationContext()).setAgreePrivacyAgreement(true);
        // Push, Mob and AMap privacy consents are reported as granted here, before the location
        // client below is created.
        PushHelper.init(getApplicationContext());
        MobSDK.submitPolicyGrantResult(true);
        AMapLocationClient.updatePrivacyShow(UtilsInit.getApp(), true, true);
        AMapLocationClient.updatePrivacyAgree(UtilsInit.getApp(), true);
        //数据埋点开关
        presenter.statsOnoff(new RequestCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                // Stored in a public static field, so other screens read the statistics switch
                // from here.
                statson = true;
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                statson = false;
            }
        });
        //定位
        AMapLocationClient locationClient = new AMapLocationClient(getApplicationContext());
        // Asks for a single location fix. The listener copies province, city and district only
        // when the error code is 0, and destroys the client in either case, so it is released
        // after the first callback.
        locationClient.setLocationOption(new AMapLocationClientOption().setOnceLocation(true));
        locationClient.setLocationListener(location -> {
            if (location.getErrorCode() == 0) {
                province = location.getProvince();
                city = location.getCity();
                district = location.getDistrict();
            }
            locationClient.onDestroy();
        });
        locationClient.startLocation();


        // The init result is only logged; launch continues whatever the result code is.
        CTID_interfacce.CTID_init("YOUR_CTID_APP_ID", "YOUR_CTID_APP_KEY", getApplicationContext(), resultVo -> {
            Log.e("debug", resultVo.getResultMsg() + "");
            Log.e("debug", resultVo.getResultCode() + "");
            Log.e("debug", resultVo.getResult() + "");
        });
//电子社保卡 SDK
        System.loadLibrary("nllvm1624117532");
        // Initialised right after the native library above is loaded.
        EsscSDK.init(QCBApplication.application, "https://ssc.mohrss.gov.cn");
        MobSDK.init(QCBApplication.application);
        MobSDK.submitPolicyGrantResult(true);
        //扫码支付
        Utils.init(this);
        // Builds one shared client with 30-second connect and read timeouts and Proxy.NO_PROXY, so
        // requests bypass any system proxy; initClient installs it for OkHttpUtils globally.
        OkHttpClient mOkHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30000L, TimeUnit.MILLISECONDS)
                .readTimeout(30000L, TimeUnit.MILLISECONDS)
                .proxy(Proxy.NO_PROXY)
                .build();
        OkHttpUtils.initClient(mOkHttpClient);
        // The default of 1 means a fresh install whose database version is 1 keeps its login. If
        // the stored value is 1 and the database reports 2, the code stores 2 and logs the user
        // out, so this happens once per version change.
        int schemaVersion = SPUtils.init().getInt("schemaVersion", 1);
        if (DbUtils.getInstance().getDBVersion() != schemaVersion) {
            // 数据库版本变化后重新登录
            SPUtils.init().putInt("schemaVersion", DbUtils.getInstance().getDBVersion());
            LoginUtils.loginOut(this);
        }

            //检测蓝牙接口是否被篡改
        checkHasBlueTooth();
    }

    /**
     * 检测模拟器
     */
    private void checkHasBlueTooth(){
        // A device with no Bluetooth adapter is treated as an emulator.
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null){
            hintAndroidSimulator();
            return;
        }
        //安卓12 getName() 放在权限里了，以前是放在蓝牙里的
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            safetyCheck();
        }else {
            //蓝牙是不是被改了
            if (!TextUtils.isEmpty(bluetoothAdapter.getName())) {
                safetyCheck();
            }else {
                hintAndroidSimulator();
            }
        }
    }

    private void safetyCheck(){
        // Checks the app's signing against this fingerprint string. A mismatch schedules finish
        // after two seconds, and neither the emulator check nor the splash request runs.
        SignCheckUtils utils = new SignCheckUtils(this, "A1:B2:86:A7:EF:F8:4C:7D:C7:22:6D:84:13:F4:92:72:51:33:56:E7");
        // The proxy warning is only informational; the flow below still runs.
        if(NetworkUtils.getNetworkType().equals("WIFI")&&NetworkUtils.isWifiProxy(this)){
            toastMessage("注意，您的网络设置了代理！");
        }
        if (!utils.check()){
            toastMessage("非法应用，两秒后退出！");
            new Handler(Looper.getMainLooper()).postDelayed(this::finish, 2000);
        }else {
            //检查模拟器
            if (AndroidSimulator.isFeatures()||AndroidSimulator.checkIsNotRealPhone()){
                // The emulator dialog's button then goes on to the root check and, if that passes,
                // to requestPermissions.
                hintAndroidSimulator();
            }else {
                requestPermissions();
            }

        }
    }

    /**
     * Only asks the presenter for splash data. The only runtime permission requested in this class
     * is the storage permission tied to the download button.
     */
    private void requestPermissions(){
        presenter.requestSplash();
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        JLog.v("===onSaveInstanceState===");
    }

    @Override
    public void setPresenter() {
        presenter = new SplashPresenter();
    }

    @Override
    public void toastMessage(String message) {
        // Null or empty messages are dropped silently.
        if (!StringUtils.isEmpty(message)) {
            ToastUtils.showShort(message);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        JLog.v("===onStop===");
        // Acts only after the policy and "hasknow" flags are both true in the default SPUtils
        // store.
        if (SPUtils.init().getBoolean("agreePolicy", false)&&SPUtils.init().getBoolean("hasknow", false)){
            // With no link there is nothing to come back to, so the timer is cancelled and the
            // activity finishes 500 ms after it stops being visible.
            if (StringUtils.isTrimEmpty(linkUrl)){
                //为空则直接结束
                if (null != myCount){
                    myCount.cancel();
                }
                new Handler(Looper.getMainLooper()).postDelayed(this::finish, 500);
            }else {
                // In link mode the timer is cancelled only when countTime parses below 5. A longer
                // countdown keeps running while another screen covers this one, so its onFinish
                // still moves on.
                if (!StringUtils.isTrimEmpty(countTime)&&Integer.parseInt(countTime)<5){
                    if (null != myCount){
                        myCount.cancel();
                    }
                }
            }
        }
    }

    public void gotolinkOnClick(View view){
        //轮播图的链接地址linkUrl跳转
        if (DoubleClickUtils.isDoubleClick()){
            return;
        }
        if (linkUrl!=null&&!"".equals(linkUrl)){
            // Opens the picture's link in the web view with the mode value "4".
            QCBWebViewActivity.intentActivity(this,linkUrl,"","4");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here keeps onFinish from starting intentNext after destruction; MyCount's
        // weak reference is a second guard.
        if (null != myCount){
            myCount.cancel();
        }
        if (null != policyDialog && policyDialog.isShowing()) {
            policyDialog.dismiss();
        }
    }

    public void jumpRlOnClick(View view){
        // 点击跳过
        if (null != myCount){
            myCount.cancel();
        }
        intentNext();
    }

    public void downloadIvOnClick(){
        rxPermissions = new RxPermissions(this);
        // Clicks on the download image are bound to the activity lifecycle and throttled to the
        // first click per 500 ms, and each click checks the storage permission. When it is
        // granted, presenter.downloadPic runs and reports back through downloadSuccess or
        // downloadFailed.
        RxView.clicks(binding.splashDownloadIv)
                .compose(bindToLifecycle())
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .compose(rxPermissions.ensure(Manifest.permission.WRITE_EXTERNAL_STORAGE))
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        presenter.downloadPic();
                    } else {
                        toastMessage("您没有授权，请在设置中打开授权");
                    }
                });
    }

    @Override
    public void showLocalPic(String localpicUrl) {
        // Applies grayscale to the whole window decor before either branch runs.
        ElderoUtils.grayscale(getWindow().getDecorView());
        // With a local picture, Glide loads it into the background with splash_bg as both
        // placeholder and error image, so a failed load still shows the default art. Without one,
        // the image is cleared and splash_bg becomes the window background. The download button is
        // hidden in both cases.
        if (localpicUrl != null && !"".equals(localpicUrl)) {
            binding.splashDownloadIv.setVisibility(View.GONE);
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.drawable.splash_bg)
                    .error(R.drawable.splash_bg);
            Glide.with(this).asDrawable().apply(requestOptions).load(localpicUrl).into(binding.splashBgIv);
            getWindow().setBackgroundDrawableResource(R.drawable.splash_white_bg);
        }else {
            binding.splashDownloadIv.setVisibility(View.GONE);
            binding.splashBgIv.setImageDrawable(null);
            getWindow().setBackgroundDrawableResource(R.drawable.splash_bg);
        }
    }

    @Override
    public void showEmptyView() {
    }

    @Override
    public void showSplash(SplashEntity splashEntity) {
        // With no entity the default is used: 5000 ms at 50 ms ticks, which gives about 100 ticks
        // for the progress bar.
        if (splashEntity == null) {
            binding.splashJumpRl.setVisibility(View.VISIBLE);
            myCount = new MyCount(5000, 50, this);
            myCount.start();
        } else {
            // Only the first picture is used, and its link is published through
            // BaseConfig.SUGGESTION_URL.
            final PicsBean picsBean = splashEntity.getPics().get(0);
            BaseConfig.SUGGESTION_URL = picsBean.getLink();
            if (StringUtils.isTrimEmpty(picsBean.getText())){
                binding.splashJumpRl.setVisibility(View.VISIBLE);
                // Duration and tick interval both scale with selfTime. For "8" that is 8000 ms at
                // 80 ms, still about 100 ticks; an empty value falls back to 5000 and 50.
                myCount = new MyCount(StringUtils.isEmpty(picsBean.getSelfTime())?5000L:Integer.parseInt(picsBean.getSelfTime())*1000L, StringUtils.isEmpty(picsBean.getSelfTime())?50L:Integer.parseInt(picsBean.getSelfTime())*10L, this);
                myCount.start();
            }else {
                binding.splashJumpRl.setVisibility(View.GONE);
                // Link mode: the skip control stays hidden and the details area is shown instead.
                linkUrl = picsBean.getText();
                binding.clToDetails.setVisibility(View.VISIBLE);
                countTime = picsBean.getSelfTime();
                // A countdown runs only for more than 5 seconds. For "6" it is 6000 ms at 60 ms,
                // while "3", "5" or an empty value jump on immediately without creating a timer.
                if (!StringUtils.isTrimEmpty(countTime)&&Integer.parseInt(countTime)>5){
                    myCount = new MyCount(StringUtils.isEmpty(picsBean.getSelfTime())?5000L:Integer.parseInt(picsBean.getSelfTime())*1000L, StringUtils.isEmpty(picsBean.getSelfTime())?50L:Integer.parseInt(picsBean.getSelfTime())*10L, this);
                    myCount.start();
                }else {
                    intentNext();
                }

            }
        }
    }

    @Override
    public void downloadSuccess() {
        Snackbar.make(binding.splashDownloadIv, "图片已保存", Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void downloadFailed() {
        Snackbar.make(binding.splashDownloadIv, "图片保存失败", Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * The activity is held through a WeakReference so a pending timer does not keep a destroyed
     * activity alive; each callback checks the reference first.
     */
    private static class MyCount extends CountDownTimer {
        private WeakReference<SplashActivity> mActivity;

        MyCount(long millisInFuture, long countDownInterval, SplashActivity activity) {
            super(millisInFuture, countDownInterval);
            mActivity = new WeakReference<>(activity);
        }

        /**
         * Counts ticks rather than deriving from time left. Because the interval is the duration
         * divided by 100, about 100 ticks map onto a 0–100 bar, and onFinish forces 100 in case
         * ticks were skipped.
         */
        private int progress = 0;

        @Override
        public void onTick(long millisUntilFinished) {
            if (mActivity.get() != null) {
                progress++;
                mActivity.get().binding.splashRoundPb.setProgress(progress);
            }
        }

        @Override
        public void onFinish() {
            if (mActivity.get() != null) {
                mActivity.get().binding.splashRoundPb.setProgress(100);
                mActivity.get().intentNext();
            }
        }
    }

    public void showPrivacyPolicy() {
        // "agreePolicy" lives in the default SPUtils store.
        if ((boolean) SPUtils.init().getBoolean("agreePolicy", false)) {
            nextPermissionTips();
        } else {
            policyDialog = new PrivacyPolicyDialog(this);
            policyDialog.show();
            policyDialog.setListener(new PrivacyPolicyDialog.OnClickListener() {
                @Override
                public void toPrivacyPolicy() {
                    // Shows the policy page while the dialog stays open behind it.
                    startActivity(new Intent(SplashActivity.this, PrivacyPolicyActivity.class));
                }

                @Override
                public void onYesClick() {
                    // The flag is saved before continuing, so the dialog is not shown on the next
                    // launch.
                    SPUtils.init().put("agreePolicy", true);
                    nextPermissionTips();
                }

                @Override
                public void onCancelClick() {
                    // Declining closes the app's launch screen and nothing else is initialised.
                    finish();
                }
            });
        }
    }

    /**
     * Only warns: after the button is pressed, a rooted device is stopped and any other device
     * continues to the splash request.
     */
    private void hintAndroidSimulator(){
        new JmDialog.Builder(this).setTitle("警告").setMessage("发现运行设备为模拟器，请注意个人信息财产安全！").setPositiveButton("知道了", (i, item, value) -> {
            if(RootUtil.isRoot()) {
                hintRoot();
            } else {
                requestPermissions();
            }
        }).create().show();
    }

    private void hintRoot(){
        toastMessage("检查到您的设备已Root，两秒后退出！");
        // Only finishes the activity; no further launch steps run.
        new Handler(Looper.getMainLooper()).postDelayed(this::finish, 2000);
    }

    /**
     * isFirst defaults to true, so a fresh install opens the help guide, and later launches open
     * MainActivity.
     */
    private void intentNext() {
        if (SPUtils.init().getBoolean("isFirst", true)) {
            HelpGuideActivity.intent(this);
        } else {
            startActivity(new Intent(this, MainActivity.class));
        }
        // The deep link and the shortcut can each open a web view on top of the screen just
        // started, and this activity finishes last.
        intentWebviewActivity();
        intentWebViewFromShortcut(getIntent());
        finish();
    }

    private void intentWebViewFromShortcut(Intent intent) {
        String appId = "";
        String url = "";
        String title = "";
        if (null != intent) {
            appId = intent.getStringExtra("APPID");
            url = intent.getStringExtra("URL");
            title = intent.getStringExtra("TITLE");
        }

        // Both URL and TITLE extras must be present, but only the URL is passed on.
        if (!StringUtils.isEmpty(url) && !StringUtils.isEmpty(title)) {
            QCBWebViewActivity.intentActivity(this, url, "");
        }
    }
    /**
     * Public statics shared app-wide and filled in by runEnv's callbacks; they keep their last
     * values for the life of the process.
     */
    public static boolean statson;
    public static String province = "";
    public static String city = "";
    public static String district = "";
    private void intentWebviewActivity(){
        Intent intent = getIntent();
        Uri data = intent.getData();
        if (data != null) {
            String scheme = data.toString();
            // Everything after the first "goto=" is parsed as JSON, for example
            // {"path":"webview","url":…,"title":…}. Only path "webview" opens a page.
            if (!TextUtils.isEmpty(scheme) && scheme.contains("goto=")) {
                String goto_json = scheme.split("goto=")[1];
                if (!TextUtils.isEmpty(goto_json)) {
                    try {
                        JSONObject o = new JSONObject(goto_json);
                        String path = o.optString("path", "");
                        if ("webview".equals(path)) {
                            String title = o.optString("title", "");
                            if (!TextUtils.isEmpty(title)) {
                                // The title arrives URL-encoded and is decoded as UTF-8 before
                                // use.
                                title = URLDecoder.decode(title, "utf-8");
                            }
                            QCBWebViewActivity.intentActivity(this, o.optString("url", ""),
                                    title, "", "4", "USER_CHOICE", "");
                        }
                    } catch (Exception e) {
                        // Bad JSON or decoding errors are printed and ignored so that launch still
                        // completes.
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    private void nextPermissionTips() {
        // "hasknow" is read from and written to the "splash" store, unlike agreePolicy.
        boolean agree = SPUtils.init("splash").getBoolean("hasknow", false);
        if (!agree) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
            View messageView = LayoutInflater.from(this).inflate(R.layout.dialog_authen_agreement, null);
            TextView tvTitle = messageView.findViewById(R.id.tv_title);
            tvTitle.setText("爱山东泉城办使用权限说明提示");
            tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
            TextView tvMessage = messageView.findViewById(R.id.tv_message);
            TextView tvSure = messageView.findViewById(R.id.tv_agree);
            tvSure.setOnClickListener(view -> {
                // Saves the acknowledgement, closes the dialog, and only then starts runEnv.
                SPUtils.init("splash").putBoolean("hasknow", true);
                dialog.dismiss();
                runEnv();
            });
            tvMessage.setMovementMethod(LinkMovementMethod.getInstance());
            SpannableString message = new SpannableString("欢迎使用爱山东·泉城办 APP，为了给您提供最佳的使用体验，我们将在您确认授权后向系统申请以下使用权限：\n" +
                    "  1.麦克风权限：用于语音阅读服务\n" +
                    "  2.相机/相册权限：用于扫一扫、身份识别以及上传资料\n" +
                    "  3.定位权限：用于站点选择、应用推荐以及地图导航\n" +
                    "  4.存储权限：用于保存图片、数据以及下载证明\n" +
                    "  5.通讯录权限：用于拨打热线电话\n" +
                    "  6.网络通讯权限：用于APP获取服务端提供的服务\n" +
                    "  7.设备信息权限：用于信息安全加固，否则，您的信息安全可能有泄露风险\n" +
                    "  当您使用应用时，不同应用会获取您不同的个人隐私信息，包含但不限于您的真实姓名、身份证号码、手机号码等；具体请详细查看《用户服务协议》及《用户隐私政策》。");
            //点击协议内容回调事件
            ClickableSpan clickableSpanIndex = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    startActivity(new Intent(SplashActivity.this, PrivacyPolicyActivity.class));
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(Color.parseColor("#1677FF"));//设置文字颜色
                    ds.setUnderlineText(false);
                }
            };
            // The span ranges are fixed character offsets into the message text above, so any edit
            // to that text means recalculating both ranges.
            message.setSpan(clickableSpanIndex, 296, 304, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            //点击协议内容回调事件
            ClickableSpan clickableSpanUser = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    // The user privacy policy opens as a web page, while the other link opens
                    // PrivacyPolicyActivity.
                    QCBWebViewActivity.intentActivity(SplashActivity.this, "https://app.jinan.gov.cn/pub/qcb/PrivacyYswj/yswj.html", "用户隐私政策", "4");
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(Color.parseColor("#1677FF"));//设置文字颜色
                    ds.setUnderlineText(false);
                }
            };
            message.setSpan(clickableSpanUser, 305, 313, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            tvMessage.setText(message);
            dialogBuilder.setView(messageView);
            dialog = dialogBuilder.create();
            dialog.getWindow().setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.bg_dialog_user));
            // Back presses and outside touches cannot close the dialog, so the agree button is the
            // only way forward.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.show();
            DisplayMetrics dm = getResources().getDisplayMetrics();
            int width = dm.widthPixels;
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            // Size is derived from the screen width. At 1080 px wide the dialog is 810 px wide and
            // 1417 px tall, because 1080 × 0.75 × 1.75 = 1417.5, truncated to 1417. These
            // attributes are applied after show.
            lp.width = (int) (width * 0.75F);// 宽度为屏幕宽度的3/4
            lp.height = (int) (width * 0.75F * 1.75F);
            dialog.getWindow().setAttributes(lp);
        } else {
            runEnv();
        }
    }
}
