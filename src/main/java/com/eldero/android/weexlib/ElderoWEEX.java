/*
 * Starts the WEEX runtime for the app and registers the native modules and components that JS
 * pages can call. Every initWEEX overload funnels into the six-argument form. That form first
 * hands the connection settings to ConstantNew, then sets custom options and the HTTP and image
 * adapters. Only after WXSDKEngine.initialize does it register the modules, the components and the
 * BindingX plugin. The auth, jislogin and navigator modules can be replaced by naming a class in
 * the application's manifest meta-data, which getClassByKey resolves; AppConfig and the plugin
 * loader are initialized last, outside the registration try block.
 */
package com.eldero.android.weexlib;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.alibaba.android.bindingx.plugin.weex.BindingX;
import com.alibaba.weex.plugin.loader.WeexPluginContainer;
import com.eldero.android.complat.jpaas.ConstantNew;
import com.eldero.android.extend.DefaultWXHttpAdapter;
import com.eldero.android.extend.ImageLoaderAdapter;
import com.eldero.android.extend.WXEventModule;
import com.eldero.android.util.AppConfig;
import com.eldero.android.weexlib.biometrics.BiometricsModule;
import com.eldero.android.weexlib.camera.ChooseImageModule;
import com.eldero.android.weexlib.captcha.CaptchaModule;
import com.eldero.android.weexlib.certify.SweepFaceModule;
import com.eldero.android.weexlib.communication.CommunicationModule;
import com.eldero.android.weexlib.component.LightAppComponent;
import com.eldero.android.weexlib.component.WebviewComponent;
import com.eldero.android.weexlib.crypto.CryptoModule;
import com.eldero.android.weexlib.device.DeviceModule;
import com.eldero.android.weexlib.device.GetLocationModule;
import com.eldero.android.weexlib.jislogin.JisLoginModule;
import com.eldero.android.weexlib.launcher.LauncherModule;
import com.eldero.android.weexlib.login.LoginModule;
import com.eldero.android.weexlib.navigator.WXNavigatorModule;
import com.eldero.android.weexlib.notification.NotificationModule;
import com.eldero.android.weexlib.pay.PayModule;
import com.eldero.android.weexlib.request.RequestModule;
import com.eldero.android.weexlib.share.ShareModule;
import com.eldero.android.weexlib.slider.WXIndicator;
import com.eldero.android.weexlib.slider.WXSlider;
import com.eldero.android.weexlib.storage.MyStorageModule;
import com.eldero.android.weexlib.storage.StorageModule;
import com.eldero.android.weexlib.upload.UploadModule;
import com.eldero.android.weexlib.voice.SpeechModule;
import com.eldero.android.weexlib.voice.TtsModule;
import com.eldero.android.weexlib.voice.VoiceModule;
import com.taobao.weex.InitConfig;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.common.WXException;
import com.taobao.weex.common.WXModule;
import com.taobao.weex.ui.SimpleComponentHolder;

/**
 * 描述: <WEEX初始化，JS模块注册类>
 */
public class ElderoWEEX {

    /**
     * WEEX 初始化，handler提供网络，图片加载功能实现
     *
     * @param application
     */
    public static void initWEEX(Application application) {
        // Passes null for the JMAS URL, so every connection setting given to ConstantNew.init ends
        // up null.
        initWEEX(application, null);
    }

    /**
     * WEEX 初始化
     *
     * @param application
     * @param jmasurl     JMAS地址
     */
    public static void initWEEX(Application application, String jmasurl) {
        // The single URL is passed on in the jpaasurl position, while the credentials and the JIS
        // address stay null.
        initWEEX(application, jmasurl, null, null, null, null);
    }

    /**
     * WEEX 初始化
     *
     * @param application
     * @param appmark     应用标识
     * @param appword     应用密钥
     * @param secret
     */
    public static void initWEEX(Application application, String appmark, String appword, String secret) {
        // Supplies the app credentials while leaving the platform and JIS addresses null.
        initWEEX(application, null, appmark, appword, secret, null);
    }

    /**
     * WEEX 初始化
     *
     * @param application
     * @param jpaasurl    JPaaS地址
     * @param appmark     应用标识
     * @param appword     应用密钥
     * @param secret
     * @param jisapi      JIS接口地址
     */
    public static void initWEEX(Application application, String jpaasurl, String appmark, String appword, String secret, String jisapi) {
        // Runs before the engine and modules are set up; ChooseImageModel later reads
        // ConstantNew.UUID and ConstantNew.JSSDK_UPLOADFOLDER.
        ConstantNew.init(jpaasurl, appmark, appword, secret, jisapi);
        WXSDKEngine.addCustomOptions("appName", "WXSample");
        WXSDKEngine.addCustomOptions("appGroup", "WXApp");
        //初始化网络请求及图片加载adapter
        WXSDKEngine.initialize(application,
                new InitConfig.Builder()
                        .setHttpAdapter(new DefaultWXHttpAdapter())
                        .setImgAdapter(new ImageLoaderAdapter())
                        .build()
        );
        // One try block covers every registration below. The first exception (a WXException from
        // the engine, or a lookup or ClassNotFoundException from getClassByKey) is printed and
        // skips all registrations after it, including BindingX, while AppConfig.init and plugin
        // loading still run.
        try {
            WXSDKEngine.registerModule("event", WXEventModule.class);
            WXSDKEngine.registerModule("DHPhotos", ChooseImageModule.class);
            WXSDKEngine.registerModule("DHCommunication", CommunicationModule.class);
            WXSDKEngine.registerModule("DHDevice", DeviceModule.class);
            WXSDKEngine.registerModule("DHLocation", GetLocationModule.class);
            WXSDKEngine.registerModule("DHLauncher", LauncherModule.class);
            WXSDKEngine.registerModule("DHUser", LoginModule.class);
            WXSDKEngine.registerModule("DHNotification", NotificationModule.class);
            WXSDKEngine.registerModule("DHPay", PayModule.class);
            WXSDKEngine.registerModule("DHRequest", RequestModule.class);
            WXSDKEngine.registerModule("DHShare", ShareModule.class);
            WXSDKEngine.registerModule("DHStorage", StorageModule.class);
            WXSDKEngine.registerModule("DHUpload", UploadModule.class);
            WXSDKEngine.registerModule("DHVoice", VoiceModule.class);
            WXSDKEngine.registerModule("DHSpeech", SpeechModule.class);
            WXSDKEngine.registerModule("DHAccessibility", TtsModule.class);

            WXSDKEngine.registerModule("crypto", CryptoModule.class);
            WXSDKEngine.registerModule("captcha", CaptchaModule.class);
            WXSDKEngine.registerModule("storage", MyStorageModule.class);
            WXSDKEngine.registerModule("biometrics", BiometricsModule.class);
            WXSDKEngine.registerComponent("web", WebviewComponent.class);
            WXSDKEngine.registerComponent("lightapp", LightAppComponent.class);
            WXSDKEngine.registerComponent("indicator", WXIndicator.class, true);
            // One creator instance serves both tag names, so "slider" and "cycleslider" build the
            // same WXSlider component.
            WXSDKEngine.registerComponent(new SimpleComponentHolder(WXSlider.class, new WXSlider.Creator()), true, "slider", "cycleslider");

            //人脸模块未在meta-data中配置时，使用默认模块
            Class faceclass = getClassByKey(application, "HANWEBJSSDK_SWEEPFACE");
            // Example: if the meta-data maps HANWEBJSSDK_SWEEPFACE to a class name, that class is
            // loaded and registered as "auth"; with no meta-data or no such key, SweepFaceModule
            // is used.
            WXSDKEngine.registerModule("auth", faceclass == null ? SweepFaceModule.class : faceclass);
            //单点登录模块未在meta-data中配置时，使用默认模块
            Class jisloginclass = getClassByKey(application, "HANWEBJSSDK_JISLOGIN");
            WXSDKEngine.registerModule("jislogin", jisloginclass == null ? JisLoginModule.class : jisloginclass);
            //页面跳转处理模块未在meta-data中配置时，使用默认模块
            Class navigatorclass = getClassByKey(application, "HANWEBJSSDK_NAVIGATOR");
            WXSDKEngine.registerModule("navigator", navigatorclass == null ? WXNavigatorModule.class : navigatorclass);
            //绑定表达式模块 weex-binding插件
            BindingX.register();
        } catch (Exception e) {
            // Failures are only logged, so initWEEX still returns normally and the caller is not
            // told which registrations were skipped.
            e.printStackTrace();
        }
        //初始化工具类
        AppConfig.init(application);
        //weex-plugin-loader插件注册
        WeexPluginContainer.loadAll(application);
    }

    /**
     * weex自定义插件注册
     *
     * @param moduleName
     * @param module
     */
    public static void registerModule(String moduleName, Class<? extends WXModule> module) {
        try {
            // Registration errors (WXException) are logged rather than rethrown, so the caller
            // gets no signal that the module was not added.
            WXSDKEngine.registerModule(moduleName, module);
        } catch (WXException e) {
            e.printStackTrace();
        }
    }

    /**
     * 从应用meta-data中读取自定义模块类名，未配置时返回null
     */
    private static Class<? extends WXModule> getClassByKey(Application context, String key) throws Exception {
        // Reads the manifest meta-data Bundle; getApplicationInfo can throw a checked lookup
        // exception, which is one reason the method declares throws Exception.
        Bundle metaData = context.getPackageManager()
                .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
        // metaData is null when the application declares no meta-data at all, so a missing Bundle
        // and a missing key both yield null.
        String name = metaData == null ? null : metaData.getString(key);
        // The value must be a fully qualified class name on the classpath or Class.forName throws;
        // the cast is unchecked and does not itself verify that the class extends WXModule.
        return name == null ? null : (Class<? extends WXModule>) Class.forName(name);
    }
}
