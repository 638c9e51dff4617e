/*
 * Drives the request module through a WeexPage the way page script would: call takes a module
 * name, a method name and a JSON argument array, and the answer is read from page.answers through
 * last(). setUp points HttpUtils and ConstantNew at one base URL before the page is built. Each
 * test starts a StubServer and routes the app to it. tearDown stops the server and clears the
 * ServerRedirect property so no test inherits another's redirect.
 */
package com.eldero.android.weexlib.request;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.ServerRedirect;
import com.eldero.android.complat.jpaas.ConstantNew;
import com.eldero.android.weexlib.WeexPage;
import com.eldero.stub.server.StubServer;
import com.google.gson.JsonObject;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** DHRequest.requestJPaaS: a page's JPaaS call reaches the interface and gets its answer as a map. */
@RunWith(RobolectricTestRunner.class)
public class RequestModuleTest {

    private static final String BASE = "https://app.gov-portal.example/jmas-jimp-server/";

    private StubServer server;
    private WeexPage page;

    @Before
    public void setUp() throws Exception {
        HttpUtils.getInstance().setBaseUrl(BASE);
        ConstantNew.init(BASE, null, null, null, null);
        page = new WeexPage(Robolectric.buildActivity(Activity.class).setup().get());
    }

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
        System.clearProperty(ServerRedirect.PROPERTY);
    }

    /**
     * Polls for up to ten seconds, idling the main looper each round so callbacks posted there can
     * run. On timeout it returns quietly and leaves the assertions to fail.
     */
    private void awaitAnswer() throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (page.answers.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void requestJPaaSReachesTheInterface() throws Exception {
        server = StubServer.start().useForApp();
        page.call("DHRequest", "requestJPaaS",
                "[{\"appid\":\"jdaasnzjk\",\"interfaceid\":\"jdaascollect\",\"bizcontent\":{\"city\":\"济南\"}}]");
        awaitAnswer();

        assertEquals("true", page.last().get("result"));
        assertEquals(1, ((Number) ((Map<?, ?>) page.last().get("data")).get("count")).intValue());
        // Checks the server side too: the city sent in bizcontent was stored in the collect list.
        JsonObject stored = server.store().list("collect").get(0).getAsJsonObject();
        assertEquals("济南", stored.get("city").getAsString());
    }

    @Test
    public void requestJPaaSToAnUnknownInterfaceFails() throws Exception {
        server = StubServer.start().useForApp();
        page.call("DHRequest", "requestJPaaS", "[{\"appid\":\"nosuchapp\",\"interfaceid\":\"nosuch\",\"bizcontent\":{}}]");
        awaitAnswer();

        // An unknown appid and interfaceid still produce an answer, with result "false", rather
        // than no callback.
        assertEquals("false", page.last().get("result"));
    }
}
