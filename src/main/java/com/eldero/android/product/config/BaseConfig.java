package com.eldero.android.product.config;

import com.eldero.android.complat.utils.SPUtils;

import java.util.UUID;

/**
 * The product's settings: list sizes, columns, banner, article styles, keys and addresses.
 */
public class BaseConfig {

    /** Server of the legacy interfaces (interfaces/*.do). */
    public static final String HTTP_URL = "https://app.gov-portal.example/jmas-jimp-server/";
    public static final String SITEID = "1";
    public static final String VERSION = "2.8.7";

    /** Items per page of the lists. */
    public static final int LIST_COUNT = 20;
    public static final int COLUMNWITH_LIST_COUNT = 5;
    public static final int BANNER_LIST_COUNT = 5;
    /** Banner page time in ms. */
    public static final int BANNER_INTERVAL = 3000;
    /** Banners turn by themselves. */
    public static final boolean ISAUTO = true;

    /** The first columns are fixed: they can be neither deleted nor moved. */
    public static final int CANDELETECOLUMNNUM = 1;
    /** Columns shown at first of all columns. */
    public static final int SHOWCOLUMNNUM = 8;

    public static final boolean OPEN_SHARE = true;
    public static final boolean OPEN_COMMENT = true;

    /** Message.what of a failed request. */
    public static final int REQUEST_FAIL = 0x101;
    /** Request code of the QR scanner. */
    public static final int SCAN_RQ = 0x102;

    /** The launcher's home screen, for going back home from a pushed page. */
    public static final String HOME_PACKAGE_URL = "com.eldero.android.product.appproject.main.MainActivity";

    /** Set from the server at start; empty hides the entry. */
    public static String SUGGESTION_URL = "";
    public static String QUESTIONNAIRE_URL = "";
    public static final String INTERACT_URL = "https://app.gov-portal.example/interact/index.html";

    public static final String UMENG_APPKEY = "UMENG_APPKEY_PLACEHOLDER";
    /** AES key (16 bytes) of the user's values stored on the device. */
    public static final String UMENG_ID_KEY = "UMENG_ID_KEY_16B";
    public static final String WEATHER_KEY = "WEATHER_KEY_PLACEHOLDER";

    /** Article page styles. */
    public static final String COLOR_ONE = "#D9001B";
    public static final String COLOR_TWO = "#F2F2F2";
    public static final String[] COLOR_THREE = {"#FDF5E6", "#F0F8FF", "#F5FFFA", "#FFF0F5", "#F8F8FF"};
    public static final String GOL_ARTICAL_PADDINGSIZE = "15px";
    public static final String GOL_ARTICAL_TITLE_FONTSIZE = "22px";
    public static final String GOL_ARTICAL_DATE_FONTSIZE = "13px";
    public static final String GOL_ARTICALTEXT_S_FONTSIZE = "15px";
    public static final String GOL_ARTICALTEXT_M_FONTSIZE = "17px";
    public static final String GOL_ARTICALTEXT_L_FONTSIZE = "19px";
    public static final String GOL_ARTICALTEXT_XL_FONTSIZE = "21px";
    public static final String GOL_ARTICALTEXT_XXL_FONTSIZE = "23px";
    public static final String GOL_ARTICALTEXT_XXXL_FONTSIZE = "25px";
    public static final String GOL_TEXT_LINEHEIGHT_S = "25px";
    public static final String GOL_TEXT_LINEHEIGHT_M = "27px";
    public static final String GOL_TEXT_LINEHEIGHT_L = "30px";
    public static final String GOL_TEXT_LINEHEIGHT_XL = "33px";
    public static final String GOL_TEXT_LINEHEIGHT_XXL = "36px";
    public static final String GOL_TEXT_LINEHEIGHT_XXXL = "39px";

    private static final String UUID_KEY = "device_uuid";

    /** This install's id, made once and kept. */
    public static synchronized String getUUID() {
        SPUtils sp = SPUtils.init();
        String uuid = sp.getString(UUID_KEY);
        if (uuid.isEmpty()) {
            uuid = UUID.randomUUID().toString().replace("-", "");
            sp.putString(UUID_KEY, uuid);
        }
        return uuid;
    }
}
