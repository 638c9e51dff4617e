package com.eldero.android.complat.jpaas;

import android.os.Environment;

/**
 * Settings of the JS-SDK and Weex requests; init sets those given (null keeps the current value;
 * without a jisapi, the JIS interface of the server given).
 */
public class ConstantNew {

    /** Address of the JPaaS gateway; "" means HttpUtils' base URL. */
    public static String JPAAS_URL = "";
    public static String APPMARK = "YOUR_APPMARK";
    /** The JIS protocol's AES key (16 characters); a deployment sets its own through init. */
    public static String APPWORD = "YOUR_APP_APPWORD";
    public static String SECRET = "";
    public static String JIS_API = "";
    public static String QCB_APPMARK = "YOUR_QCB_APPMARK";
    public static String QCB_APPWORD = "YOUR_QCB_APPWORD";
    /** RSA private key (PKCS#8, Base64) for answers sent encrypted. */
    public static String DECRYPT_SECRET = "";

    /** This install's id, sent as udid/uuid. */
    public static String UUID = java.util.UUID.randomUUID().toString().replace("-", "");
    public static String ANDROID_ID = "";

    /** The app is checked with the server before the web container is trusted. */
    public static final boolean APP_CHECK = true;

    // Plugin switches: open, until a light app sets them from what the server says.
    public static boolean GOT_DEVICE_PLUGIN = true;
    public static boolean GOT_MEDIA_PLUGIN = true;
    public static boolean GOT_REQUEST_PLUGIN = true;
    public static boolean GOT_NOTIFICATION_PLUGIN = true;
    public static boolean GOT_SHARE_PLUGIN = true;
    public static boolean GOT_WINDOW_PLUGIN = true;
    public static boolean GOT_USER_PLUGIN = true;

    public static final int IMAGE_CODE = 1001;
    public static final int CAPTURE_CODE = 2;
    public static final int TAKE_VIDEO_CODE = 1003;
    public static final int LOCAL_VIDEO_CODE = 1004;
    public static final int IMAGE_EDIT_CODE = 1005;

    public static String JSSDK_UPLOADFOLDER = Environment.getExternalStorageDirectory().getPath() + "/jssdk/upload/";
    public static String UPLOAD_URL = "interfaces/uploadfile.do";
    public static String JSSDK_SSO_INTERFACE = "interfaces/jisinterface.do";
    public static String ROBOT_URL = "robot/index.html";

    // Weex pages, under the offline base given to initWeexURL.
    public static String LOGIN_WEEX_URL = "";
    public static String USERCENTER_WEEX_URL = "";
    public static String SEARCH_WEEX_URL = "";
    public static String WEEX_USER_AUTHEN_URL = "";
    public static String LEGAL_PERSON_URL = "";

    public static void init(String jpaasurl, String appmark, String appword, String secret, String jisapi) {
        if (jpaasurl != null) {
            JPAAS_URL = jpaasurl;
            UPLOAD_URL = jpaasurl + "interfaces/uploadfile.do";
            JSSDK_SSO_INTERFACE = jpaasurl + "interfaces/jisinterface.do";
            ROBOT_URL = jpaasurl + "robot/index.html";
        }
        if (appmark != null) {
            APPMARK = appmark;
        }
        if (appword != null) {
            APPWORD = appword;
        }
        if (secret != null) {
            SECRET = secret;
        }
        if (jisapi != null) {
            JIS_API = jisapi;
        } else if (jpaasurl != null) {
            JIS_API = JSSDK_SSO_INTERFACE;
        }
    }

    public static void initWeexURL(String weexOffline) {
        LOGIN_WEEX_URL = weexOffline + "views/login/index.js";
        USERCENTER_WEEX_URL = weexOffline + "views/usercenter/index.js";
        SEARCH_WEEX_URL = weexOffline + "views/search/index.js";
        WEEX_USER_AUTHEN_URL = weexOffline + "views/authen/index.js";
        LEGAL_PERSON_URL = weexOffline + "views/legalperson/index.js";
    }
}
