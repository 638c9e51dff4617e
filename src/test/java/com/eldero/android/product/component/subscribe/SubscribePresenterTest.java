/*
 * Robolectric tests that drive SubscribePresenter against the StubServer and the greenDAO tables.
 * RecordingView stores each view callback in a field, and await polls those fields. Tests first
 * load resources with requestBookcates, then switch a resource on or off with requstAddCates.
 * Before calling requestMyCateslist, they empty the local subscription table so that list is not
 * read from rows written by the earlier call. The my-subscription test also opens
 * SubscribeMyListActivity and follows a tapped row to the activity it starts.
 */
package com.eldero.android.product.component.subscribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;

import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.utils.UtilsInit;
import com.eldero.android.product.R;
import com.eldero.android.product.component.WrapFragmentActivity;
import com.eldero.android.product.component.subscribe.activity.SubscribeMyListActivity;
import com.eldero.android.product.component.subscribe.bean.SubscribeClassifyBean;
import com.eldero.android.product.component.subscribe.bean.SubscribeInfoBean;
import com.eldero.android.product.utils.DbUtils;
import com.eldero.stub.server.StubServer;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Info-column subscriptions through SubscribePresenter and SubscribeModel, against the server
 * stand-in and the greenDAO tables. The screens (SubscribeMyListActivity, SubscribeListActivity)
 * are not in the build yet, so a recording view stands in for them.
 */
@RunWith(RobolectricTestRunner.class)
public class SubscribePresenterTest {

    /**
     * The same account is used for every subscribe call and for the my-list query, so the server
     * can tie them together.
     */
    private static final String USER = "13800000001";

    private StubServer server;
    private SubscribePresenter presenter;
    private RecordingView view;

    @Before
    public void setUp() throws Exception {
        UtilsInit.init(RuntimeEnvironment.getApplication());
        DbUtils.getInstance().init(RuntimeEnvironment.getApplication());
        HttpUtils.getInstance().setBaseUrl("https://app.gov-portal.example/jmas-jimp-server/");
        server = StubServer.start().useForApp();
        view = new RecordingView();
        presenter = new SubscribePresenter();
        presenter.attachView(view);
        // The lifecycle only ever emits RESUME and binds until DESTROY, which never comes, so the
        // presenter's Rx requests are not disposed during the test.
        presenter.attachLifecycle(new Lifecycle());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void subscriptionSwitchedOnIsThenListed() throws Exception {
        // An empty class id gives two resources here, against one for c1 and none for c3 in the
        // class test.
        presenter.requestBookcates("");
        await(() -> view.resources != null);
        assertEquals(2, view.resources.size());

        // The arguments are resource id, user, type and list position, and refreshItem records
        // position/type. So type 1 at position 0 reads "0/1", and in the refused case type 1 at
        // position 3 reads "3/1".
        presenter.requstAddCates("r1", USER, 1, 0);
        await(() -> view.refreshed != null);
        assertEquals("0/1", view.refreshed);

        // A fresh install: the list comes back from the server.
        DbUtils.getInstance().mySubscribe().deleteAll();
        presenter.requestMyCateslist(USER);
        await(() -> view.myList != null);
        assertEquals(1, view.myList.size());
        assertEquals("政务公开", view.myList.get(0).getResourcename());
    }

    @Test
    public void subscriptionSwitchedOffLeavesTheList() throws Exception {
        presenter.requestBookcates("");
        await(() -> view.resources != null);
        presenter.requstAddCates("r2", USER, 1, 0);
        await(() -> view.refreshed != null);
        // Cleared so the next await waits for the switch-off answer instead of passing at once on
        // the stored switch-on one.
        view.refreshed = null;

        // Type 2 switches the same resource off, and refreshItem then records "0/2".
        presenter.requstAddCates("r2", USER, 2, 0);
        await(() -> view.refreshed != null);
        DbUtils.getInstance().mySubscribe().deleteAll();
        presenter.requestMyCateslist(USER);
        await(() -> view.myList != null);

        assertEquals("0/2", view.refreshed);
        assertTrue(view.myList.isEmpty());
    }

    /** 我的订阅: the subscribed column is listed, and a tap opens it. */
    @Test
    public void mySubscriptionOpensTheColumn() throws Exception {
        presenter.requestBookcates("");
        await(() -> view.resources != null);
        presenter.requstAddCates("r1", USER, 1, 0);
        await(() -> view.refreshed != null);

        // A plain Activity serves only as the caller for SubscribeMyListActivity.intent; the
        // Intent it starts is taken from its shadow and used to build the real screen.
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        SubscribeMyListActivity.intent(host, USER);
        SubscribeMyListActivity mine = Robolectric.buildActivity(SubscribeMyListActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        ListView list = mine.findViewById(R.id.my_subscribe_info_list);
        // Waits for more than one adapter row, because the click below is at position 1.
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
        // populateItems makes the ListView create its child views, so getChildAt(1) has a row to
        // pass to the click.
        shadowOf(list).populateItems();
        list.performItemClick(list.getChildAt(1), 1, 0);

        assertEquals(WrapFragmentActivity.class.getName(), shadowOf(mine).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void classWithoutResourcesClearsTheEarlierClass() throws Exception {
        // Class c1 yields one resource; querying c3 must replace it with an empty list, so this
        // wait is on isEmpty rather than on null.
        presenter.requestBookcates("c1");
        await(() -> view.resources != null);
        assertEquals(1, view.resources.size());

        presenter.queryBookcates("c3");
        await(() -> view.resources.isEmpty());
    }

    @Test
    public void refusedSubscriptionIsUndone() throws Exception {
        // An empty resource id is refused: the view gets resetItem for position 3 and type 1 and
        // the message 参数错误, and the local subscription table stays empty.
        presenter.requstAddCates("", USER, 1, 3);
        await(() -> view.reset != null);

        assertEquals("3/1", view.reset);
        assertEquals("参数错误", view.error);
        assertTrue(DbUtils.getInstance().mySubscribe().loadAll().isEmpty());
    }

    /**
     * Polls for up to 10 s. Each round runs the queued main-looper tasks and sleeps 10 ms so
     * background threads can deliver. The final assertTrue turns a timeout into a failure with the
     * message "timed out".
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * A lifecycle provider whose only event is RESUME; the BehaviorSubject replays it to each new
     * subscriber, and no later event is ever emitted.
     */
    private static class Lifecycle implements LifecycleProvider<ActivityEvent> {
        private final BehaviorSubject<ActivityEvent> events = BehaviorSubject.createDefault(ActivityEvent.RESUME);

        @Override
        public Observable<ActivityEvent> lifecycle() {
            // hide() hands out a plain Observable, so callers cannot push events into the subject.
            return events.hide();
        }

        @Override
        public <T> LifecycleTransformer<T> bindUntilEvent(ActivityEvent event) {
            return RxLifecycle.bindUntilEvent(events, event);
        }

        @Override
        public <T> LifecycleTransformer<T> bindToLifecycle() {
            // Binds until DESTROY, which this provider never emits, so bound streams run until
            // they complete.
            return RxLifecycle.bindUntilEvent(events, ActivityEvent.DESTROY);
        }
    }

    private static class RecordingView implements SubscribeContract.View {
        List<SubscribeInfoBean> resources;
        List<SubscribeInfoBean> myList;
        String refreshed;
        String reset;
        String error;

        @Override
        public void showClassList(List<SubscribeClassifyBean> list) {
        }

        @Override
        public void showResourceList(List<SubscribeInfoBean> list) {
            // Each show method copies its list, so the test keeps what was shown even if the
            // presenter reuses the list.
            resources = new ArrayList<>(list);
        }

        @Override
        public void showMyList(List<SubscribeInfoBean> list) {
            myList = new ArrayList<>(list);
        }

        @Override
        public void showErrorView() {
        }

        @Override
        public void refreshItem(int position, int type) {
            // Recorded as "position/type"; for example, position 0 and type 2 become "0/2".
            refreshed = position + "/" + type;
        }

        @Override
        public void resetItem(int position, int type) {
            reset = position + "/" + type;
        }

        @Override
        public void showErrorMessage(String msg) {
            error = msg;
        }

        @Override
        public void setPresenter() {
        }

        @Override
        public void showEmptyView() {
        }

        @Override
        public void toastMessage(String message) {
        }
    }
}
