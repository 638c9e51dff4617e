/*
 * Runs WebviewCountActivity against a StubServer standing in for the app's backend, with HttpUtils
 * and ConstantNew pointed at BASE. setUp turns two plug-in switches off, so any true value seen
 * later must have been set by the activity while it opens its URL. For the known light-app URL,
 * the switches are expected on after loading, and one statistics record is expected after destroy.
 * For an unknown URL, the switches stay off and no record appears. Server answers arrive
 * asynchronously, so both helpers poll the looper for up to ten seconds.
 */
package com.eldero.android.jssdklib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.ServerRedirect;
import com.eldero.android.complat.jpaas.ConstantNew;
import com.eldero.android.complat.utils.UtilsInit;
import com.eldero.android.jssdklib.intent.WebviewCountActivity;
import com.eldero.stub.server.StubServer;
import com.google.gson.JsonArray;

import org.apache.cordova.CordovaWebViewImpl;
import org.apache.cordova.engine.SystemWebView;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The light-app container: the server gives the app's key and plug-in switches, and gets its statistics. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebviewCountActivityTest {

    private static final String BASE = "https://app.gov-portal.example/jmas-jimp-server/";
    private static final String LIGHT_APP = "http://127.0.0.1/lightapp/index.html";

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        UtilsInit.init(RuntimeEnvironment.getApplication());
        // tearDown stops this server and also clears the ServerRedirect.PROPERTY system property,
        // so the next test does not inherit its setting.
        server = StubServer.start().useForApp();
        HttpUtils.getInstance().setBaseUrl(BASE);
        // Only the base URL is given, and the other four init arguments are left null.
        ConstantNew.init(BASE, null, null, null, null);
        CordovaWebViewImpl.isvalid = true;
        // Starting these false makes the later assertTrue calls prove that the activity switched
        // them on.
        ConstantNew.GOT_NOTIFICATION_PLUGIN = false;
        ConstantNew.GOT_DEVICE_PLUGIN = false;
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(ServerRedirect.PROPERTY);
        CordovaWebViewImpl.isvalid = false;
        ConstantNew.GOT_NOTIFICATION_PLUGIN = true;
        ConstantNew.GOT_DEVICE_PLUGIN = true;
    }

    private static String awaitLoaded(SystemWebView webView) throws InterruptedException {
        // The deadline is ten seconds from now. If nothing loads by then the method returns null,
        // and the caller's assertEquals then fails, showing the expected URL.
        long end = System.currentTimeMillis() + 10000;
        while (shadowOf(webView).getLastLoadedUrl() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            // Idling only runs messages already posted, and the short sleep gives the background
            // request time to post its answer before the next pass.
            Thread.sleep(10);
        }
        return shadowOf(webView).getLastLoadedUrl();
    }

    private JsonArray awaitReports(int count) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        // The stub server files each statistics report under "appstatistics", and the loop stops
        // as soon as at least count reports exist.
        while (server.store().list("appstatistics").size() < count && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // On timeout this returns whatever has arrived, so callers assert the exact size rather
        // than trusting the wait.
        return server.store().list("appstatistics");
    }

    @Test
    public void lightAppGetsItsSwitchesThenReportsItsExit() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebviewCountActivity.class)
                .putExtra(WebviewCountActivity.URL, LIGHT_APP).putExtra(WebviewCountActivity.TITLE, "轻应用");
        ActivityController<WebviewCountActivity> controller = Robolectric.buildActivity(WebviewCountActivity.class, intent).setup();
        SystemWebView webView = controller.get().findViewById(R.id.cordova_webview);

        // By the time the URL has loaded, both switches are expected to be on.
        assertEquals(LIGHT_APP, awaitLoaded(webView));
        assertTrue(ConstantNew.GOT_NOTIFICATION_PLUGIN);
        assertTrue(ConstantNew.GOT_DEVICE_PLUGIN);

        // The exit report is expected only once the activity goes through pause, stop and destroy,
        // which is why the wait starts after this line.
        controller.pause().stop().destroy();
        JsonArray reports = awaitReports(1);
        assertEquals(1, reports.size());
        // An exit report carries statisticsType "2" and the app key "lightapp-key".
        assertEquals("2", reports.get(0).getAsJsonObject().get("statisticsType").getAsString());
        assertEquals("lightapp-key", reports.get(0).getAsJsonObject().get("key").getAsString());
    }

    @Test
    public void unknownAppLoadsWithSwitchesOffAndReportsNothing() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebviewCountActivity.class)
                .putExtra(WebviewCountActivity.URL, "https://pages.test/other.html");
        ActivityController<WebviewCountActivity> controller = Robolectric.buildActivity(WebviewCountActivity.class, intent).setup();
        SystemWebView webView = controller.get().findViewById(R.id.cordova_webview);

        assertEquals("https://pages.test/other.html", awaitLoaded(webView));
        // For a URL the server does not know, the notification switch stays as setUp left it.
        assertFalse(ConstantNew.GOT_NOTIFICATION_PLUGIN);

        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        // No report is expected, so nothing can be polled for. A fixed 200 ms wait gives a stray
        // report the chance to arrive before the count is checked as zero.
        Thread.sleep(200);
        assertEquals(0, server.store().list("appstatistics").size());
    }
}
