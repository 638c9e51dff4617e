/*
 * ServerRedirect.apply leaves a URL unchanged while its system property is unset; once the
 * property names a server, that server replaces the URL's scheme, host and port, and the path and
 * query stay.
 */
package com.eldero.android.complat.http;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;

public class ServerRedirectTest {

    private static final String URL = "https://app.gov-portal.example/jmas-jimp-server/interfaces/login.do?a=1";

    /**
     * Clearing the property keeps later tests in the same JVM from being redirected.
     */
    @After
    public void tearDown() {
        System.clearProperty(ServerRedirect.PROPERTY);
    }

    @Test
    public void urlsStayAsGivenUnlessTheSettingNamesAServer() {
        assertEquals(URL, ServerRedirect.apply(URL));

        System.setProperty(ServerRedirect.PROPERTY, "http://127.0.0.1:8123");
        assertEquals("http://127.0.0.1:8123/jmas-jimp-server/interfaces/login.do?a=1", ServerRedirect.apply(URL));
        assertEquals("http://127.0.0.1:8123/api/oauth2/access-token",
                ServerRedirect.apply("http://203.0.113.1:18809/api/oauth2/access-token"));
    }
}
