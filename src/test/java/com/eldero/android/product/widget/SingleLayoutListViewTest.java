/*
 * Exercises SingleLayoutListView in a real activity with three rows. The refresh and load
 * listeners append "refresh" and "more" to events, so order and count can be checked as a string.
 * layout measures the list at exactly 1080×1920 and then idles the looper so position checks run.
 * pull sends a down, a halfway move and an up 50 ms apart.
 */
package com.eldero.android.product.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * The list under the info lists: a pull down at the top refreshes once until told it is done; the
 * end of the list loads the next page; a failed page waits for a tap on the footer.
 */
@RunWith(RobolectricTestRunner.class)
public class SingleLayoutListViewTest {

    private SingleLayoutListView list;
    /**
     * Records each listener call in order.
     */
    private final List<String> events = new ArrayList<>();
    private final List<String> rows = new ArrayList<>();

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        list = new SingleLayoutListView(activity);
        activity.setContentView(list);
        for (int i = 0; i < 3; i++) {
            rows.add("row " + i);
        }
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, rows));
        list.setOnRefreshListener(() -> events.add("refresh"));
        list.setOnLoadListener(() -> events.add("more"));
    }

    private void layout() {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        ShadowLooper.idleMainLooper();
    }

    private void pull(float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        list.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, (fromY + toY) / 2, 0));
        list.onTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    @Test
    public void pullDownAtTheTopRefreshesOnceUntilDone() {
        // Loading more is off so layout cannot add a "more" event.
        list.setCanLoadMore(false);
        layout();
        pull(100, 600);
        // The second pull comes while the first refresh is still running, so it is ignored.
        pull(100, 600);
        assertEquals("[refresh]", events.toString());
        list.onRefreshComplete();
        // After onRefreshComplete, a pull refreshes again.
        pull(100, 600);
        assertEquals("[refresh, refresh]", events.toString());

        list.onRefreshComplete();
        list.setCanRefresh(false);
        // With refresh disabled, the pull adds nothing.
        pull(100, 600);
        assertEquals(2, events.size());
    }

    @Test
    public void reachingTheEndLoadsTheNextPageAndAFailureWaitsForATap() {
        list.setCanLoadMore(true);
        list.setAutoLoadMore(true);
        layout();
        // Three rows fit in 1920 px, so the first layout already shows the end and asks for the
        // next page.
        assertEquals("[more]", events.toString());

        // While the page loads, nothing more is asked.
        layout();
        assertEquals(1, events.size());

        list.setLoadFailed(true);
        // A failed page ends loading without asking again by itself.
        list.onLoadMoreComplete();
        layout();
        assertEquals(1, events.size());
        // The last child laid out is the footer, which shows the retry text.
        TextView foot = (TextView) list.getChildAt(list.getChildCount() - 1);
        assertEquals("加载失败，点击重试", foot.getText().toString());
        // Tapping the footer after a failure asks for the page again.
        foot.performClick();
        assertEquals("[more, more]", events.toString());

        // Row 0 is the refresh header: the first item is at position 1.
        assertEquals("row 0", list.getItemAtPosition(1));
    }
}
