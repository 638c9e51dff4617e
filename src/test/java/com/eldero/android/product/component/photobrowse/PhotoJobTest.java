/*
 * Robolectric test that builds the picture-set request with PhotoModel and posts it through
 * JPaaSRequest to the StubServer. It parses the returned data into a PhotoEntity with Gson and
 * then opens every picture URL to check that it can be read. setUp points HttpUtils and
 * ConstantNew at the same base address before the server starts. tearDown stops the server and
 * clears the JVM-wide ServerRedirect property, so the setting does not outlive the test.
 */
package com.eldero.android.product.component.photobrowse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.ServerRedirect;
import com.eldero.android.complat.jpaas.ConstantNew;
import com.eldero.android.complat.jpaas.JPaaSRequest;
import com.eldero.android.product.component.ServerAnswer;
import com.eldero.stub.server.StubServer;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;

@RunWith(RobolectricTestRunner.class)
public class PhotoJobTest {
    private static final String BASE = "https://app.gov-portal.example/jmas-jimp-server/";
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        HttpUtils.getInstance().setBaseUrl(BASE);
        ConstantNew.init(BASE, null, null, null, null);
        server = StubServer.start().useForApp();
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(ServerRedirect.PROPERTY);
    }

    /** A picture set's pictures, read as PhotoPresenter reads them, each one loadable. */
    @Test
    public void pictureSetGivesEveryPicture() throws Exception {
        ServerAnswer answer = new ServerAnswer();
        // ServerAnswer receives the request's callback; await() blocks until the answer arrives
        // and returns it, and its data field holds the JSON parsed below.
        JPaaSRequest.post("jmportalnzjk", "pic", new PhotoModel().requestPic("r01", "1002"), answer);
        PhotoEntity entity = new Gson().fromJson(answer.await().data, PhotoEntity.class);

        assertEquals(3, entity.getPics().size());
        for (PhotoEntity.PicsBean pic : entity.getPics()) {
            try (InputStream in = new URL(pic.getPicurl()).openStream()) {
                // read() returns -1 at end of stream, so a value of 0 or more proves the URL
                // yields at least one byte.
                assertTrue(in.read() >= 0);
            }
        }
    }
}
