/*
 * Hosts SingleInfoFragment in a bare FragmentActivity and checks what it shows for a resource id
 * the StubServer knows. setUp initialises the app's client and database before starting the stub,
 * tearDown stops it and clears the redirect property, and open commits the fragment synchronously
 * so its view exists at once. Loading finishes later, so each test waits with
 * ListTestSupport.await before asserting.
 */
package com.eldero.android.product.component;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.eldero.android.product.R;
import com.eldero.android.product.component.singleinfo.SingleInfoFragment;
import com.eldero.stub.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A single-info resource shows its item's page, or the empty view when it has none. */
@RunWith(RobolectricTestRunner.class)
public class SingleInfoFragmentTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        ListTestSupport.initApp();
        server = StubServer.start().useForApp();
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(com.eldero.android.complat.http.ServerRedirect.PROPERTY);
    }

    private View open(String resourceId) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SingleInfoFragment fragment = SingleInfoFragment.newInstance(resourceId);
        // commitNow rather than commit, so getView() below is already non-null.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment.getView();
    }

    @Test
    public void itemsPageIsShown() throws Exception {
        View view = open("single");
        // The WebView is added at run time as the container's first child, so it is found by
        // position, not by id.
        WebView web = (WebView) ((ViewGroup) view.findViewById(R.id.webview_linearlayout)).getChildAt(0);
        ListTestSupport.await(() -> shadowOf(web).getLastLoadedUrl() != null);
        // Compared against server.url() rather than a fixed host, since the page comes from the
        // running stub.
        assertEquals(server.url() + "/files/guide.html", shadowOf(web).getLastLoadedUrl());
        // With a page to show, the empty view stays GONE.
        assertEquals(View.GONE, view.findViewById(R.id.nodata_exp).getVisibility());
    }

    @Test
    public void resourceWithoutItemsShowsTheEmptyView() throws Exception {
        View view = open("empty");
        View empty = view.findViewById(R.id.nodata_exp);
        // await itself does not fail; the assertEquals after it fails if 10 s pass without the
        // view turning visible.
        ListTestSupport.await(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, empty.getVisibility());
    }
}
