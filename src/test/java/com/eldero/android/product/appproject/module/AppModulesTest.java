/*
 * Calls the app's Cordova plug-ins and Weex modules the way pages do, then checks what they
 * answer, what screens they start and what they send to a StubServer. setUp starts the stub, sets
 * static flags, opens a CordovaActivity on a page and creates a Weex instance bound to that
 * activity; tearDown resets the flags and the server redirect. Web-page calls go through send,
 * which invokes the web view's JavaScript bridge with a fresh callback id, and answer, which idles
 * the main looper until JavaScript for that id is evaluated. Weex calls use callModuleMethod and
 * collect callback answers in a list. Several tests log in first through jislogin.loginWithInfo,
 * store a user directly with nativeUser, or both.
 */
package com.eldero.android.product.appproject.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;

import com.eldero.android.complat.http.ServerRedirect;
import com.eldero.android.complat.jpaas.ConstantNew;
import com.eldero.android.product.component.ListTestSupport;
import com.eldero.android.product.component.message.MessageActivity;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.product.config.TypeConfig;
import com.eldero.android.product.qcb.activity.QCBWebViewActivity;
import com.eldero.android.product.utils.DbUtils;
import com.eldero.android.widget.TransparentActivity;
import com.eldero.stub.server.StubServer;
import com.google.gson.JsonObject;
import com.tordevia.jnqrcodepay.util.QRCodePayUtils;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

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
    /**
     * Makes each callback id unique within a test; JUnit builds a new instance per test, so it
     * restarts at 0.
     */
    private int calls;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start().useForApp();
        // Static flags are set before the activity is built, so it starts with them; tearDown sets
        // them back.
        CordovaWebViewImpl.isvalid = true;
        ConstantNew.GOT_USER_PLUGIN = true;
        ConstantNew.GOT_DEVICE_PLUGIN = true;
        // a light app opened by a logged-in user (QCBWebViewActivity.intentActivity, in any earlier
        // test) leaves its key here, and LoginPlugin then asks for consent before it answers
        TypeConfig.POWER_KEY = "";
        activity = Robolectric.buildActivity(CordovaActivity.class).setup().get();
        activity.loadUrl("https://pages.test/app.html");
        // The Cordova web view is the first child of the activity's content view.
        webView = (SystemWebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // Bound to the activity, so screens the Weex modules start can be read back from that
        // activity's shadow.
        weexPage = new WXSDKInstance(activity);
    }

    @After
    public void tearDown() {
        CordovaWebViewImpl.isvalid = false;
        ConstantNew.GOT_USER_PLUGIN = true;
        ConstantNew.GOT_DEVICE_PLUGIN = true;
        server.stop();
        // Clears the system property ServerRedirect reads, together with stopping the stub.
        System.clearProperty(ServerRedirect.PROPERTY);
    }

    /** The Weex login page hands the user to jislogin; a web page then gets it, logs out, and has none. */
    @Test
    public void userLoggedInOnTheWeexPageIsGivenToWebPagesUntilLogout() throws Exception {
        // The argument is a JSON array holding one string, and that string is itself the JSON of
        // the login info, hence the double escaping.
        weexPage.callModuleMethod("jislogin", "loginWithInfo", "[\"{\\\"token\\\":\\\"t1\\\",\\\"usertype\\\":\\\"1\\\",\\\"name\\\":\\\"张三\\\"}\"]");
        shadowOf(Looper.getMainLooper()).idle();

        // The answer must carry both the name and the token sent to loginWithInfo.
        String user = exec("LoginPlugin", "getUserInfo", "[]");
        assertTrue(user, user.contains("张三") && user.contains("t1"));
        assertTrue(exec("LoginPlugin", "loginApp", "[]").contains("已登录"));
        assertTrue(exec("LoginPlugin", "getTicket", "[]").contains("SHANDONGTK1"));
        assertTrue(exec("LoginPlugin", "logout", "[]").contains("注销成功"));
        // After logout the answer is exactly the one-element array holding the not-logged-in text.
        assertTrue(exec("LoginPlugin", "getUserInfo", "[]").contains("[\"未登录\"]"));
    }

    /**
     * loginWithInfo asks the server for the token's user (personal or corporate), opens it with the app's
     * own app word and saves it; LoginPlugin then answers it. An unknown token saves no user.
     */
    @Test
    public void loginWithInfoSavesTheUserOfTheToken() throws Exception {
        // Waiting for login name "" never matches, so savedUser returns after its 2 s with
        // whatever is stored, and none is expected.
        weexPage.callModuleMethod("jislogin", "loginWithInfo", "[\"{\\\"token\\\":\\\"unknown\\\",\\\"usertype\\\":\\\"1\\\"}\"]");
        assertEquals(null, savedUser(""));
        // usertype "2" asks for the corporate user of that token, expected to be saved under its
        // corporate login name.
        weexPage.callModuleMethod("jislogin", "loginWithInfo", "[\"{\\\"token\\\":\\\"jis-token-2\\\",\\\"usertype\\\":\\\"2\\\"}\"]");
        assertEquals("corp0001", savedUser("corp0001").getLoginname());
        weexPage.callModuleMethod("jislogin", "loginWithInfo", "[\"{\\\"token\\\":\\\"jis-token-1\\\",\\\"usertype\\\":\\\"1\\\"}\"]");
        UserInfoBean saved = savedUser("13800000001");
        assertEquals("张三", saved.getName());
        assertEquals("11010519491231002X", saved.getPapersnumber());
        String answered = exec("LoginPlugin", "getUserInfoNew", "[]");
        assertTrue(answered, answered.contains("13800000001") && answered.contains("11010519491231002X"));
    }

    /** The saved user, once it is the one named (or, after 2 s, the one saved then). */
    private static UserInfoBean savedUser(String loginname) throws InterruptedException {
        long end = System.currentTimeMillis() + 2000;
        UserInfoBean saved = null;
        // Loops until a user with the given login name is stored or 2 s pass; each pass idles the
        // main looper so posted saves can run. The value returned may be null or another user,
        // leaving the caller's assertion to show what was stored.
        while ((saved == null || !loginname.equals(saved.getLoginname())) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            saved = new UserModel().getUserInfo();
        }
        return saved;
    }

    /** DHUser on a Weex page: loginApp opens the login page the manifest names, then gives the user, logoutApp clears it. */
    @Test
    public void weexUserModuleOpensTheLoginPageThenGivesTheUser() throws Exception {
        List<Object> answers = new ArrayList<>();
        // answers::add collects every callback the module makes, so the latest answer is the last
        // element.
        weexPage.callModuleMethod("DHUser", "loginApp", "[]", answers::add);
        Intent login = shadowOf((Activity) activity).getNextStartedActivity();
        assertEquals(WXPageActivity.class.getName(), login.getComponent().getClassName());
        // The login intent's data is JSON text, so it is parsed to read the title.
        assertEquals("用户登录", new JSONObject(login.getData().toString()).getString("WeexTitle"));

        weexPage.callModuleMethod("jislogin", "loginWithInfo", "[\"{\\\"token\\\":\\\"t2\\\",\\\"usertype\\\":\\\"1\\\"}\"]");
        weexPage.callModuleMethod("DHUser", "getUserInfo", "[]", answers::add);
        // After loginWithInfo, getUserInfo reports result "true", and its data carries token t2.
        assertEquals("true", ((Map<?, ?>) answers.get(answers.size() - 1)).get("result"));
        assertTrue(String.valueOf(answers.get(answers.size() - 1)), String.valueOf(((Map<?, ?>) answers.get(answers.size() - 1)).get("data")).contains("t2"));

        weexPage.callModuleMethod("DHUser", "logoutApp", "[]", answers::add);
        weexPage.callModuleMethod("DHUser", "getUserInfo", "[]", answers::add);
        // logoutApp clears the user, so the next getUserInfo reports "false".
        assertEquals("false", ((Map<?, ?>) answers.get(answers.size() - 1)).get("result"));
    }

    /** getGateway, from a web page and from a Weex page, answers the JIS interface of the app's server. */
    @Test
    public void gatewayIsTheJisInterfaceOfTheAppsServer() throws Exception {
        String gateway = "https://app.gov-portal.example/jmas-jimp-server/interfaces/jisinterface.do";
        String js = exec("LoginPlugin", "getGateway", "[]");
        // The answer wraps the payload in callback code; the text from the first '[' to the last
        // ']' is the JSON array of arguments, whose first element is the gateway.
        assertEquals(gateway, new org.json.JSONArray(js.substring(js.indexOf('['), js.lastIndexOf(']') + 1)).getString(0));
        List<Object> answers = new ArrayList<>();
        weexPage.callModuleMethod("DHUser", "getGateway", "[]", answers::add);
        // The Weex answer gives the same address in its data field.
        assertEquals(gateway, ((Map<?, ?>) answers.get(0)).get("data"));
    }

    @Test
    public void getUUIDAnswersTheDeviceId() throws Exception {
        // The device id comes back as the only element of the answer array.
        assertTrue(exec("UUIDPlugin", "getUUID", "[]").contains("[\"" + ConstantNew.UUID + "\"]"));
    }

    /** navigator.open with a native module name opens that screen. */
    @Test
    public void navigatorOpensTheNativeScreenItsNameMapsTo() throws Exception {
        // open drops a call within 800 ms of the last click
        ListTestSupport.resetTimeKeepers();
        // "message" is the module name expected to map to MessageActivity.
        weexPage.callModuleMethod("navigator", "open", "[\"{\\\"params\\\":{\\\"nativeModule\\\":\\\"message\\\"}}\"]");
        Intent opened = shadowOf((Activity) activity).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), opened.getComponent().getClassName());
    }

    /** navigator.open "online" opens the matter's online handling over https, with the user's token. */
    @Test
    public void navigatorOpensOnlineHandlingOverHttps() throws Exception {
        ListTestSupport.resetTimeKeepers();
        // nativeUser stores login name u1, which is the value the expected URL carries as its
        // token.
        nativeUser("1", null, null, null);
        weexPage.callModuleMethod("navigator", "open",
                "[\"{\\\"params\\\":{\\\"nativeModule\\\":\\\"online\\\",\\\"params\\\":{\\\"rowGuid\\\":\\\"m-1\\\",\\\"name\\\":\\\"公积金提取\\\"}}}\"]");
        Intent opened = shadowOf((Activity) activity).getNextStartedActivity();
        // rowGuid and name come from the inner params object, and the name is URI-encoded in the
        // query.
        assertEquals("https://app.gov.example/jim/jimapp/dist/index.html#/zxbl?rowGuid=m-1&name="
                + Uri.encode("公积金提取") + "&token=u1", opened.getStringExtra(QCBWebViewActivity.URL));
    }

    /** openBusQRCodePay: the user's JIS ticket goes to the QR-pay module, which logs in with it and opens its first screen. */
    @Test
    public void busQRCodePayHandsTheTicketToTheQrPayModule() throws Exception {
        weexPage.callModuleMethod("jislogin", "loginWithInfo", "[\"{\\\"token\\\":\\\"t1\\\",\\\"usertype\\\":\\\"1\\\"}\"]");
        shadowOf(Looper.getMainLooper()).idle();
        nativeUser("1", null, null, null);
        // send only dispatches; the test waits for a started screen instead of a JavaScript
        // answer.
        send("CDVQRCodePay", "openBusQRCodePay", "[]");
        Intent opened = null;
        // Polls for up to 10 s, idling the main looper on each pass so posted work can start the
        // screen.
        long end = System.currentTimeMillis() + 10000;
        while (opened == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            opened = shadowOf((Activity) activity).getNextStartedActivity();
            Thread.sleep(10);
        }
        assertTrue(String.valueOf(opened), opened != null
                && opened.getComponent().getClassName().startsWith("com.tordevia.jnqrcodepay.activity."));
        // The first ticket the stub server recorded is the one used below.
        String ticket = server.store().list("tickets").get(0).getAsString();
        StringBuilder md5 = new StringBuilder();
        // The expected token is the MD5 of the ticket followed by "t1", as lowercase hex. b & 0xff
        // stops negative bytes from sign-extending, so each byte gives exactly two digits, and the
        // first 16 characters cover the first 8 bytes.
        for (byte b : java.security.MessageDigest.getInstance("MD5").digest((ticket + "t1").getBytes("UTF-8"))) {
            md5.append(String.format("%02x", b & 0xff));
        }
        assertEquals("qrpay-" + md5.substring(0, 16), QRCodePayUtils.token);
    }

    /** openEsscSdk: after the camera permission, the face check for the user's name and ID passes and the card opens. */
    @Test
    public void esscSdkOpensOnlyAfterTheFaceCheck() throws Exception {
        weexPage.callModuleMethod("jislogin", "loginWithInfo", "[\"{\\\"token\\\":\\\"t1\\\",\\\"usertype\\\":\\\"1\\\",\\\"authlevel\\\":\\\"3\\\",\\\"name\\\":\\\"张三\\\",\\\"papersnumber\\\":\\\"11010519491231002X\\\"}\"]");
        shadowOf(Looper.getMainLooper()).idle();
        nativeUser("1", "3", "张三", "11010519491231002X");
        // The callback id is kept because the answer arrives only after the permission round trip.
        String callbackId = send("CDVLicense", "openEsscSdk", "[]");
        shadowOf(Looper.getMainLooper()).idle();
        // The plug-in first starts TransparentActivity for a result, before any answer is sent.
        ShadowActivity.IntentForResult asked = shadowOf((Activity) activity).getNextStartedActivityForResult();
        assertEquals(TransparentActivity.class.getName(), asked.intent.getComponent().getClassName());

        // Granting on the application shadow means the permissions are already held when
        // TransparentActivity starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TransparentActivity permission = Robolectric.buildActivity(TransparentActivity.class, asked.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Feeds TransparentActivity's result back to the Cordova activity, as the system would
        // when it finishes.
        shadowOf((Activity) activity).receiveResult(asked.intent, shadowOf(permission).getResultCode(), shadowOf(permission).getResultIntent());

        String js = answer(callbackId);
        assertTrue(js, js.contains("打开成功") && js.contains("\"result\":\"true\""));
        // The stub server recorded the face check with the logged-in user's name and ID number.
        JsonObject checked = server.store().list("certifies").get(0).getAsJsonObject();
        assertEquals("张三", checked.get("name").getAsString());
        assertEquals("11010519491231002X", checked.get("idcard").getAsString());
    }

    /** The user as the app's native login keeps it (UserModel reads it from the database). */
    private static void nativeUser(String usertype, String authlevel, String name, String papersnumber) {
        UserInfoBean user = new UserInfoBean();
        // Type "0" is the type UserModel reads; insertOrReplace overwrites any earlier u1 row, so
        // repeated calls within a test do not pile up rows.
        user.setType("0");
        user.setLoginname("u1");
        user.setUsertype(usertype);
        user.setAuthlevel(authlevel);
        user.setName(name);
        user.setPapersnumber(papersnumber);
        user.setToken("t1");
        DbUtils.getInstance().user().insertOrReplace(user);
    }

    /** The page's cordova.exec; returns the JS the page got back. */
    private String exec(String service, String action, String args) throws Exception {
        return answer(send(service, action, args));
    }

    private String send(String service, String action, String args) throws Exception {
        // For example, a test's first call, to LoginPlugin, gets "LoginPlugin0", and its next call
        // to any service ends in 1.
        String callbackId = service + (calls++);
        // The object the web view registered under the bridge name; its exec is found by
        // reflection on its runtime class and called as page JavaScript would, with service,
        // action, callback id and JSON args.
        Object bridge = shadowOf(webView).getJavascriptInterface(SystemWebViewEngine.BRIDGE_NAME);
        bridge.getClass().getMethod("exec", String.class, String.class, String.class, String.class)
                .invoke(bridge, service, action, callbackId, args);
        return callbackId;
    }

    private String answer(String callbackId) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        String js = "";
        // Polls for up to 10 s, idling the main looper each pass, until the last evaluated
        // JavaScript names this id in quotes; the quotes keep "LoginPlugin1" from matching
        // "LoginPlugin10".
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            js = String.valueOf(shadowOf(webView).getLastEvaluatedJavascript());
            if (js.contains("\"" + callbackId + "\"")) {
                break;
            }
            Thread.sleep(10);
        }
        // On timeout, js holds the last script seen, and the assertion message shows it; a match
        // must be the callback with true and status 1.
        assertTrue(js, js.startsWith("cordova.callbackFromNative(\"" + callbackId + "\",true,1,"));
        return js;
    }
}
