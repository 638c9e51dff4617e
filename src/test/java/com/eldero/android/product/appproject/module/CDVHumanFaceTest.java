package com.eldero.android.product.appproject.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import com.eldero.android.complat.jpaas.ConstantNew;
import com.eldero.android.complat.http.ServerRedirect;
import com.eldero.android.complat.utils.UtilsInit;
import com.eldero.stub.server.StubServer;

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

/** humanfaceByNameId as a page calls it: the face check passes, or a bad ID number is refused. */
@RunWith(RobolectricTestRunner.class)
public class CDVHumanFaceTest {
    private SystemWebView webView;
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        UtilsInit.init(RuntimeEnvironment.getApplication());
        server = StubServer.start().useForApp();
        ConstantNew.init("https://app.gov-portal.example/jmas-jimp-server/", null, null, null, null);
        CordovaWebViewImpl.isvalid = true;
        CordovaActivity activity = Robolectric.buildActivity(CordovaActivity.class).setup().get();
        activity.loadUrl("https://pages.test/face.html");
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
        JSONObject answer = call("CDVHumanFace1", "[\"张三\",\"11010519491231002X\"]");
        assertEquals("true", answer.getString("result"));
        assertEquals("成功", answer.getString("msg"));
        assertTrue(answer.getString("data"), answer.getString("data").contains("resultStatus=9000"));
    }

    @Test
    public void faceCheckRefusesAnInvalidIdNumber() throws Exception {
        JSONObject answer = call("CDVHumanFace2", "[\"张三\",\"110105194912310021\"]");
        assertEquals("false", answer.getString("result"));
        assertEquals("非大陆公民身份证认证用户无法进行扫脸认证", answer.getString("msg"));
    }

    private JSONObject call(String callbackId, String args) throws Exception {
        Object bridge = shadowOf(webView).getJavascriptInterface(SystemWebViewEngine.BRIDGE_NAME);
        bridge.getClass().getMethod("exec", String.class, String.class, String.class, String.class)
                .invoke(bridge, "CDVHumanFace", "humanfaceByNameId", callbackId, args);
        String prefix = "cordova.callbackFromNative(\"" + callbackId + "\",true,1,[";
        long end = System.currentTimeMillis() + 10000;
        String js = null;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            js = shadowOf(webView).getLastEvaluatedJavascript();
            if (js != null && js.contains("\"" + callbackId + "\"")) {
                break;
            }
            Thread.sleep(10);
        }
        assertTrue(js, js != null && js.startsWith(prefix));
        return new JSONObject(js.substring(prefix.length(), js.lastIndexOf(']')));
    }
}
