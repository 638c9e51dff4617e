/*
 * Runs WebviewActivity under Robolectric. It checks the URL and title-bar state read from the
 * launching intent, and the plug-in calls a page makes through the Cordova bridge. setUp raises
 * the static validity flag and two plug-in switches before any activity is built, and tearDown
 * puts them back, since they outlive each test. The exec helper stands in for the page: it calls
 * the bridge by reflection and then drains the main looper, so the plug-in's effects and its
 * JavaScript answer are visible when it returns.
 */
package com.eldero.android.jssdklib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.eldero.android.complat.jpaas.ConstantNew;
import com.eldero.android.complat.utils.UtilsInit;
import com.eldero.android.jssdklib.intent.WebviewActivity;

import org.apache.cordova.CordovaWebViewImpl;
import org.apache.cordova.engine.SystemWebView;
import org.apache.cordova.engine.SystemWebViewEngine;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The generic web container: it loads its URL under its title bar and runs the page's plug-in calls. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebviewActivityTest {

    private static final String URL = "https://pages.test/lightapp/index.html";

    @Before
    public void setUp() {
        UtilsInit.init(RuntimeEnvironment.getApplication());
        // the state after the app passed its check and the server opened these plug-ins
        CordovaWebViewImpl.isvalid = true;
        ConstantNew.GOT_NOTIFICATION_PLUGIN = true;
        ConstantNew.GOT_WINDOW_PLUGIN = true;
    }

    @After
    public void tearDown() {
        CordovaWebViewImpl.isvalid = false;
        ConstantNew.GOT_NOTIFICATION_PLUGIN = true;
        ConstantNew.GOT_WINDOW_PLUGIN = true;
    }

    /**
     * The arguments are the same four strings a page's cordova.exec sends: service name, action,
     * callback id and the arguments as a JSON array text.
     */
    private static void exec(SystemWebView webView, String service, String action, String callbackId, String args)
            throws Exception {
        Object bridge = shadowOf(webView).getJavascriptInterface(SystemWebViewEngine.BRIDGE_NAME);
        bridge.getClass().getMethod("exec", String.class, String.class, String.class, String.class)
                .invoke(bridge, service, action, callbackId, args);
        // Idling runs the plug-in work and the callback the bridge posts to the main thread, so
        // the caller can assert right after this returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loadsItsUrlAndRunsThePagesPluginCalls() throws Exception {
        // TOP_TYOE set to "0" is the case the assertion below expects to leave the title bar
        // (top_rl) visible.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebviewActivity.class)
                .putExtra(WebviewActivity.URL, URL)
                .putExtra(WebviewActivity.TITLE, "公积金查询")
                .putExtra(WebviewActivity.TOP_TYOE, "0");
        WebviewActivity activity = Robolectric.buildActivity(WebviewActivity.class, intent).setup().get();
        // Page loading posted during setup only lands after the looper is idled, and
        // getLastLoadedUrl would read null without it.
        shadowOf(Looper.getMainLooper()).idle();

        SystemWebView webView = activity.findViewById(R.id.cordova_webview);
        assertEquals(URL, shadowOf(webView).getLastLoadedUrl());
        assertEquals("公积金查询", ((TextView) activity.findViewById(R.id.webview_title)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.top_rl).getVisibility());

        exec(webView, "NotificationPlugin", "toast", "NotificationPlugin0", "[\"已提交\"]");
        assertEquals("已提交", ShadowToast.getTextOfLatestToast());
        // This follows Cordova's callbackFromNative(callbackId, isSuccess, status, message,
        // keepCallback): status 1 is OK, the message is ["success"], and false releases the
        // callback.
        assertEquals("cordova.callbackFromNative(\"NotificationPlugin0\",true,1,[\"success\"],false);",
                shadowOf(webView).getLastEvaluatedJavascript());

        // closeWebView takes an empty argument array, and the only effect checked is that the
        // activity finishes.
        exec(webView, "WebviewUrlPlugin", "closeWebView", "WebviewUrlPlugin1", "[]");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void showOrHiddenNavOpensANewContainerWithoutItsBar() throws Exception {
        // No title or TOP_TYOE extras are given, since this test checks only the second container.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebviewActivity.class)
                .putExtra(WebviewActivity.URL, URL);
        WebviewActivity activity = Robolectric.buildActivity(WebviewActivity.class, intent).setup().get();
        SystemWebView webView = activity.findViewById(R.id.cordova_webview);

        // The four arguments are "1", the next page's URL, its title and "1". With these, the
        // container the call opens hides its bar.
        exec(webView, "WebviewUrlPlugin", "showOrHiddenNav", "WebviewUrlPlugin0",
                "[\"1\",\"https://pages.test/next.html\",\"下一页\",\"1\"]");

        // Robolectric records the started intent but does not launch it, so the second activity is
        // built from that intent by hand.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), next.getComponent().getClassName());
        WebviewActivity second = Robolectric.buildActivity(WebviewActivity.class, next).setup().get();
        // GONE, not INVISIBLE, is required, so the bar takes no space in the layout.
        assertEquals(View.GONE, second.findViewById(R.id.top_rl).getVisibility());
        assertEquals("https://pages.test/next.html",
                shadowOf((SystemWebView) second.findViewById(R.id.cordova_webview)).getLastLoadedUrl());
    }
}
