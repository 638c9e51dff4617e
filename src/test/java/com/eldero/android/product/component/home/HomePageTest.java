/*
 * Drives the home fragment inside a Robolectric FragmentActivity against a StubServer and checks
 * its RecyclerView. The tests cover nine rows in a fixed order, the same rows when the server no
 * longer sends the page, and which activity a tap on each kind of row starts. setUp starts the
 * server before any screen is built, and tearDown stops it and clears the ServerRedirect system
 * property so the next test starts fresh. openHome builds the host, adds the fragment, waits for
 * the rows and lays the list out, so that itemShowing has attached children to search.
 */
package com.eldero.android.product.component.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.eldero.android.jssdklib.intent.WebviewCountActivity;
import com.eldero.android.product.R;
import com.eldero.android.product.component.ListTestSupport;
import com.eldero.android.product.component.WrapFragmentActivity;
import com.eldero.android.product.component.article.ArticleActivity;
import com.eldero.android.product.qcb.activity.QCBWebViewActivity;
import com.eldero.stub.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The home channel page: the stand-in's banner, notice, light apps and news; a tap opens what the item's type names. */
@RunWith(RobolectricTestRunner.class)
public class HomePageTest {

    private StubServer server;
    /**
     * Set again by each openHome, so next() reads activity starts only from the latest host.
     */
    private FragmentActivity activity;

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

    private RecyclerView openHome() throws Exception {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The fragment is given the page id "ch_home", which is the same key the second test
        // deletes from the server's "comppage" object.
        HomeFragment fragment = HomeFragment.newInstance("ch_home");
        // commitNow attaches the fragment synchronously, so getView() is non-null on the next
        // line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView rv = fragment.getView().findViewById(R.id.home_rv);
        // banner + notice + apps title + 2 apps + news title + 3 news
        ListTestSupport.await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 9);
        // RecyclerView creates child views only after measure and layout, and an exact 20000 px
        // height leaves room for all nine rows at once, so none stay unbound and itemShowing can
        // find any of them.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        return rv;
    }

    /**
     * Walks the tree depth-first and appends the text of every TextView, including view itself;
     * views that are neither TextView nor ViewGroup add nothing.
     */
    private static void texts(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), out);
            }
        }
    }

    /**
     * Searches only attached children, so it depends on openHome's layout. List.contains matches a
     * whole TextView text exactly, not a substring; the first matching row is returned, and no
     * match fails the test.
     */
    private View itemShowing(RecyclerView rv, String text) {
        for (int i = 0; i < rv.getChildCount(); i++) {
            List<String> shown = new ArrayList<>();
            texts(rv.getChildAt(i), shown);
            if (shown.contains(text)) {
                return rv.getChildAt(i);
            }
        }
        throw new AssertionError("no item shows " + text);
    }

    @Test
    public void homeListsBannerNoticeAndLightApps() throws Exception {
        RecyclerView rv = openHome();
        assertEquals(9, rv.getAdapter().getItemCount());
        itemShowing(rv, "notice item 1");
        itemShowing(rv, "Bus card");
        itemShowing(rv, "Social security");
    }

    @Test
    public void keptPageShowsItsItemsWhenTheServerSendsNone() throws Exception {
        openHome();
        // The second openHome builds a new activity and fragment after the page entry has been
        // removed from the server, so nine rows again shows that the page kept from the first load
        // is used.
        server.store().object("comppage").remove("ch_home");
        RecyclerView rv = openHome();
        assertEquals(9, rv.getAdapter().getItemCount());
        itemShowing(rv, "news item 1");
    }

    @Test
    public void tappingAnItemStartsTheScreenItsTypeNames() throws Exception {
        RecyclerView rv = openHome();
        // Each click must start exactly one activity, and next() takes the oldest recorded start,
        // so clicks and checks have to stay in step.
        itemShowing(rv, "news item 1").performClick();
        assertEquals(ArticleActivity.class.getName(), next().getComponent().getClassName());
        itemShowing(rv, "news item 2").performClick();
        assertEquals(QCBWebViewActivity.class.getName(), next().getComponent().getClassName());
        itemShowing(rv, "news item 3").performClick();
        assertEquals(WrapFragmentActivity.class.getName(), next().getComponent().getClassName());
        itemShowing(rv, "Bus card").performClick();
        Intent app = next();
        assertEquals(WebviewCountActivity.class.getName(), app.getComponent().getClassName());
        // The light app's intent carries its page path under the URL extra, relative as the server
        // sent it.
        assertEquals("/apps/bus.html", app.getStringExtra(WebviewCountActivity.URL));
    }

    /**
     * Fails the test when no activity start was recorded since the last call.
     */
    private Intent next() {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull(intent);
        return intent;
    }
}
