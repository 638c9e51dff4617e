/*
 * Builds QCBWebViewActivity with a matter page from the stub server, a title, TOP_TYPE "2" and a
 * ROW_GUID. It checks the online-handling link, collecting and uncollecting on the server, and
 * plug-in calls made from the page. exec plays the part of page script: it takes the JavaScript
 * bridge registered on the SystemWebView, calls its exec method, and idles the looper so replies
 * reach the web view. The static CordovaWebViewImpl.isvalid gates those calls; tearDown resets it
 * to false and stops the server.
 */
package com.eldero.android.product.qcb.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.eldero.android.complat.jpaas.ConstantNew;
import com.eldero.android.product.R;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.stub.server.StubServer;
import com.google.gson.JsonArray;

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
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The QCB web container with a matter page: collect and uncollect on the server, a plug-in call from the page. */
@RunWith(RobolectricTestRunner.class)
public class QCBWebViewActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start().useForApp();
        UserInfoBean user = new UserInfoBean();
        user.setLoginname("zhangsan");
        user.setName("张三");
        user.setType("0");
        user.setUuid("u-1");
        new UserModel().saveUserInfo(user);
    }

    @After
    public void tearDown() {
        // Static, so it is reset here or a later test would start with plug-in calls already
        // allowed.
        CordovaWebViewImpl.isvalid = false;
        server.stop();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    private static void exec(SystemWebView webView, String service, String action, String callbackId, String args)
            throws Exception {
        // Reflection keeps the test independent of the bridge's class; it needs only the object
        // registered under BRIDGE_NAME and its four-string exec method.
        Object bridge = shadowOf(webView).getJavascriptInterface(SystemWebViewEngine.BRIDGE_NAME);
        bridge.getClass().getMethod("exec", String.class, String.class, String.class, String.class)
                .invoke(bridge, service, action, callbackId, args);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void onlineHandlingOpensTheMatterOverHttpsWithTheTitleEncoded() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QCBWebViewActivity.class)
                .putExtra(QCBWebViewActivity.URL, server.url() + "/pages/matter.html")
                .putExtra(QCBWebViewActivity.TITLE, "公积金提取")
                .putExtra(QCBWebViewActivity.TOP_TYPE, "2")
                .putExtra("ROW_GUID", "m-1");
        QCBWebViewActivity activity = Robolectric.buildActivity(QCBWebViewActivity.class, intent).setup().get();
        activity.findViewById(R.id.handle_online).performClick();
        // rowGuid comes from the ROW_GUID extra, name is the title run through Uri.encode, and
        // token is the saved user's login name.
        assertEquals("https://portal.example/jim/jimapp/dist/index.html#/zxbl?rowGuid=m-1&name="
                        + Uri.encode("公积金提取") + "&token=zhangsan",
                shadowOf(activity).getNextStartedActivity().getStringExtra(QCBWebViewActivity.URL));
    }

    @Test
    public void matterPageIsCollectedUncollectedAndRunsPluginCalls() throws Exception {
        String url = server.url() + "/pages/matter.html";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QCBWebViewActivity.class)
                .putExtra(QCBWebViewActivity.URL, url)
                .putExtra(QCBWebViewActivity.TITLE, "公积金提取")
                .putExtra(QCBWebViewActivity.TOP_TYPE, "2")
                .putExtra("ROW_GUID", "m-1");
        QCBWebViewActivity activity = Robolectric.buildActivity(QCBWebViewActivity.class, intent).setup().get();
        SystemWebView webView = activity.findViewById(R.id.system_webview);
        TextView collect = activity.findViewById(R.id.collect);
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.matter).getVisibility());
        // The label switches to un_collect once the page's collect state has come back from the
        // server, so clicks made before then would act on stale state.
        waitFor(() -> activity.getString(R.string.un_collect).contentEquals(collect.getText()));

        JsonArray matters = server.store().list("matters");
        collect.performClick();
        waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // The server's "matters" list records ROW_GUID as collectid and TITLE as collectname.
        assertEquals("m-1", matters.get(0).getAsJsonObject().get("collectid").getAsString());
        assertEquals("公积金提取", matters.get(0).getAsJsonObject().get("collectname").getAsString());
        collect.performClick();
        waitFor(() -> "已取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        // Uncollecting removes the entry, leaving the live list empty.
        assertEquals(0, matters.size());

        // The app check refuses plug-in calls until the app is valid; the plug-in switches start open.
        exec(webView, "NotificationPlugin", "toast", "NotificationPlugin0", "[\"已提交\"]");
        // The latest toast is still the uncollect one, which shows the call was refused while
        // isvalid was false.
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
        CordovaWebViewImpl.isvalid = true;
        exec(webView, "NotificationPlugin", "toast", "NotificationPlugin1", "[\"已提交\"]");
        assertEquals("已提交", ShadowToast.getTextOfLatestToast());
        exec(webView, "UUIDPlugin", "getUUID", "UUIDPlugin0", "[]");
        // The UUID plug-in answers through evaluated JavaScript whose arguments hold
        // ConstantNew.UUID.
        assertTrue(shadowOf(webView).getLastEvaluatedJavascript().contains("[\"" + ConstantNew.UUID + "\"]"));
        exec(webView, "StoragePlugin", "setItem", "StoragePlugin0", "[\"k\",\"v\"]");
        exec(webView, "StoragePlugin", "getItem", "StoragePlugin1", "[\"k\"]");
        // setItem then getItem with the same key; the callback for id StoragePlugin1 reports
        // success with "v".
        assertTrue(shadowOf(webView).getLastEvaluatedJavascript().contains("\"StoragePlugin1\",true,1,[\"v\"]"));
    }
}
