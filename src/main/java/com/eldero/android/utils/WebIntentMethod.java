/*
 * Opens the web view screen with an explicit intent: the component is built from the calling
 * activity's package and the class name in CLASS_NAME. Every argument travels as a string or
 * boolean extra, under a key equal to its constant's name.
 */
package com.eldero.android.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

public class WebIntentMethod {
    private static final String CLASS_NAME = "com.eldero.android.jssdklib.intent" +
                ".WebviewActivity";

    private static final String URL="URL";
    private static final String TITLE="TITLE";
    private static final String ISGOBACK="ISGOBACK";
    private static final String TOP_TYOE="TOP_TYOE";
    private static final String HAS_SHARE="HAS_SHARE";
    private static final String SHARE_TITLE="SHARE_TITLE";
    private static final String SHARE_TEXT="SHARE_TEXT";
    private static final String SHARE_URL="SHARE_URL";
    private static final String IMAGE_PATH="IMAGE_PATH";
    private static final String IMAGE_URL="IMAGE_URL";


    public static void intentWebActivity(Activity activity, String webUrl,String title,String ISGOBACK
            ,String TOP_TYOE){
        // Short form: sharing is off, and all share and image extras are sent as empty strings
        // rather than left out.
        intentWebActivity(activity,webUrl,title,ISGOBACK,TOP_TYOE,false,"","","","","");
    }

    public static void intentWebActivity(Activity activity, String webUrl, String title, String ISGOBACK
            , String TOP_TYOE, boolean hasShare, String shareTitle, String shareText
            , String shareUrl, String imagePath, String imageUrl) {

        Intent intent = new Intent();
        intent.setComponent(new ComponentName(activity,CLASS_NAME));
        intent.putExtra(URL,webUrl);
        intent.putExtra(TITLE,title);
        // The parameters ISGOBACK and TOP_TYOE hide the constants of the same name, so the class
        // prefix is needed to get the key; without it, the parameter's value would be used as the
        // key.
        intent.putExtra(WebIntentMethod.ISGOBACK,ISGOBACK);
        intent.putExtra(WebIntentMethod.TOP_TYOE,TOP_TYOE);
        intent.putExtra(WebIntentMethod.HAS_SHARE,hasShare);
        intent.putExtra(WebIntentMethod.SHARE_TITLE,shareTitle);
        intent.putExtra(WebIntentMethod.SHARE_TEXT,shareText);
        intent.putExtra(WebIntentMethod.SHARE_URL,shareUrl);
        intent.putExtra(WebIntentMethod.IMAGE_PATH,imagePath);
        intent.putExtra(WebIntentMethod.IMAGE_URL,imageUrl);
        activity.startActivity(intent);
    }


}
