/*
 * Drives the CDVHumanFace and CDVBigWhite Cordova plugins through the same JavaScript bridge a
 * page uses, against a StubServer, and reads each answer back from the last JavaScript the web
 * view evaluated. setUp builds a CordovaActivity with the static validity and permission flags
 * set, and tearDown resets them so later tests start from the same state. exec invokes the
 * bridge's exec by reflection, await polls the main looper until the callback id shows up, and
 * call cuts the JSON payload out of a successful callback. thirdFace also answers, in order, the
 * permission screen and then the liveness screen that the plugin starts.
 */
package com.eldero.android.product.appproject.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.ViewGroup;

import com.eldero.android.complat.jpaas.ConstantNew;
import com.eldero.android.complat.http.ServerRedirect;
import com.eldero.android.complat.utils.ElderoUtils;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.utils.UtilsInit;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.utils.PermissionConfig;
import com.eldero.android.widget.TransparentActivity;
import com.eldero.stub.server.StubServer;
import com.sensetime.liveness.silent.SilentLivenessActivity;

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

/**
 * The face checks as a page calls them: humanfaceByNameId passes, or a bad ID number is refused;
 * CDVBigWhite.thirdFace, after its liveness screen, passes CTID verification for the logged-in user.
 */
@RunWith(RobolectricTestRunner.class)
public class CDVHumanFaceTest {
    /**
     * Rebuilt in every setUp; its shadow records the activities the plugins start for a result,
     * which thirdFace answers.
     */
    private CordovaActivity activity;
    /**
     * The Cordova web view, taken as the content root's first child; its shadow holds the bridge
     * object and the last evaluated JavaScript.
     */
    private SystemWebView webView;
    /**
     * Started for each test; tearDown stops it and clears ServerRedirect.PROPERTY.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        UtilsInit.init(RuntimeEnvironment.getApplication());
        server = StubServer.start().useForApp();
        ConstantNew.init("https://app.gov-portal.example/jmas-jimp-server/", null, null, null, null);
        // CordovaWebViewImpl.isvalid is static, so it is set here and reset in tearDown; otherwise
        // it would carry into other test classes.
        CordovaWebViewImpl.isvalid = true;
        // A static flag, forced to false each time so a value left by an earlier test does not
        // carry in.
        PermissionConfig.isRequestingPermission = false;
        activity = Robolectric.buildActivity(CordovaActivity.class).setup().get();
        activity.loadUrl("https://pages.test/face.html");
        // The web view is found by position, as the content root's first child, not by id.
        webView = (SystemWebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    @After
    public void tearDown() {
        CordovaWebViewImpl.isvalid = false;
        server.stop();
        System.clearProperty(ServerRedirect.PROPERTY);
    }

    @Test
    public void faceCheckForANameAndIdPasses() throws Exception {
        // Each call uses its own callback id, so await matches only this call's answer in the last
        // evaluated JavaScript.
        JSONObject answer = call("CDVHumanFace1", "[\"张三\",\"11010519491231002X\"]");
        assertEquals("true", answer.getString("result"));
        assertEquals("成功", answer.getString("msg"));
        // The message argument prints the data string when it lacks resultStatus=9000.
        assertTrue(answer.getString("data"), answer.getString("data").contains("resultStatus=9000"));
    }

    @Test
    public void faceCheckRefusesAnInvalidIdNumber() throws Exception {
        // This ID number differs from the passing one only in its last character, and is refused.
        JSONObject answer = call("CDVHumanFace2", "[\"张三\",\"110105194912310021\"]");
        assertEquals("false", answer.getString("result"));
        assertEquals("非大陆公民身份证认证用户无法进行扫脸认证", answer.getString("msg"));
    }

    @Test
    public void refusalAfterAPassedCheckCarriesNoOldResult() throws Exception {
        // A passing call runs first, so the refusal below comes right after a success has been
        // handed to the page.
        call("CDVHumanFace3", "[\"张三\",\"11010519491231002X\"]");
        JSONObject answer = call("CDVHumanFace4", "[\"张三\",\"110105194912310021\"]");
        assertEquals("false", answer.getString("result"));
        // isNull is true for an absent or JSON-null data, so nothing from the earlier passing call
        // may show up in the refusal.
        assertTrue(answer.toString(), answer.isNull("data"));
    }

    @Test
    public void thirdFaceOfAUserWithNameAndIdNumberPasses() throws Exception {
        // The logged-in user has both a name and an ID number.
        logIn("11010519491231002X");
        // The expected string is Cordova's callbackFromNative with success true, status 1, the
        // single "success" argument and keepCallback false.
        assertEquals("cordova.callbackFromNative(\"CDVBigWhite1\",true,1,[\"success\"],false);", thirdFace("CDVBigWhite1"));
    }

    @Test
    public void thirdFaceOfAUserWithoutAnIdNumberFailsWithTheMessage() throws Exception {
        logIn(null);
        String js = thirdFace("CDVBigWhite2");
        // The failure's status number is left open by \d+; only success false, the message and
        // keepCallback false are fixed.
        assertTrue(js, js.matches("cordova\\.callbackFromNative\\(\"CDVBigWhite2\",false,\\d+,\\[\"身份证号或姓名为空\"],false\\);"));
    }

    @Test
    public void beginFaceOfAUserWithoutAnIdNumberIsAnsweredWithAnError() throws Exception {
        logIn(null);
        // Only a login name is passed with type 2, so beginFace finds no ID number and answers
        // with an error.
        ElderoUtils.TransmittingUserInfo("{\"loginname\":\"zhangsan\"}", 2);
        exec("CDVBigWhite", "beginFace", "CDVBigWhite3", "[]");
        String js = await("CDVBigWhite3");
        assertTrue(js, js.matches("cordova\\.callbackFromNative\\(\"CDVBigWhite3\",false,\\d+,\\[\"请先进行实名认证\"],false\\);"));
    }

    /**
     * Saves a logged-in user through UserModel with login_type 2; a null idNumber gives a user
     * without an ID number, which both failing CDVBigWhite tests rely on.
     */
    private static void logIn(String idNumber) {
        UserInfoBean user = new UserInfoBean();
        user.setLoginname("zhangsan");
        user.setType("0");
        user.setName("张三");
        user.setUsertype("1");
        user.setPapersnumber(idNumber);
        SPUtils.init().putString("login_type", "2");
        new UserModel().saveUserInfo(user);
    }

    /** thirdFace through its permission screen and the liveness screen; returns the page's answer. */
    private String thirdFace(String callbackId) throws Exception {
        // Granted before the call so the permission screen the plugin starts can finish with a
        // result at once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        exec("CDVBigWhite", "thirdFace", callbackId, "[]");
        // The plugin first starts TransparentActivity for a result; that activity is built from
        // the same intent and its result handed back to the plugin's activity.
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        TransparentActivity permission = Robolectric.buildActivity(TransparentActivity.class, asked.intent).setup().get();
        // Lets the permission activity post its result before its result code and intent are read.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(activity).receiveResult(asked.intent, shadowOf(permission).getResultCode(), shadowOf(permission).getResultIntent());
        // The liveness screen is started only after the permission result is received, so this
        // second lookup must follow receiveResult.
        ShadowActivity.IntentForResult face = shadowOf(activity).getNextStartedActivityForResult();
        SilentLivenessActivity liveness = Robolectric.buildActivity(SilentLivenessActivity.class, face.intent).setup().get();
        // The liveness result is fed back the same way; the plugin's answer to the page then
        // arrives asynchronously, hence await.
        shadowOf(activity).receiveResult(face.intent, shadowOf(liveness).getResultCode(), shadowOf(liveness).getResultIntent());
        return await(callbackId);
    }

    private JSONObject call(String callbackId, String args) throws Exception {
        exec("CDVHumanFace", "humanfaceByNameId", callbackId, args);
        String js = await(callbackId);
        // Only a successful callback with status 1 is accepted; for
        // "…",true,1,[{"result":"true"}],false); the text between the prefix and the last ']' is
        // {"result":"true"}.
        String prefix = "cordova.callbackFromNative(\"" + callbackId + "\",true,1,[";
        // js is null if await timed out before any JavaScript ran, so it is checked before
        // startsWith.
        assertTrue(js, js != null && js.startsWith(prefix));
        return new JSONObject(js.substring(prefix.length(), js.lastIndexOf(']')));
    }

    private void exec(String service, String action, String callbackId, String args) throws Exception {
        // The bridge is the object Cordova registered under BRIDGE_NAME; its exec is reached by
        // reflection, the same entry point a page's JavaScript calls.
        Object bridge = shadowOf(webView).getJavascriptInterface(SystemWebViewEngine.BRIDGE_NAME);
        bridge.getClass().getMethod("exec", String.class, String.class, String.class, String.class)
                .invoke(bridge, service, action, callbackId, args);
        // Runs what exec posted to the main looper before returning.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the page's answer to callbackId. */
    private String await(String callbackId) throws InterruptedException {
        // A 10 s wall-clock limit; on timeout the last evaluated JavaScript, possibly another
        // call's or null, is returned and the caller's assertions fail.
        long end = System.currentTimeMillis() + 10000;
        String js = null;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            js = shadowOf(webView).getLastEvaluatedJavascript();
            // Matching the id with its quotes keeps CDVHumanFace1 from matching inside a longer id
            // such as CDVHumanFace10.
            if (js != null && js.contains("\"" + callbackId + "\"")) {
                break;
            }
            // Gives work on other threads time to post to the main looper between idles.
            Thread.sleep(10);
        }
        return js;
    }
}
