/*
 * Opens the info-list fragments inside a Robolectric FragmentActivity against a StubServer and
 * checks what a user sees. That covers a first page of 20, a pull up that loads 5 more, the empty
 * view of an empty column, a category's column and card lists, and a voice row's MediaPlayer
 * ending with the activity. setUp starts the server and tearDown stops it and clears the
 * ServerRedirect property. Loading finishes after commitNow returns, so every check first waits
 * with ListTestSupport.await.
 */
package com.eldero.android.product.component.infolist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.eldero.android.product.R;
import com.eldero.android.product.component.ListTestSupport;
import com.eldero.android.product.component.columnwithinfo.CardInfoListFragment;
import com.eldero.android.product.component.columnwithinfo.ColumnInfoListFragment;
import com.eldero.android.product.component.infolist.adapter.InfoListAdapter;
import com.eldero.android.product.component.infolist.adapter.InfoListNewAdapter;
import com.eldero.android.product.component.infolist.fragment.InfoListNewFragment;
import com.eldero.stub.server.StubServer;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import android.os.SystemClock;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

/** The info-list screen: the stand-in's items shown, paged on by a pull up; an empty column's empty view; a voice row's player released with the page. */
@RunWith(RobolectricTestRunner.class)
public class InfoListScreenTest {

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

    private InfoListNewFragment open(String resourceId) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        InfoListNewFragment fragment = InfoListNewFragment.newInstance(resourceId, "1", 0);
        // commitNow attaches the fragment synchronously, so callers can use getView() at once.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /**
     * Sends a down, two moves and an up 50 ms apart at x 100; from 1500 to 500 the moves pass 1000
     * and 500, a 1000 px upward drag.
     */
    private static void drag(View view, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, (fromY + toY) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    @Test
    public void listShowsTheServersItemsAndPagesOn() throws Exception {
        InfoListNewFragment fragment = open("news");
        RecyclerView rv = fragment.getView().findViewById(R.id.info_rv);
        ListTestSupport.await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 20);
        assertEquals(20, rv.getAdapter().getItemCount());
        // The empty view stays hidden once items have arrived.
        assertEquals(View.GONE, fragment.getView().findViewById(R.id.nodata_exp).getVisibility());

        SmartRefreshLayout refresh = fragment.getView().findViewById(R.id.info_refresh_layout);
        // The refresh layout needs a size and position before it can react to touch events.
        refresh.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        refresh.layout(0, 0, 1080, 1920);
        // Moving to the last item puts the list at its end, where an upward drag becomes a
        // load-more rather than a scroll.
        rv.scrollToPosition(19);
        drag(refresh, 1500, 500);
        // 20 shown plus the 5 remaining items of the news column gives 25.
        ListTestSupport.await(() -> rv.getAdapter().getItemCount() == 25);
        assertEquals(25, rv.getAdapter().getItemCount());
    }

    /** The column-with-info and card lists of a category: its sub-columns' items shown, with their dates. */
    @Test
    public void columnWithInfoAndCardListsShowTheItems() throws Exception {
        // Both fragments expose the same infolist ListView and are checked the same way, each in
        // its own new activity.
        for (Fragment fragment : new Fragment[]{ColumnInfoListFragment.newInstance("cate_city"), CardInfoListFragment.newInstance("cate_city")}) {
            FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
            ListView list = fragment.getView().findViewById(R.id.infolist);
            ListTestSupport.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 3);
            // A ListView under Robolectric has no row views until populateItems creates them, and
            // withText searches those views.
            shadowOf(list).populateItems();
            assertNotNull(ListTestSupport.withText(list, "news item 1"));
        }
    }

    @Test
    public void emptyColumnShowsTheEmptyView() throws Exception {
        InfoListNewFragment fragment = open("empty");
        View empty = fragment.getView().findViewById(R.id.nodata_exp);
        ListTestSupport.await(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, empty.getVisibility());
    }

    /** A voice row played, then the page closed: its player is released, not left paused. */
    @Test
    public void audioPlayerIsReleasedWithThePage() throws Exception {
        String url = "http://media.gov-portal.example/voice.mp3";
        // A 5000 ms clip with zero preparation delay, registered for this URL, lets the shadow
        // player prepare and play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(5000, 0));
        List<MediaPlayer> players = new ArrayList<>();
        // The adapter creates its own player, so the create listener is the only way to reach it.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        Fragment fragment = ColumnInfoListFragment.newInstance("cate_city");
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ListView list = fragment.getView().findViewById(R.id.infolist);
        ListTestSupport.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 3);
        // The ListView wraps InfoListAdapter in a HeaderViewListAdapter. The voice item is put
        // straight into the backing list at position 0, and list type "14" gives it the layout
        // holding rl_iv_audio.
        InfoListAdapter adapter = (InfoListAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        InfoBean voice = new InfoBean();
        voice.setListType("14");
        voice.setAudiourl(url);
        adapter.getList().add(0, voice);
        adapter.getView(0, null, list).findViewById(R.id.rl_iv_audio).performClick();
        // Running the main looper completes the work posted by the click, after which the player
        // reports playing.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(players.get(0).isPlaying());

        // Taking the activity through pause, stop and destroy also takes down the fragment; END is
        // the shadow state reached only after release, while a paused player would report PAUSED.
        controller.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState());
    }
}
