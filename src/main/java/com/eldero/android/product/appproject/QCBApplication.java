/*
 * Sets up app-wide services at startup. onCreate stores this instance in the static application
 * field and sets the default font. It then starts push, and configures HTTP, the database, the
 * Cordova flag and the JS and Weex SDKs against one server base URL. Shortcuts, crash defense and
 * logging come last. The class also serves as the crash-defense exception handler, but all three
 * of its callbacks are empty.
 */
package com.eldero.android.product.appproject;

import android.app.Application;
import android.content.Context;

import com.android.tony.defenselib.DefenseCrash;
import com.android.tony.defenselib.handler.IExceptionHandler;
import com.eldero.android.complat.base.BaseApplication;
import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.utils.JLog;
import com.eldero.android.jssdklib.ElderoJSSDK;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.module.ChangeTabModule;
import com.eldero.android.product.appproject.module.QRCodeModule;
import com.eldero.android.product.component.statistics.StatisticsModule;
import com.eldero.android.product.component.upush.MyPreferences;
import com.eldero.android.product.component.upush.PushHelper;
import com.eldero.android.product.utils.DbUtils;
import com.eldero.android.product.utils.ShortcutUtils;
import com.eldero.android.weexlib.ElderoWEEX;

import org.apache.cordova.CordovaWebViewImpl;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class QCBApplication extends BaseApplication implements IExceptionHandler {
    public static final String TAG = "JmportalApplication";
    public static Application application;
    public static String TOKEN = "";
    @Override
    public void onCreate() {
        super.onCreate();
        // Set before initEldeRoSdk runs, because that method passes this static reference to
        // ElderoJSSDK and ElderoWEEX.
        application = this;
        // Provides the font path and attribute that CalligraphyContextWrapper applies;
        // SlidingMainActivity wraps its base context with it so inflated views use this font.
        CalligraphyConfig.initDefault(
                new CalligraphyConfig.Builder().setDefaultFontPath("fonts/fzltzh.ttf").setFontAttrId(R.attr.fontPath).build());
        initPushSDK();
        initEldeRoSdk();
        ShortcutUtils.getInstance().init(this);

        // Crash defense is initialised first and then installed with this application as its
        // IExceptionHandler, so its events reach the empty callbacks below.
        DefenseCrash.initialize();
        DefenseCrash.install(this);

        new JLog.Builder().setGlobalTag("fhj").setLogSwitch(false);
    }

    private void initEldeRoSdk() {
        // The same server base URL is given to HttpUtils, ElderoJSSDK and ElderoWEEX, so a server
        // change must update all three.
        HttpUtils.getInstance().setBaseUrl("https://app.gov-portal.example/jmas-jimp-server/");
        // The database helper is bound to the application context before any SDK that may use it
        // is initialised.
        DbUtils.getInstance().init(this);
        //  cordova框架是否自维护 如果需要自维护 true
        CordovaWebViewImpl.isvalid = true;
        ElderoJSSDK.initJSSDK(application, "https://app.gov-portal.example/jmas-jimp-server/");
        ElderoWEEX.initWEEX(application, "https://app.gov-portal.example/jmas-jimp-server/");
        //自定义方法
        ElderoWEEX.registerModule("application", ChangeTabModule.class);
        ElderoWEEX.registerModule("DHAnalytics", StatisticsModule.class);
        ElderoWEEX.registerModule("DHQRScan", QRCodeModule.class);
    }

    private void initPushSDK() {
        //优先初始化推送SDK
        PushHelper.preInit(this);
        boolean isAgreePrivacy = MyPreferences.getInstance(this).hasAgreePrivacyAgreement();
        // Full push initialisation happens only after the privacy agreement has been accepted;
        // otherwise this launch runs preInit alone. The full init runs on a new background thread,
        // off the main thread that is running onCreate.
        if (isAgreePrivacy) {
            //同意协议后初始化
            new Thread(new Runnable() {
                @Override
                public void run() {
                    PushHelper.init(getApplicationContext());
                }
            }).start();
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    /**
     * The crash-defense callbacks are empty, so caught exceptions and safe-mode or black-screen
     * events get no logging or recovery here.
     */
    @Override
    public void onEnterSafeMode() {

    }

    @Override
    public void onMayBeBlackScreen(Throwable e) {

    }

    @Override
    public void onCaughtException(Thread thread, Throwable throwable, boolean b) {

    }
}
