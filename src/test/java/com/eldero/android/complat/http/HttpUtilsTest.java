/*
 * Runs HttpUtils against StubServer for a file download and for a POST through a RequestService
 * built by custom(). Both calls answer asynchronously through callbacks, so each test polls the
 * main looper for up to 10 seconds until a result holder is set. The base URL is set on the shared
 * HttpUtils instance before each call, and tearDown stops the server.
 */
package com.eldero.android.complat.http;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.eldero.android.complat.api.RequestService;
import com.eldero.android.complat.http.callback.DownloadCallBack;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.http.common.RxSchedulers;
import com.eldero.android.complat.http.observer.CallbackObserver;
import com.eldero.stub.server.StubServer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

// The client needs no app: a plain Application keeps the app's start out of these tests.
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HttpUtilsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * tearDown calls stop without a null check, so every test has to start a server.
     */
    private StubServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void downLoadSavesTheFile() throws Exception {
        server = StubServer.start().useForApp();
        HttpUtils.getInstance().setBaseUrl("https://app.gov-portal.example/jmas-jimp-server/");
        File dir = new File(folder.getRoot(), "pics");
        // One-element arrays let the anonymous callback write results while the captured variables
        // stay final; progress starts at -1 so a final 100 shows progress was reported.
        final File[] saved = new File[1];
        final int[] progress = {-1};
        final String[] error = new String[1];

        HttpUtils.downLoad("https://app.gov-portal.example/files/splash.png")
                .setDirName(dir.getPath())
                .setFileName("splash1.png")
                .execute(new DownloadCallBack<File>() {
                    @Override
                    public void onSuccess(File data) {
                        saved[0] = data;
                    }

                    @Override
                    public void onProgress(int p, long total) {
                        progress[0] = p;
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        error[0] = errMsg;
                    }
                });
        // The deadline is 10 seconds; idling the main looper delivers the callbacks posted there,
        // and the short sleep gives the network side time between passes.
        long end = System.currentTimeMillis() + 10000;
        while (saved[0] == null && error[0] == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        // The error is checked first so a failed download shows its message instead of a bare
        // null.
        assertEquals(null, error[0]);
        assertNotNull(saved[0]);
        assertEquals(new File(dir, "splash1.png"), saved[0]);
        // The saved bytes have to match the stub server's own copy of splash.png.
        assertArrayEquals(server.store().file("splash.png"), Files.readAllBytes(saved[0].toPath()));
        // The last reported progress must be 100, meaning the whole file came through.
        assertEquals(100, progress[0]);
    }

    @Test
    public void customServiceRequestIsAnsweredThroughTheCallback() throws Exception {
        server = StubServer.start().useForApp();
        HttpUtils.getInstance().setBaseUrl("https://app.gov-portal.example/jmas-jimp-server/");
        Map<String, String> params = new HashMap<>();
        params.put("app_id", "jmopennzjk");
        params.put("interface_id", "qdhfxyz");
        final String[] answer = new String[1];

        // An empty header map and the full gateway URL are passed, and CallbackObserver hands the
        // answer to the RequestCallBack; onFail writes "fail " plus the code so the loop also ends
        // on failure.
        HttpUtils.custom().create(RequestService.class)
                .postRequest(new HashMap<>(), "https://app.gov-portal.example/jmas-jimp-server/jpaas/gateway", params)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver(new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String data) {
                        answer[0] = data;
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        answer[0] = "fail " + errCode;
                    }
                }));
        long end = System.currentTimeMillis() + 10000;
        while (answer[0] == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        // The body reaches onSuccess as the raw JSON string.
        assertEquals("{\"isvalid\":\"false\"}", answer[0]);
    }
}
