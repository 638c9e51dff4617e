package com.eldero.android.product.component.infolist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.eldero.android.product.R;
import com.eldero.android.product.component.ListTestSupport;
import com.eldero.android.product.component.columnwithinfo.CardInfoListFragment;
import com.eldero.android.product.component.columnwithinfo.ColumnInfoListFragment;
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

import android.os.SystemClock;
import android.view.MotionEvent;

/** The info-list screen: the stand-in's items shown, paged on by a pull up; an empty column's empty view. */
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
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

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
        assertEquals(View.GONE, fragment.getView().findViewById(R.id.nodata_exp).getVisibility());

        SmartRefreshLayout refresh = fragment.getView().findViewById(R.id.info_refresh_layout);
        refresh.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        refresh.layout(0, 0, 1080, 1920);
        rv.scrollToPosition(19);
        drag(refresh, 1500, 500);
        ListTestSupport.await(() -> rv.getAdapter().getItemCount() == 25);
        assertEquals(25, rv.getAdapter().getItemCount());
    }

    /** The column-with-info and card lists of a category: its sub-columns' items shown, with their dates. */
    @Test
    public void columnWithInfoAndCardListsShowTheItems() throws Exception {
        for (Fragment fragment : new Fragment[]{ColumnInfoListFragment.newInstance("cate_city"), CardInfoListFragment.newInstance("cate_city")}) {
            FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
            ListView list = fragment.getView().findViewById(R.id.infolist);
            ListTestSupport.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 3);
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
}
