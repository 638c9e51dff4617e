/*
 * Creates registered components on a WeexPage instance by their markup name, passing attributes as
 * a map and an optional parent component, and checks the Android view each one hosts. The web
 * component loads its src. The lightapp component exposes itself to its inner WebView under the
 * name "lightapp". The cycleslider shows one child page at a time, advances on the main looper's
 * clock and wraps back to the first page.
 */
package com.eldero.android.weexlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.eldero.android.weexlib.slider.WXIndicator;
import com.eldero.android.weexlib.slider.WXSlider;
import com.taobao.weex.ui.component.WXComponent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Map;

/** The page components ElderoWEEX registers, placed as a page's markup places them. */
@RunWith(RobolectricTestRunner.class)
public class WeexComponentsTest {

    private WeexPage page;

    /**
     * Each test gets a new activity and page, so components created in one test never reach
     * another.
     */
    @Before
    public void setUp() throws Exception {
        page = new WeexPage(Robolectric.buildActivity(Activity.class).setup().get());
    }

    @Test
    public void webOpensItsSource() throws Exception {
        WXComponent web = page.instance.createComponent("web", "w1", Map.of("src", "https://pages.example/notice.html"), null);
        assertEquals("https://pages.example/notice.html", shadowOf((WebView) web.getHostView()).getLastLoadedUrl());
    }

    @Test
    public void lightappPageReachesTheBridge() throws Exception {
        WXComponent app = page.instance.createComponent("lightapp", "l1", Map.of("path", "https://pages.example/app.html"), null);
        // The lightapp host view is a container whose first child is the WebView that the page
        // runs in.
        WebView web = (WebView) ((ViewGroup) app.getHostView()).getChildAt(0);
        assertSame(app, shadowOf(web).getJavascriptInterface("lightapp"));
    }

    @Test
    public void cyclesliderTurnsPagesAndComesBackToTheFirst() throws Exception {
        WXSlider slider = (WXSlider) page.instance.createComponent("cycleslider", "s1",
                Map.of("autoPlay", "true", "interval", "2000"), null);
        View[] pages = new View[2];
        for (int i = 0; i < pages.length; i++) {
            // Passing the slider as parent makes each web view a slider page, and the indicator
            // created below gets one dot per page.
            pages[i] = page.instance.createComponent("web", "p" + i, null, slider).getHostView();
        }
        WXIndicator dots = (WXIndicator) page.instance.createComponent("indicator", "d", null, slider);
        assertEquals(View.VISIBLE, pages[0].getVisibility());
        assertEquals(View.GONE, pages[1].getVisibility());
        assertEquals(2, dots.getHostView().getChildCount());

        // With autoPlay on and an interval of 2000 ms, advancing the looper 2000 ms fires one
        // turn: index 0 becomes 1, so the second page shows and the first is hidden.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(1, slider.getCurrentIndex());
        assertEquals(View.VISIBLE, pages[1].getVisibility());
        assertEquals(View.GONE, pages[0].getVisibility());

        // A second 2000 ms turn from index 1 of two pages wraps to 0 instead of going on to 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(0, slider.getCurrentIndex());
    }
}
