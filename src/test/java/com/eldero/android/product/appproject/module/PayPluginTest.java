/*
 * Calls PayPlugin's payWithCcb action through the Cordova bridge of a CordovaActivity and checks
 * the JSON the plugin hands back to the page. setUp binds the app utilities, sets the static
 * CordovaWebViewImpl.isvalid flag that tearDown resets, and loads a page. pay runs exec, idles the
 * main looper once, then reads the last evaluated JavaScript. Both outcomes arrive as Cordova
 * success callbacks; pass or fail is carried in the payload's result field.
 */
package com.eldero.android.product.appproject.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import com.eldero.android.complat.utils.UtilsInit;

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

/** payWithCcb as a page calls it: the CCB payment ends unpaid and the page is told so. */
@RunWith(RobolectricTestRunner.class)
public class PayPluginTest {
    private SystemWebView webView;

    @Before
    public void setUp() {
        UtilsInit.init(RuntimeEnvironment.getApplication());
        CordovaWebViewImpl.isvalid = true;
        CordovaActivity activity = Robolectric.buildActivity(CordovaActivity.class).setup().get();
        activity.loadUrl("https://pages.test/pay.html");
        webView = (SystemWebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    @After
    public void tearDown() {
        CordovaWebViewImpl.isvalid = false;
    }

    @Test
    public void payWithCcbReportsTheCancelledPaymentAsNotPaid() throws Exception {
        // A well-formed order string; the payment ends cancelled, which is reported as result
        // "false" with the cancel message as data.
        JSONObject answer = pay("PayPlugin1", "[\"MERCHANTID=105000&ORDERID=2026121700001&PAYMENT=0.01\"]");
        assertEquals("false", answer.getString("result"));
        assertEquals("用户取消支付", answer.getString("data"));
    }

    @Test
    public void payWithCcbRefusesAnEmptyOrder() throws Exception {
        // A lone space is treated as an empty order.
        JSONObject answer = pay("PayPlugin2", "[\" \"]");
        assertEquals("false", answer.getString("result"));
        assertEquals("参数不能为空", answer.getString("data"));
    }

    private JSONObject pay(String callbackId, String args) throws Exception {
        Object bridge = shadowOf(webView).getJavascriptInterface(SystemWebViewEngine.BRIDGE_NAME);
        bridge.getClass().getMethod("exec", String.class, String.class, String.class, String.class)
                .invoke(bridge, "PayPlugin", "payWithCcb", callbackId, args);
        // The answer is read right after a single idle with no polling, so the plugin's callback
        // must have been evaluated by then.
        shadowOf(Looper.getMainLooper()).idle();
        String js = shadowOf(webView).getLastEvaluatedJavascript();
        String prefix = "cordova.callbackFromNative(\"" + callbackId + "\",true,1,[";
        // Both tests expect a success callback with status 1; the payload is cut between the
        // array's '[' and its last ']'.
        assertTrue(js, js.startsWith(prefix));
        return new JSONObject(js.substring(prefix.length(), js.lastIndexOf(']')));
    }
}
