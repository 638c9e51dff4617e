package com.eldero.android.product.appproject.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.eldero.android.complat.http.ServerRedirect;
import com.eldero.android.complat.jpaas.ConstantNew;
import com.eldero.android.complat.utils.DoubleClickUtils;
import com.eldero.android.product.component.message.MessageActivity;
import com.eldero.android.product.component.splash.SplashActivity;
import com.eldero.stub.server.StubServer;
import com.eldero.android.weexlib.intent.WXPageActivity;
import com.taobao.weex.WXSDKInstance;

import org.apache.cordova.CordovaActivity;
import org.apache.cordova.CordovaWebViewImpl;
import org.apache.cordova.engine.SystemWebView;
import org.apache.cordova.engine.SystemWebViewEngine;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The app's own plug-ins and Weex modules as pages call them, under QCBApplication (which registers
 * the modules, the manifest meta-data naming MJisLoginModule and NavigatorModule).
 */
@RunWith(RobolectricTestRunner.class)
public class AppModulesTest {
    private StubServer server;
    private CordovaActivity activity;
    private SystemWebView webView;
    private WXSDKInstance weexPage;
    private int calls;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start().useForApp();
        CordovaWebViewImpl.isvalid = true;
        ConstantNew.GOT_USER_PLUGIN = true;
        ConstantNew.GOT_DEVICE_PLUGIN = true;
        activity = Robolectric.buildActivity(CordovaActivity.class).setup().get();
        activity.loadUrl("https://pages.test/app.html");
        webView = (SystemWebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        weexPage = new WXSDKInstance(activity);
    }

    @After
    public void tearDown() {
        CordovaWebViewImpl.isvalid = false;
        ConstantNew.GOT_USER_PLUGIN = false;
        ConstantNew.GOT_DEVICE_PLUGIN = false;
        server.stop();
        System.clearProperty(ServerRedirect.PROPERTY);
    }

    /** The Weex login page hands the user to jislogin; a web page then gets it, logs out, and has none. */
    @Test
    public void userLoggedInOnTheWeexPageIsGivenToWebPagesUntilLogout() throws Exception {
        weexPage.callModuleMethod("jislogin", "loginWithInfo", "[\"{\\\"token\\\":\\\"t1\\\",\\\"usertype\\\":\\\"1\\\",\\\"name\\\":\\\"张三\\\"}\"]");
        shadowOf(Looper.getMainLooper()).idle();

        String user = exec("LoginPlugin", "getUserInfo", "[]");
        assertTrue(user, user.contains("张三") && user.contains("t1"));
        assertTrue(exec("LoginPlugin", "loginApp", "[]").contains("已登录"));
        assertTrue(exec("LoginPlugin", "getTicket", "[]").contains("SHANDONGTK1"));
        assertTrue(exec("LoginPlugin", "logout", "[]").contains("注销成功"));
        assertTrue(exec("LoginPlugin", "getUserInfo", "[]").contains("[\"未登录\"]"));
    }

    /** DHUser on a Weex page: loginApp opens the login page the manifest names, then gives the user, logoutApp clears it. */
    @Test
    public void weexUserModuleOpensTheLoginPageThenGivesTheUser() throws Exception {
        List<Object> answers = new ArrayList<>();
        weexPage.callModuleMethod("DHUser", "loginApp", "[]", answers::add);
        Intent login = shadowOf((Activity) activity).getNextStartedActivity();
        assertEquals(WXPageActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("用户登录", new JSONObject(login.getData().toString()).getString("WeexTitle"));

        weexPage.callModuleMethod("jislogin", "loginWithInfo", "[\"{\\\"token\\\":\\\"t2\\\",\\\"usertype\\\":\\\"1\\\"}\"]");
        weexPage.callModuleMethod("DHUser", "getUserInfo", "[]", answers::add);
        assertEquals("true", ((Map<?, ?>) answers.get(answers.size() - 1)).get("result"));
        assertTrue(String.valueOf(answers.get(answers.size() - 1)), String.valueOf(((Map<?, ?>) answers.get(answers.size() - 1)).get("data")).contains("t2"));

        weexPage.callModuleMethod("DHUser", "logoutApp", "[]", answers::add);
        weexPage.callModuleMethod("DHUser", "getUserInfo", "[]", answers::add);
        assertEquals("false", ((Map<?, ?>) answers.get(answers.size() - 1)).get("result"));
    }

    /** DHAnalytics: a page's custom event reaches the statistics server while statistics are on. */
    @Test
    public void customAnalyticsEventReachesTheServer() throws Exception {
        SplashActivity.statson = true;
        try {
            List<Object> answers = new ArrayList<>();
            weexPage.callModuleMethod("DHAnalytics", "reportAnalytics", "[\"e9\",\"{\\\"page\\\":\\\"home\\\"}\"]", answers::add);
            long end = System.currentTimeMillis() + 10000;
            while (answers.isEmpty() && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertEquals("true", ((Map<?, ?>) answers.get(0)).get("result"));
            String sent = server.store().list("analytics").get(0).getAsJsonObject().get("str").getAsString();
            JSONObject event = new JSONObject(sent);
            assertEquals("e9", event.getString("eid"));
            assertEquals("home", event.getString("page"));
        } finally {
            SplashActivity.statson = false;
        }
    }

    @Test
    public void getUUIDAnswersTheDeviceId() throws Exception {
        assertTrue(exec("UUIDPlugin", "getUUID", "[]").contains("[\"" + ConstantNew.UUID + "\"]"));
    }

    /** navigator.open with a native module name opens that screen. */
    @Test
    public void navigatorOpensTheNativeScreenItsNameMapsTo() throws Exception {
        // open drops a call within 800 ms of the last click, of any test (DoubleClickUtils keeps it):
        // one click now, then a pause.
        DoubleClickUtils.isDoubleClick();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        weexPage.callModuleMethod("navigator", "open", "[\"{\\\"params\\\":{\\\"nativeModule\\\":\\\"message\\\"}}\"]");
        Intent opened = shadowOf((Activity) activity).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), opened.getComponent().getClassName());
    }

    /** The page's cordova.exec; returns the JS the page got back. */
    private String exec(String service, String action, String args) throws Exception {
        String callbackId = service + (calls++);
        Object bridge = shadowOf(webView).getJavascriptInterface(SystemWebViewEngine.BRIDGE_NAME);
        bridge.getClass().getMethod("exec", String.class, String.class, String.class, String.class)
                .invoke(bridge, service, action, callbackId, args);
        long end = System.currentTimeMillis() + 10000;
        String js = "";
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            js = String.valueOf(shadowOf(webView).getLastEvaluatedJavascript());
            if (js.contains("\"" + callbackId + "\"")) {
                break;
            }
            Thread.sleep(10);
        }
        assertTrue(js, js.startsWith("cordova.callbackFromNative(\"" + callbackId + "\",true,1,"));
        return js;
    }
}
