/*
 * Drives a real CordovaWebViewImpl inside a Robolectric activity and checks the round trip from
 * the page's JavaScript bridge to a native plug-in and back. setUp parses an inline config.xml
 * that maps the feature "Echo" to EchoPlugin, builds the engine on a SystemWebView and loads a
 * page. Each test then calls the bridge object registered on the shadow WebView, as page script
 * would. Each test reads the outcome from the last JavaScript the shadow evaluated. The static
 * CordovaWebViewImpl.isvalid flag is shared by all tests, so each test sets it and tearDown puts
 * back the value saved in setUp.
 */
package org.apache.cordova;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.util.Xml;

import org.apache.cordova.engine.SystemWebView;
import org.apache.cordova.engine.SystemWebViewEngine;
import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;
import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;

/** The Cordova host: a page's bridge call reaches the plug-in of a config.xml feature, and its result the page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the host alone: the app's Application sets isvalid
public class CordovaHostTest {

    /** A plug-in that answers "echo" with its first argument. */
    public static class EchoPlugin extends CordovaPlugin {
        /**
         * Holds the last constructed instance so a test can reach the plug-in the host built;
         * setUp clears it, so null afterwards means no instance was made.
         */
        static EchoPlugin created;

        /**
         * The host builds the plug-in from the class name in CONFIG, so it needs this public
         * no-argument constructor.
         */
        public EchoPlugin() {
            created = this;
        }

        @Override
        public boolean execute(String action, JSONArray args, CallbackContext callbackContext) {
            // Returning false for any other action makes the host send the "Invalid action" error
            // that the first test expects for "nope".
            if (!"echo".equals(action)) {
                return false;
            }
            // With args ["hello"] this sends "hello", which the page receives as ["hello"]; an
            // empty array would give "".
            callbackContext.success(args.optString(0));
            return true;
        }
    }

    /**
     * getName gives the binary name with '$' for the nested class, the form a class lookup by name
     * needs.
     */
    private static final String CONFIG = "<widget><feature name=\"Echo\">"
            + "<param name=\"android-package\" value=\"" + EchoPlugin.class.getName() + "\"/></feature></widget>";

    private boolean validBefore;
    private Activity activity;
    private SystemWebView webView;

    @Before
    public void setUp() throws Exception {
        // Saved before any test changes it.
        validBefore = CordovaWebViewImpl.isvalid;
        EchoPlugin.created = null;
        // setup() moves the activity through its lifecycle so it can host the web view.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        XmlPullParser xml = Xml.newPullParser();
        xml.setInput(new StringReader(CONFIG));
        ConfigXmlParser parser = new ConfigXmlParser();
        parser.parse(xml);
        webView = new SystemWebView(activity);
        CordovaWebViewImpl app = new CordovaWebViewImpl(new SystemWebViewEngine(webView));
        app.init(new CordovaInterfaceImpl(activity), parser.getPluginEntries(), parser.getPreferences());
        app.loadUrlIntoView("https://pages.test/app.html");
    }

    @After
    public void tearDown() {
        CordovaWebViewImpl.isvalid = validBefore;
    }

    /** Calls the bridge object the page sees, as the page's cordova.exec does. */
    private void pageExec(String service, String action, String callbackId, String args) throws Exception {
        // The bridge's type is not named here, so exec is found by reflection with the four String
        // parameters the page passes.
        Object bridge = shadowOf(webView).getJavascriptInterface(SystemWebViewEngine.BRIDGE_NAME);
        bridge.getClass().getMethod("exec", String.class, String.class, String.class, String.class)
                .invoke(bridge, service, action, callbackId, args);
    }

    @Test
    public void pageCallRunsPluginAndAnswersPage() throws Exception {
        // The flag is read at call time, not in setUp, as the second test shows by clearing it
        // after setup.
        CordovaWebViewImpl.isvalid = true;
        ShadowWebView shadow = shadowOf(webView);
        assertEquals("https://pages.test/app.html", shadow.getLastLoadedUrl());

        pageExec("Echo", "echo", "Echo1", "[\"hello\"]");

        assertSame(activity, EchoPlugin.created.cordova.getActivity());
        assertEquals("cordova.callbackFromNative(\"Echo1\",true,1,[\"hello\"],false);",
                shadow.getLastEvaluatedJavascript());

        pageExec("Echo", "nope", "Echo2", "[]");
        assertEquals("cordova.callbackFromNative(\"Echo2\",false,3,[\"Invalid action\"],false);",
                shadow.getLastEvaluatedJavascript());
    }

    @Test
    public void invalidAppIsRefused() throws Exception {
        CordovaWebViewImpl.isvalid = false;

        pageExec("Echo", "echo", "Echo1", "[\"hello\"]");

        // setUp cleared the field before the host was built, so null proves the refusal comes
        // before the plug-in is ever constructed.
        assertEquals(null, EchoPlugin.created);
        assertEquals("cordova.callbackFromNative(\"Echo1\",false,5,[\"app is not valid\"],false);",
                shadowOf(webView).getLastEvaluatedJavascript());
    }
}
