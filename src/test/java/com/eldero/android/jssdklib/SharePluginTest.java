/*
 * Exercises the share plug-in end to end under Robolectric. A CordovaActivity loads a page, and
 * the test calls the JavaScript bridge's exec method by reflection, as the page would. It then
 * drains the main looper and checks three results: the cached default picture, the share intent
 * Android was asked to start, and the callback written back into the web view. The static flags
 * set before the activity is built are reset in tearDown.
 */
package com.eldero.android.jssdklib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;

import com.eldero.android.complat.jpaas.ConstantNew;
import com.eldero.android.complat.utils.SDCardUtils;
import com.eldero.android.complat.utils.UtilsInit;

import org.apache.cordova.CordovaActivity;
import org.apache.cordova.CordovaWebViewImpl;
import org.apache.cordova.engine.SystemWebView;
import org.apache.cordova.engine.SystemWebViewEngine;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

/** The share job as a page calls it through the Cordova host's plug-in manager. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SharePluginTest {

    @After
    public void tearDown() {
        // isvalid is static, so leaving it true would let later tests in the same JVM start as if
        // the app had passed its check.
        CordovaWebViewImpl.isvalid = false;
        ConstantNew.GOT_SHARE_PLUGIN = true;
    }

    @Test
    public void onMenuShareOpensTheShareSheetAndAnswersThePage() throws Exception {
        UtilsInit.init(RuntimeEnvironment.getApplication());
        CordovaWebViewImpl.isvalid = true;
        ConstantNew.GOT_SHARE_PLUGIN = true;
        // setup() runs create, start and resume, so the Cordova web view exists before loadUrl is
        // called.
        CordovaActivity activity = Robolectric.buildActivity(CordovaActivity.class).setup().get();
        activity.loadUrl("https://pages.test/app.html");
        // The web view is taken as the first child of the content frame, and the cast holds only
        // while SystemWebView sits there directly.
        SystemWebView webView = (SystemWebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);

        // The bridge is fetched from the shadow by the name the engine registered. Its four string
        // arguments are service, action, callback id and a JSON array of arguments.
        Object bridge = shadowOf(webView).getJavascriptInterface(SystemWebViewEngine.BRIDGE_NAME);
        bridge.getClass().getMethod("exec", String.class, String.class, String.class, String.class)
                .invoke(bridge, "SharePlugin", "onMenuShare", "SharePlugin0",
                        "[{\"titleStr\":\"办事指南\",\"shareUrlStr\":\"https://pages.test/guide.html\",\"contentStr\":\"查看\"}]");
        // Plug-in work posted to the main thread runs only when the paused Robolectric looper is
        // idled, so without this every assertion below would see nothing.
        shadowOf(Looper.getMainLooper()).idle();

        // The sheet's default picture is ready, Android's share sheet has the title and link, and the page is answered.
        assertTrue(new File(SDCardUtils.getCachePath(Environment.DIRECTORY_PICTURES) + "/share/default.png").isFile());
        // The started activity is a chooser that wraps the real send intent in EXTRA_INTENT, as
        // Intent.createChooser does, so the send intent is read from that extra.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("办事指南", send.getStringExtra(Intent.EXTRA_SUBJECT));
        // The text is contentStr, a newline, then shareUrlStr.
        assertEquals("查看\nhttps://pages.test/guide.html", send.getStringExtra(Intent.EXTRA_TEXT));
        // Only the prefix is pinned: the callback id and true for success. The status and message
        // after it are not checked.
        assertTrue(shadowOf(webView).getLastEvaluatedJavascript().startsWith("cordova.callbackFromNative(\"SharePlugin0\",true,"));
    }
}
