/*
 * Drives a channel's columns end to end against a stub server. The presenter first fetches the
 * columns into a fake tab view. Then the drag-dialog manager is opened, and a column is moved, one
 * removed and one added through simulated drags and taps. After each step the test reads the shown
 * columns back from the database, so it checks what was persisted and not only the adapter.
 * Reopening the dialog confirms that the kept order is loaded again.
 */
package com.eldero.android.product.component.column;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.eldero.android.product.R;
import com.eldero.android.product.ResourceBeanDao;
import com.eldero.android.product.component.ListTestSupport;
import com.eldero.android.product.component.column.adapter.ColumnDragAdapter;
import com.eldero.android.product.component.column.fragment.ColumnDragDialogFragment;
import com.eldero.android.product.utils.DbUtils;
import com.eldero.stub.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * A channel's columns from the server, then the column manager: a column moved, removed and added,
 * and the order kept for the next opening.
 */
@RunWith(RobolectricTestRunner.class)
public class ColumnManagerTest {

    /**
     * One channel id serves both as the request argument and as the filter in the database query,
     * so both sides look at the same rows.
     */
    private static final String CHANNEL = "ch_news";

    private StubServer server;

    /**
     * Fake view that keeps only the list handed to showColumnList and ignores the other callbacks;
     * shown stays null until the presenter delivers, which is what the test polls on.
     */
    static class Tabs implements ColumnContract.View {
        List<ResourceBean> shown;

        @Override public void showColumnList(List<ResourceBean> list) { shown = list; }
        @Override public void noShowColumnList(List<ResourceBean> list) { }
        @Override public void showNodataView() { }
        @Override public void setPresenter() { }
        @Override public void showEmptyView() { }
        @Override public void toastMessage(String message) { }
    }

    @Before
    public void setUp() throws Exception {
        ListTestSupport.initApp();
        // A fresh stub server per test, so each test starts from the stub's own data.
        server = StubServer.start().useForApp();
    }

    @After
    public void tearDown() {
        server.stop();
        // Clears a JVM-wide system property so the redirect set up for this test cannot reach
        // later tests in the same run.
        System.clearProperty(com.eldero.android.complat.http.ServerRedirect.PROPERTY);
    }

    /**
     * Maps beans to their resource names in order, so the list's toString gives text like "[Sport,
     * Education]" that the asserts compare directly.
     */
    private static List<String> names(List<ResourceBean> list) {
        List<String> names = new ArrayList<>();
        for (ResourceBean bean : list) {
            names.add(bean.getResourceName());
        }
        return names;
    }

    /**
     * Reads the channel's rows with IsShow "1", ascending by Orderid, which is the order the
     * manager persisted, independent of any adapter in memory.
     */
    private List<String> storedShown() {
        return names(DbUtils.getInstance().resource().queryBuilder()
                .where(ResourceBeanDao.Properties.Channelid.eq(CHANNEL), ResourceBeanDao.Properties.IsShow.eq("1"))
                .orderAsc(ResourceBeanDao.Properties.Orderid).build().list());
    }

    /**
     * Opens the manager dialog and returns its list once it is ready to tap. The dialog is shown,
     * the main looper is idled so the fragment builds its view, and then the test waits until both
     * adapter lists are filled because they load asynchronously. A final layout makes view holders
     * exist for findViewHolderForAdapterPosition.
     */
    private RecyclerView openManager(FragmentActivity activity) throws InterruptedException {
        ColumnDragDialogFragment dialog = ColumnDragDialogFragment.newInstance(CHANNEL);
        dialog.show(activity.getSupportFragmentManager(), "columns");
        ShadowLooper.idleMainLooper();
        RecyclerView recy = dialog.getDialog().findViewById(R.id.recy);
        ColumnDragAdapter adapter = (ColumnDragAdapter) recy.getAdapter();
        ListTestSupport.await(() -> adapter.getmMyChannelItems().size() > 0 && adapter.getmOtherChannelItems().size() > 0);
        lay(recy);
        return recy;
    }

    /**
     * Measures and lays out at an exact 1080x4000 so that every row, up to position 11, has a
     * bound view holder; it is called again after each tap because the taps change the rows.
     */
    private static void lay(RecyclerView recy) {
        ShadowLooper.idleMainLooper();
        recy.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        recy.layout(0, 0, 1080, 4000);
    }

    @Test
    public void columnsComeFromTheServerAndTheManagerKeepsTheirOrder() throws Exception {
        // The first eight columns of the channel are shown, the rest offered under "more".
        Tabs tabs = new Tabs();
        // The presenter gets a test lifecycle as well as the view before requesting.
        ColumnPresenter presenter = new ColumnPresenter();
        presenter.attachView(tabs);
        presenter.attachLifecycle(new ListTestSupport.Lifecycle());
        presenter.requestAllcolUrl(CHANNEL, "1");
        ListTestSupport.await(() -> tabs.shown != null);
        assertEquals(8, tabs.shown.size());
        assertEquals("News", tabs.shown.get(0).getResourceName());

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RecyclerView recy = openManager(activity);
        ColumnDragAdapter adapter = (ColumnDragAdapter) recy.getAdapter();
        // The adapter shows the same eight columns, and the remaining two are offered as other
        // columns.
        assertEquals(8, adapter.getmMyChannelItems().size());
        assertEquals("[Sport, Education]", names(adapter.getmOtherChannelItems()).toString());

        // Dragging "Guides" (row 2) onto "Policy" (row 3) swaps them.
        adapter.onItemMove(2, 3);
        // Polls the database rather than asserting at once, since the new order lands there only
        // after the move.
        ListTestSupport.await(() -> storedShown().get(1).equals("Policy"));
        assertEquals("[News, Policy, Guides, Empty, Economy, Culture, Health, Transport]", storedShown().toString());

        // In edit mode a tap on a column of mine removes it; a tap on another adds it at the end.
        recy.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.edit_tv).performClick();
        lay(recy);
        // With the header at 0 and the columns News, Policy, Guides and Empty at 1 to 4, position
        // 4 is Empty.
        recy.findViewHolderForAdapterPosition(4).itemView.performClick();
        ListTestSupport.await(() -> !storedShown().contains("Empty"));
        lay(recy);
        // Rows: header, seven of mine, header, then "Empty", "Sport", "Education".
        recy.findViewHolderForAdapterPosition(10).itemView.performClick();
        ListTestSupport.await(() -> storedShown().contains("Sport"));
        assertEquals("[News, Policy, Guides, Economy, Culture, Health, Transport, Sport]", storedShown().toString());

        // Opened again, the manager lists the kept order.
        activity.getSupportFragmentManager().beginTransaction()
                .remove(activity.getSupportFragmentManager().findFragmentByTag("columns")).commitNow();
        ColumnDragAdapter again = (ColumnDragAdapter) openManager(activity).getAdapter();
        assertEquals("[News, Policy, Guides, Economy, Culture, Health, Transport, Sport]",
                names(again.getmMyChannelItems()).toString());
        // The removed column heads the other list when the manager is reopened.
        assertEquals("Empty", again.getmOtherChannelItems().get(0).getResourceName());
    }
}
