/*
 * Exercises JPaaSRequest.post and upload against StubServer, plus two failures: a closed port and
 * an interface the server lacks. setUp points both HttpUtils and ConstantNew at the same base
 * before each test, and tearDown stops any server and clears the redirect property. Each test
 * hands its own Answer to the call and waits on it with await, which polls the main looper until
 * onSuccess or onFail fires.
 */
package com.eldero.android.complat.jpaas;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.ServerRedirect;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.stub.server.StubServer;
import com.google.gson.JsonObject;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

// The client needs no app: a plain Application keeps the app's start out of these tests.
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class JPaaSRequestTest {

    private static final String BASE = "https://app.gov-portal.example/jmas-jimp-server/";

    /**
     * Stays null in the test that starts no server, which is why tearDown checks it.
     */
    private StubServer server;

    /** Collects one answer, idling the main looper until it comes. */
    static class Answer extends RequestCallBack<String> {
        String data;
        /**
         * Integer rather than int, so null can mean no failure has arrived yet.
         */
        Integer errCode;
        String errMsg;

        @Override
        public void onSuccess(String data) {
            this.data = data;
        }

        @Override
        public void onFail(int errCode, String errMsg) {
            this.errCode = errCode;
            this.errMsg = errMsg;
        }

        /**
         * Waits up to 10 seconds; on timeout all fields stay null and the assertions after it
         * fail. Returns this so calls can chain.
         */
        Answer await() throws InterruptedException {
            long end = System.currentTimeMillis() + 10000;
            while (data == null && errCode == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            return this;
        }
    }

    @Before
    public void setUp() {
        HttpUtils.getInstance().setBaseUrl(BASE);
        ConstantNew.init(BASE, null, null, null, null);
    }

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
        System.clearProperty(ServerRedirect.PROPERTY);
    }

    @Test
    public void postReachesTheInterfaceAndGivesItsAnswer() throws Exception {
        server = StubServer.start().useForApp();
        Map<String, String> params = new HashMap<>();
        params.put("burypointtype", "1");
        params.put("city", "济南");

        Answer answer = new Answer();
        // The map overload posts app id, interface id and parameters; the answer comes back
        // through the callback.
        JPaaSRequest.post("jdaasnzjk", "jdaascollect", params, answer);

        assertEquals(null, answer.await().errMsg);
        // The stub's reply carries a count of the stored records, which is 1 after this single
        // post.
        assertEquals(1, new JSONObject(answer.data).getInt("count"));
        // The stub keeps the posted parameters as the first item of its "collect" list, so the
        // values sent are checked there.
        JsonObject stored = server.store().list("collect").get(0).getAsJsonObject();
        assertEquals("济南", stored.get("city").getAsString());
        assertEquals("1", stored.get("burypointtype").getAsString());
    }

    @Test
    public void postWithNothingListeningFails() throws Exception {
        int port;
        // Port 0 makes the system pick a free port, and the socket closes at the end of the block,
        // so nothing listens there when the request is sent.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // Redirects every request to that dead port; the failure must come back as code -1 with a
        // non-empty message.
        System.setProperty(ServerRedirect.PROPERTY, "http://127.0.0.1:" + port);

        Answer answer = new Answer();
        JPaaSRequest.post("jmportalnzjk", "splash", new HashMap<>(), answer);

        answer.await();
        assertEquals(null, answer.data);
        assertEquals(Integer.valueOf(-1), answer.errCode);
        assertNotNull(answer.errMsg);
        assertTrue(answer.errMsg.length() > 0);
    }

    @Test
    public void postToAnInterfaceTheServerLacksFailsWithItsStatus() throws Exception {
        server = StubServer.start().useForApp();

        Answer answer = new Answer();
        // Uses the overload that posts a ready JSON string as the body.
        JPaaSRequest.post("nosuchapp", "nosuchinterface", "{}", answer);

        answer.await();
        assertEquals(null, answer.data);
        // The HTTP status is passed on unchanged as the error code.
        assertEquals(Integer.valueOf(404), answer.errCode);
    }

    @Test
    public void uploadKeepsTheFilesAndGivesTheirAddresses() throws Exception {
        server = StubServer.start().useForApp();
        File picture = File.createTempFile("pic", ".jpg");
        // Three known bytes let the test compare the server's copy exactly.
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        Map<String, File> files = new HashMap<>();
        files.put("file0", picture);

        Answer answer = new Answer();
        // The files map's key is the part name the file is sent under.
        JPaaSRequest.upload("jmopennzjk", "mtwjsc", new HashMap<>(), null, null, files, answer);

        answer.await();
        JSONObject json = new JSONObject(answer.data);
        assertEquals("200", json.getString("code"));
        // The data field holds JSON as a string, so it is parsed a second time.
        JSONObject data = new JSONObject(json.getString("data"));
        assertEquals("true", data.getString("result"));
        String url = data.getString("picjsonArray");
        // The stored file's name is the last path segment of the returned address.
        String name = url.substring(url.lastIndexOf('/') + 1);
        assertArrayEquals(new byte[]{1, 2, 3}, server.store().file(name));
    }
}
