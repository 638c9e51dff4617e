/*
 * Exercises the calendar reminder screens under Robolectric against a StubServer whose fwrl list
 * holds the reminders. setUp prepares the utilities and database, points HttpUtils at the base URL
 * and saves a logged-in user. Tests drive the screens by clicking views, then wait on toasts or on
 * server state through await, which idles the main looper and fails on timeout. openEdit is shared
 * by both tests that reach the edit screen from the list of all reminders. find and findText walk
 * view trees depth first to reach the date picker and the day marks.
 */
package com.eldero.android.product.qcb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.utils.RxBus;
import com.eldero.android.complat.utils.UtilsInit;
import com.eldero.android.product.R;
import com.eldero.android.product.component.lightapp.LightAppBean;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.product.qcb.activity.CalendarActivity;
import com.eldero.android.product.qcb.activity.CalendarAddWarnActivity;
import com.eldero.android.product.qcb.activity.CalendarAllWarnActivity;
import com.eldero.android.product.qcb.activity.CalendarWarnUpdateActivity;
import com.eldero.android.product.utils.DbUtils;
import com.eldero.stub.server.StubServer;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * Calendar reminders through their screens and the server stand-in: one added on a day is marked
 * and listed on that day of CalendarActivity, and is gone once deleted from its edit screen; one
 * without an app is refused before anything is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class CalendarReminderTest {

    private StubServer server;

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
        // The saved user's uuid is the same value given as userid to the reminder seeded in
        // editSavedAgainAfterAFailedSaveSendsTheSameDay.
        new UserModel().saveUserInfo(user);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void reminderAddedIsListedOnItsDayEditedThenDeleted() throws Exception {
        CalendarAddWarnActivity add = Robolectric.buildActivity(CalendarAddWarnActivity.class).setup().get();
        ((TextView) add.findViewById(R.id.title)).setText("缴存提醒");
        // The app choice is delivered as an RxBus select event rather than through a picker
        // screen. idle lets the subscriber handle it before the next click.
        RxBus.getInstance().post("select", app());
        idle();
        // The day button opens a date picker dialog. Its DatePicker is found by type in the
        // dialog's decor view and set to today before the positive button confirms it.
        add.findViewById(R.id.select_day).performClick();
        Calendar today = Calendar.getInstance();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        DatePicker datePicker = find(picker.getWindow().getDecorView(), DatePicker.class);
        datePicker.updateDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        add.findViewById(R.id.save).performClick();
        // Saving goes through the server, so the test waits for the success toast rather than
        // checking at once.
        await(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));

        ActivityController<CalendarActivity> controller = Robolectric.buildActivity(CalendarActivity.class).setup();
        CalendarActivity calendar = controller.get();
        RecyclerView list = calendar.findViewById(R.id.recyclerview);
        // CalendarActivity loads its list asynchronously; exactly one row on today shows that the
        // added reminder was listed.
        await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, calendar.findViewById(R.id.no_data).getVisibility());
        // A marked day shows its day number and the reminder title on two lines; for example, day
        // 7 gives "7\n缴存提醒". This string is matched exactly against the calendar's text views.
        String mark = today.get(Calendar.DAY_OF_MONTH) + "\n缴存提醒";
        assertNotNull("day marked", findText(calendar.findViewById(R.id.calendarView), mark));

        // Edit it, then delete it, each from its edit screen opened from the list of all reminders.
        CalendarWarnUpdateActivity edit = openEdit();
        ((TextView) edit.findViewById(R.id.title)).setText("提取提醒");
        edit.findViewById(R.id.save).performClick();
        await(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // The toast may come before the store changes, so the store is polled too. A size of 1
        // afterwards shows the edit replaced the reminder rather than adding a second one.
        await(() -> server.store().list("fwrl").toString().contains("提取提醒"));
        assertEquals(1, server.store().list("fwrl").size());
        assertTrue(server.store().list("fwrl").toString().contains("\"title\":\"提取提醒\""));

        // A fresh list screen and edit screen are opened, so the delete acts on the reminder as
        // saved by the edit.
        CalendarWarnUpdateActivity update = openEdit();
        update.findViewById(R.id.delete).performClick();
        await(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));

        // The CalendarActivity still open from earlier must refresh after the delete: its empty
        // view shows and the day mark text is gone.
        await(() -> calendar.findViewById(R.id.no_data).getVisibility() == View.VISIBLE);
        assertEquals(0, server.store().list("fwrl").size());
        assertEquals(null, findText(calendar.findViewById(R.id.calendarView), mark));
    }

    /** An edit whose save the server fails, saved again: the retry sends the same day. */
    @Test
    public void editSavedAgainAfterAFailedSaveSendsTheSameDay() throws Exception {
        // Midnight on a fixed day with milliseconds cleared gives a stable epoch-millisecond stamp
        // for onedata.
        Calendar day = Calendar.getInstance();
        day.set(2030, Calendar.JANUARY, 15, 0, 0, 0);
        day.set(Calendar.MILLISECOND, 0);
        String stamp = String.valueOf(day.getTimeInMillis());
        JsonObject reminder = new JsonObject();
        // Seeds one reminder with that stamp as onedata straight into the store, so the edit
        // screen opens on it without going through the add flow.
        for (String[] field : new String[][]{{"userid", "u-0001"}, {"itemid", "gjj"}, {"itemname", "公积金"},
                {"title", "缴存提醒"}, {"type", "1"}, {"onedata", stamp}, {"mdata", ""}, {"iid", "r-1"}}) {
            reminder.addProperty(field[0], field[1]);
        }
        server.store().list("fwrl").add(reminder);
        // Copy-on-write, since the handler may add entries from another thread while the test
        // thread reads the list.
        List<String> sent = new CopyOnWriteArrayList<>();
        // Replaces the fwrlsubmit handler. It records each onedata sent and answers code 500 when
        // the list size is 1 (the first call) and 200 after that, so the first save fails and the
        // second succeeds.
        server.jpaas("fwrl", "fwrlsubmit", req -> {
            sent.add(req.biz.get("onedata").getAsString());
            return "{\"code\":\"" + (sent.size() == 1 ? 500 : 200) + "\"}";
        });

        CalendarWarnUpdateActivity edit = openEdit();
        edit.findViewById(R.id.save).performClick();
        await(() -> "保存失败".equals(ShadowToast.getTextOfLatestToast()));
        edit.findViewById(R.id.save).performClick();
        await(() -> sent.size() == 2);
        // Both sends must carry the original stamp, showing that the failed save did not change
        // the day held by the screen.
        assertEquals(Arrays.asList(stamp, stamp), sent);
    }

    /**
     * Opens the all-reminders list and waits for exactly one row. It then lays the list out,
     * clicks row 0 and builds the edit screen from the intent that click started. It times out
     * unless the list shows a single reminder.
     */
    private CalendarWarnUpdateActivity openEdit() throws Exception {
        CalendarAllWarnActivity all = Robolectric.buildActivity(CalendarAllWarnActivity.class).setup().get();
        RecyclerView warns = all.findViewById(R.id.list);
        await(() -> warns.getAdapter().getItemCount() == 1);
        // Robolectric lays out nothing by itself. Without this measure and layout, no view holders
        // exist and findViewHolderForAdapterPosition(0) would return null.
        warns.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        warns.layout(0, 0, 1080, 1920);
        warns.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.root).performClick();
        return Robolectric.buildActivity(CalendarWarnUpdateActivity.class, shadowOf(all).getNextStartedActivity()).setup().get();
    }

    @Test
    public void reminderWithoutAppIsRefused() throws Exception {
        // Sets a title and a monthly day and picks the monthly option, but selects no app.
        CalendarAddWarnActivity add = Robolectric.buildActivity(CalendarAddWarnActivity.class).setup().get();
        ((TextView) add.findViewById(R.id.title)).setText("缴存提醒");
        ((TextView) add.findViewById(R.id.month_time)).setText("15日");
        add.findViewById(R.id.warn_month).performClick();

        add.findViewById(R.id.save).performClick();
        idle();

        // Checked straight after idle with no wait, since the refusal comes before any request.
        // The empty fwrl list shows nothing reached the store.
        assertEquals("请选择应用", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.store().list("fwrl").size());
    }

    /**
     * Builds the app sent over RxBus: id gjj and its name, with empty strings for the icon path
     * and URL.
     */
    private static LightAppBean app() {
        LightAppBean app = new LightAppBean();
        app.setAppid("gjj");
        app.setAppname("公积金");
        app.setIconpath("");
        app.setUrl("");
        return app;
    }

    /**
     * Depth-first search that returns the first view of the given type, the root included, or null
     * if there is none.
     */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Depth-first search for the first TextView whose text equals text exactly. contentEquals
     * compares against the CharSequence, so styled text matches on its characters alone.
     */
    private static TextView findText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Repeats idle every 10 ms until done holds or 10 seconds pass. The final assertTrue fails the
     * test with "timed out" if the condition never held.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
