/*
 * Tests MessageHelper's reminder mark and message-centre requests against a fresh stub server per
 * test. setUp initialises utilities and the database, saves a user with uuid u-0001 and records
 * every "is_warn" message. submit creates a calendar reminder through CalendarPresenter and waits
 * for its "200" result through Recorder. The tests then call MessageHelper and read its static
 * isWarn or MessageDialog.messageBean. await pumps the main looper until a condition holds or 10 s
 * of real time pass.
 */
package com.eldero.android.product.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.utils.RxBus;
import com.eldero.android.complat.utils.UtilsInit;
import com.eldero.android.product.component.lightapp.LightAppBean;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.product.qcb.bean.AllWarnBean;
import com.eldero.android.product.qcb.bean.CalendarBean;
import com.eldero.android.product.qcb.mvp.presenter.CalendarPresenter;
import com.eldero.android.product.qcb.mvp.view.CalendarView;
import com.eldero.android.product.widget.MessageDialog;
import com.eldero.stub.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.function.BooleanSupplier;

import io.reactivex.disposables.Disposable;

/**
 * The home's reminder mark and message centre: MessageHelper.requestTodayWarn asks the calendar for
 * today's reminders (server stand-in) and posts "is_warn", requestMessage keeps the message centre
 * for MessageDialog; reminders are added through CalendarPresenter.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageHelperTest {

    /**
     * Started and stopped around each test, so reminders from one test never reach another.
     */
    private StubServer server;
    private final List<Object> posted = new ArrayList<>();
    private Disposable subscription;
    /**
     * Null until Recorder.showSubmit delivers the presenter's result code.
     */
    private String submitted;

    @Before
    public void setUp() throws Exception {
        UtilsInit.init(RuntimeEnvironment.getApplication());
        DbUtils.getInstance().init(RuntimeEnvironment.getApplication());
        HttpUtils.getInstance().setBaseUrl("https://app.gov-portal.example/jmas-jimp-server/");
        server = StubServer.start().useForApp();
        UserInfoBean user = new UserInfoBean();
        user.setLoginname("13800000001");
        user.setUuid("u-0001");
        user.setType("0");
        user.setPapersnumber("370102199001011234");
        new UserModel().saveUserInfo(user);
        subscription = RxBus.getInstance().toObservable("is_warn").subscribe(msg -> posted.add(msg.content));
    }

    @After
    public void tearDown() {
        subscription.dispose();
        server.stop();
    }

    @Test
    public void reminderTodaySetsTheWarnMark() throws Exception {
        // Type "1" with today's midnight as the date makes a reminder for today.
        submit("1", String.valueOf(midnight()), "");

        MessageHelper.requestTodayWarn("u-0001");
        await(() -> !posted.isEmpty());

        assertEquals(true, posted.get(0));
        assertTrue(MessageHelper.isWarn);
    }

    @Test
    public void noReminderTodayClearsTheWarnMark() throws Exception {
        // Always a different day: the 5th gives 6, the 28th gives 1, the 31st gives 4.
        int otherDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH) % 28 + 1;
        submit("2", "", String.valueOf(otherDay));
        // Preset to true, so only the request itself can make it false.
        MessageHelper.isWarn = true;

        MessageHelper.requestTodayWarn("u-0001");
        await(() -> !posted.isEmpty());

        assertEquals(false, posted.get(0));
        assertFalse(MessageHelper.isWarn);
    }

    @Test
    public void messageCentreKeepsTodaysReminders() throws Exception {
        submit("1", String.valueOf(midnight()), "");
        // Cleared so the wait below can only end on a new response.
        MessageDialog.messageBean = null;

        MessageHelper.requestMessage(new UserModel().getUserInfo());
        await(() -> MessageDialog.messageBean != null);

        assertEquals(1, MessageDialog.messageBean.getFwrl().getData().size());
        assertEquals("公积金", MessageDialog.messageBean.getFwrl().getData().get(0).getItemname());
    }

    /** A subscribed app's message tapped in the message centre opens its content and is then read on the server. */
    @Test
    public void tappedMessageOpensAndIsMarkedRead() throws Exception {
        MessageDialog.messageBean = null;
        android.app.Activity host = org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get();
        MessageDialog dialog = new MessageDialog(host);
        dialog.show();
        // A one-slot array lets the lambda keep the row it found.
        android.view.View[] row = new android.view.View[1];
        await(() -> (row[0] = com.eldero.android.product.component.ListTestSupport.withText(dialog.getWindow().getDecorView(), "公积金到账")) != null);

        row[0].performClick();
        // Waits until the server marks its first app message as read after the tap.
        await(() -> server.store().list("appMessages").get(0).getAsJsonObject().get("isRead").getAsInt() == 1);

        assertEquals(1, server.store().list("appMessages").get(0).getAsJsonObject().get("isRead").getAsInt());
        assertEquals(com.eldero.android.product.qcb.activity.SystemMsgContentActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Today at 00:00:00.000 in the device's zone, in epoch milliseconds.
     */
    private static long midnight() {
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        return today.getTimeInMillis();
    }

    /**
     * Submits a reminder for app "gjj" with the given type, dates and day of month, and fails
     * unless the server answers "200".
     */
    private void submit(String type, String days, String dayOfMonth) throws Exception {
        LightAppBean app = new LightAppBean();
        app.setAppid("gjj");
        app.setAppname("公积金");
        app.setIconpath("");
        app.setUrl("");
        CalendarPresenter presenter = new CalendarPresenter();
        presenter.attachView(new Recorder());
        presenter.submit(app, "缴存提醒", type, days, dayOfMonth, "");
        await(() -> submitted != null);
        assertEquals("200", submitted);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        // Each round runs the main looper's queued work, then sleeps 10 ms of real time so HTTP
        // replies can arrive.
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Checks the condition again, so a timeout fails with "timed out".
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * Only showSubmit records anything; the other view callbacks are ignored.
     */
    private class Recorder implements CalendarView {
        @Override
        public void showSubmit(String result) {
            submitted = result;
        }

        @Override
        public void showCurMonth(CalendarBean bean) {
        }

        @Override
        public void showAllWarn(AllWarnBean bean) {
        }

        @Override
        public void showDelete(String result) {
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
