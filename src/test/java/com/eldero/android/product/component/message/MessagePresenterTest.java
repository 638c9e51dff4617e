/*
 * Tests the message-centre presenters and MessageActivity against a StubServer, with a user signed
 * in or not. setUp initialises utilities, the database, HttpUtils and ConstantNew before the
 * server starts. Presenter tests attach RecordingView and a Lifecycle fixed at an event, then wait
 * on the view's fields. Screen tests build the activity and drive swipes and taps through the
 * window's decor view as real touch events. Between events they advance the main looper, so
 * SwipeLayout's drag handling and animation run.
 */
package com.eldero.android.product.component.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.jpaas.ConstantNew;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.utils.UtilsInit;
import com.eldero.android.product.R;
import com.eldero.android.product.component.message.setting.MsgSetting;
import com.eldero.android.product.component.message.setting.MsgSettingContract;
import com.eldero.android.product.component.message.setting.MsgSettingPresenter;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.product.utils.DbUtils;
import com.eldero.stub.server.StubServer;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.FragmentEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * The message centre's presenters against the server stand-in, for a signed-in user: the user
 * message list, removing one, the system list, and a message subscription switched on, with a
 * recording view; and the message screen's rows: a user row swiped open shows its delete, a locked
 * or system row does not open.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagePresenterTest {

    /**
     * One base path is given to both HttpUtils and ConstantNew, so the two agree.
     */
    private static final String BASE = "https://app.gov-portal.example/jmas-jimp-server/";

    private StubServer server;
    private RecordingView view;

    @Before
    public void setUp() throws Exception {
        UtilsInit.init(RuntimeEnvironment.getApplication());
        DbUtils.getInstance().init(RuntimeEnvironment.getApplication());
        HttpUtils.getInstance().setBaseUrl(BASE);
        ConstantNew.init(BASE, null, null, null, null);
        server = StubServer.start().useForApp();
        view = new RecordingView();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Writes the login type to SPUtils and saves a user through UserModel; tests that skip this
     * run signed out, and then requestUserMsgList asks for login instead of loading.
     */
    private void signIn() {
        SPUtils.init().put("login_type", "1");
        UserInfoBean user = new UserInfoBean();
        user.setLoginname("13800000001");
        user.setName("张三");
        user.setMobile("13800000001");
        user.setType("1");
        new UserModel().saveUserInfo(user);
    }

    private MessagePresenter messagePresenter() {
        MessagePresenter presenter = new MessagePresenter();
        presenter.attachView(view);
        // The subject starts at RESUME and is never advanced, so nothing bound to a later event
        // ends during the test.
        presenter.attachLifecycle(new Lifecycle<>(FragmentEvent.RESUME));
        return presenter;
    }

    @Test
    public void userMessagesAreListedAndOneRemoved() throws Exception {
        signIn();
        MessagePresenter presenter = messagePresenter();

        presenter.requestUserMsgList();
        await(() -> view.list != null);
        assertEquals(2, view.list.size());
        assertEquals("您的办件已受理", view.list.get(0).getMsgTitle());

        // Cleared so the wait below needs the list sent after the delete.
        view.list = null;
        presenter.requestDeleteUserMsg("um-1");
        await(() -> view.list != null);

        assertEquals(1, view.list.size());
        assertEquals("um-2", view.list.get(0).getMsgId());
        // The delete also leaves one message in the local database, not only in the shown list.
        assertEquals(1, DbUtils.getInstance().message().loadAll().size());
    }

    @Test
    public void swipedUserRowShowsTheDeleteThatRemovesTheMessage() throws Exception {
        signIn();
        JsonArray messages = server.store().list("userMessages");
        // Both user messages are replaced: pushType 0 for a row that may swipe open, and 1 for a
        // locked row.
        messages.set(0, userMessage("um-8", "证照到期提醒", 0));
        messages.set(1, userMessage("um-9", "锁定的通知", 1));
        MessageActivity screen = Robolectric.buildActivity(MessageActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.message_rv);
        await(() -> list.getChildCount() == 2);

        SwipeLayout locked = (SwipeLayout) list.getChildAt(1);
        swipeLeft(screen, locked);
        // The locked row ignores the swipe and stays closed.
        assertEquals(SwipeLayout.Status.Close, locked.getOpenStatus());

        SwipeLayout row = (SwipeLayout) list.getChildAt(0);
        swipeLeft(screen, row);
        assertEquals(SwipeLayout.Status.Open, row.getOpenStatus());
        View delete = row.findViewById(R.id.message_delete_iv);
        // A true visible rect means the opened row shows the delete button on screen, so the tap
        // lands on it.
        assertTrue(delete.getGlobalVisibleRect(new Rect()));
        tap(screen, delete);
        await(() -> list.getAdapter().getItemCount() == 1);

        assertEquals(1, list.getAdapter().getItemCount());
        // The server's own list drops to one entry, so the tap removed the message on the server,
        // not just the row.
        assertEquals(1, messages.size());
        assertEquals("um-9", messages.get(0).getAsJsonObject().get("iid").getAsString());
    }

    @Test
    public void systemRowDoesNotOpen() throws Exception {
        JsonArray messages = server.store().list("systemMessages");
        // Leaves a single system message, so the system tab has exactly one row to swipe.
        messages.remove(1);
        messages.get(0).getAsJsonObject().addProperty("titletext", "服务大厅开放时间调整");
        MessageActivity screen = Robolectric.buildActivity(MessageActivity.class).setup().get();
        TabLayout tabs = screen.findViewById(R.id.infolist_tl);
        // The system tab's fragment and view appear only after selection, so systemList can return
        // null at first.
        tabs.getTabAt(1).select();
        await(() -> systemList(screen) != null && systemList(screen).getChildCount() > 0);

        SwipeLayout row = (SwipeLayout) systemList(screen).getChildAt(0);
        swipeLeft(screen, row);
        assertEquals(SwipeLayout.Status.Close, row.getOpenStatus());
    }

    /**
     * Takes the second fragment in the manager as the system tab and returns null until it exists
     * and has a view.
     */
    private static RecyclerView systemList(MessageActivity screen) {
        List<Fragment> tabs = screen.getSupportFragmentManager().getFragments();
        return tabs.size() < 2 || tabs.get(1).getView() == null ? null : tabs.get(1).getView().findViewById(R.id.message_rv);
    }

    private static JsonObject userMessage(String id, String title, int pushType) {
        JsonObject m = new JsonObject();
        m.addProperty("account", "13800000001");
        m.addProperty("iid", id);
        m.addProperty("title", title);
        m.addProperty("pushType", pushType);
        return m;
    }

    /** A finger drawn from near the row's right end to its left, as a user swipes. */
    private static void swipeLeft(MessageActivity screen, View row) {
        int[] at = new int[2];
        row.getLocationInWindow(at);
        float y = at[1] + row.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        touch(screen, down, MotionEvent.ACTION_DOWN, at[0] + row.getWidth() - 10, y);
        for (int i = 1; i <= 10; i++) {
            touch(screen, down, MotionEvent.ACTION_MOVE, at[0] + row.getWidth() - 10 - i * row.getWidth() / 12f, y);
        }
        touch(screen, down, MotionEvent.ACTION_UP, at[0] + row.getWidth() / 6f, y);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * A down and an up at the view's centre with no move between, which is read as a click.
     */
    private static void tap(MessageActivity screen, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        long down = SystemClock.uptimeMillis();
        touch(screen, down, MotionEvent.ACTION_DOWN, at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f);
        touch(screen, down, MotionEvent.ACTION_UP, at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f);
    }

    /**
     * Dispatching through the decor view sends the event down the whole view tree as a real touch
     * would. The event is recycled once dispatched, and idling 20 ms of main-looper time puts a
     * gap between events.
     */
    private static void touch(MessageActivity screen, long down, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        screen.getWindow().getDecorView().dispatchTouchEvent(event);
        event.recycle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    @Test
    public void withoutUserTheListAsksForLogin() {
        messagePresenter().requestUserMsgList();

        // Checked without waiting, so the presenter asks for login within the call itself.
        assertTrue(view.loginAsked);
    }

    @Test
    public void systemMessagesAreListed() throws Exception {
        messagePresenter().requestSystemMsgList();
        await(() -> view.list != null);

        assertEquals(2, view.list.size());
        assertEquals("系统升级公告", view.list.get(0).getMsgTitle());
        assertEquals("市政务服务中心", view.list.get(0).getSource());
    }

    @Test
    public void subscriptionSwitchedOnStaysOn() throws Exception {
        signIn();
        // A one-slot array lets the anonymous view store the list it receives.
        final List<MsgSetting>[] shown = new List[1];
        MsgSettingPresenter presenter = new MsgSettingPresenter();
        presenter.attachView(new MsgSettingContract.View() {
            @Override
            public void showRequestList(List<MsgSetting> list) {
                shown[0] = list;
            }

            @Override
            public void intentLogin() {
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
        });
        presenter.attachLifecycle(new Lifecycle<>(ActivityEvent.RESUME));

        // Switching "gjj" to "1" returns the full setting list, with that entry first in state "1"
        // and the next still "0".
        presenter.requestSubmitStatus("gjj", "1");
        await(() -> shown[0] != null);

        assertEquals("gjj", shown[0].get(0).getAppcode());
        assertEquals("1", shown[0].get(0).getSubscriptionState());
        assertEquals("0", shown[0].get(1).getSubscriptionState());
    }

    /**
     * Polls for up to 10 seconds, running main-looper tasks every 10 ms because callbacks are
     * posted there; the final assert fails with "timed out" if the condition never held.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private static class Lifecycle<E> implements LifecycleProvider<E> {
        private final BehaviorSubject<E> events;

        Lifecycle(E start) {
            // A BehaviorSubject replays its latest value, so each new subscriber sees the start
            // event at once.
            events = BehaviorSubject.createDefault(start);
        }

        @Override
        public Observable<E> lifecycle() {
            return events.hide();
        }

        @Override
        public <T> LifecycleTransformer<T> bindUntilEvent(E event) {
            return RxLifecycle.bindUntilEvent(events, event);
        }

        @Override
        public <T> LifecycleTransformer<T> bindToLifecycle() {
            return RxLifecycle.bind(events);
        }
    }

    private static class RecordingView implements MessageContract.View {
        List<Message> list;
        boolean loginAsked;

        @Override
        public void intentLogin() {
            loginAsked = true;
        }

        @Override
        public void showMessageList(List<Message> infoList) {
            // Keeps a copy, so the recorded list does not share storage with the one passed in.
            list = new ArrayList<>(infoList);
        }

        @Override
        public void showMessageMore(List<Message> infoList) {
        }

        @Override
        public void showMessageError() {
        }

        @Override
        public void showMoreError() {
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
