/*
 * Drives MainActivity under Robolectric against a local StubServer whose store holds the lists the
 * app reads and writes. Before each test the server is started and routed to the app, a logged-in
 * user is saved, a reminder dated today is added to the "fwrl" list, and the message panel's
 * static state is cleared; then the activity is built and the test waits until the tab layout has
 * five tabs. Tests select a page with openTab and poll with waitFor until the server's answers
 * reach the views. layout forces RecyclerViews to bind their rows, and texts flattens the text
 * below a view so assertions can search it.
 */
package com.eldero.android.product.qcb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.eldero.android.product.R;
import com.eldero.android.product.appproject.main.MainActivity;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.product.component.search.SearchActivity;
import com.eldero.android.product.qcb.fragment.InteractFragment;
import com.eldero.android.product.utils.CodeUtils;
import com.eldero.android.product.utils.DbUtils;
import com.eldero.android.product.utils.MessageHelper;
import com.eldero.android.product.widget.MessageDialog;
import com.eldero.android.weexlib.intent.WXPageActivity;
import com.eldero.stub.server.StubServer;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

/**
 * The qcb tabs as a logged-in user opens them from MainActivity, each with the server stand-in's
 * data: first page (Weex page, greeting, weather), matter (Weex page), user (header and apps), interact
 * (the form posted with an image and the code).
 */
@RunWith(RobolectricTestRunner.class)
public class QcbTabsTest {

    /**
     * Started fresh for each test and stopped after it, so no list or file in its store carries
     * over between tests.
     */
    private StubServer server;
    /**
     * Replaced by the tests that delete the saved user and rebuild the activity, so tabs() and
     * openTab() always read the current one.
     */
    private MainActivity main;

    @Before
    public void open() throws Exception {
        // Started before the user is saved and the activity is built, so the requests the activity
        // makes while it starts go to this server.
        server = StubServer.start().useForApp();
        UserInfoBean user = new UserInfoBean();
        user.setLoginname("zhangsan");
        user.setName("张三丰");
        user.setType("0");
        user.setMobile("13800000000");
        user.setUuid("u-1");
        user.setUserid("1");
        user.setAuthlevel("2");
        // The greeting assertions expect this saved name with its first character replaced by an
        // asterisk.
        new UserModel().saveUserInfo(user);
        JsonObject reminder = new JsonObject();
        reminder.addProperty("userid", "u-1");
        reminder.addProperty("type", "2");
        // The day of the current month, so the reminder always falls on the day the test runs; for
        // example, a run on the 14th stores "14". topBarOpensTheMessagePanelAndTheSearch relies on
        // this to see the warning mark.
        reminder.addProperty("mdata", String.valueOf(java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH)));
        reminder.addProperty("title", "缴存提醒");
        reminder.addProperty("itemid", "gjj");
        reminder.addProperty("itemname", "公积金缴存");
        server.store().list("fwrl").add(reminder);
        // the message panel's cache and the reminder mark are static: an earlier test's user may have left them
        MessageDialog.messageBean = null;
        MessageHelper.isWarn = false;
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tabs arrive asynchronously, and openTab indexes up to 4, so all five must be present
        // before any test starts.
        waitFor(() -> tabs().getTabCount() == 5);
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Checks the condition before each round and returns at once when it holds. Otherwise it runs
     * up to 100 rounds, each advancing the main looper by 100 ms of virtual time and sleeping 20
     * ms of real time so server threads can post back. That is at most 10 s of looper time; the
     * final assertion turns a timeout into a test failure.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    private TabLayout tabs() {
        return main.findViewById(R.id.home_tablayout);
    }

    /**
     * Idling runs the fragment transaction the selection triggers. The page fragment's tag is the
     * tab index plus one: index 3 gives "4", the tag the interact test also looks up.
     */
    private View openTab(int index) {
        tabs().getTabAt(index).select();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment page = main.getSupportFragmentManager().findFragmentByTag(String.valueOf(index + 1));
        return page.getView();
    }

    /**
     * A RecyclerView creates its row views only during layout, so without this texts would find no
     * rows. Tests call it inside waitFor loops because the adapter's data arrives later. The size
     * is an exact 1080 by 4000.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 4000);
    }

    /**
     * Depth-first; each TextView subclass (EditText, Button) adds its text and a newline.
     * Visibility is not checked, so hidden views count too.
     */
    private static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        if (view instanceof TextView) {
            sb.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    @Test
    public void firstPageAndMatterShowTheirWeexPagesGreetingAndWeather() throws Exception {
        View first = openTab(0);
        // Waits for the weather because it comes from a separate server answer after the tab
        // opens.
        waitFor(() -> "-3~6℃".contentEquals(((TextView) first.findViewById(R.id.weather_min_max)).getText()));
        assertTrue(((TextView) first.findViewById(R.id.no_login)).getText().toString().startsWith("*三丰，"));
        // The first page's Weex URL is built from the server's own URL with the channel id
        // ch_first.
        assertTrue(texts(first).contains(server.url() + "/weex/1.0/views/home/index.js?channelid=ch_first"));

        View matter = openTab(1);
        waitFor(() -> texts(matter).contains(server.url() + "/weex/1.0/views/matter/index.js?channelid=ch_matter"));
    }

    @Test
    public void userTabShowsTheUserAndTheApps() throws Exception {
        // Index 4 is the user tab.
        View user = openTab(4);
        RecyclerView header = user.findViewById(R.id.recycler);
        RecyclerView apps = user.findViewById(R.id.app_list);
        // Both lists are laid out on every round because the apps list fills only when its
        // response arrives; the header is checked once the apps are there.
        waitFor(() -> {
            layout(header);
            layout(apps);
            return texts(apps).contains("请假审批") && texts(apps).contains("公积金查询");
        });
        assertTrue(texts(header).contains("您好，*三丰"));
    }

    /** With nobody logged in, the user tab's header shows its login row, which opens the login page. */
    @Test
    public void userTabWithNobodyLoggedInOffersTheLogin() throws Exception {
        // Clears the saved user, then rebuilds the activity, because the one built in open()
        // already started with a logged-in user.
        DbUtils.getInstance().user().deleteAll();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> tabs().getTabCount() == 5);
        RecyclerView header = openTab(4).findViewById(R.id.recycler);
        // A one-element array lets the lambda hand back the found view, since a lambda can only
        // capture effectively final locals.
        TextView[] login = new TextView[1];
        waitFor(() -> {
            layout(header);
            return (login[0] = header.findViewById(R.id.user_no_login)) != null;
        });
        assertEquals(main.getString(R.string.first_go_login), login[0].getText().toString());
        login[0].performClick();
        // The login row opens a WXPageActivity.
        assertEquals(WXPageActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** With nobody logged in, the message icon still opens the panel with the weather warning. */
    @Test
    public void messagePanelWithNobodyLoggedInShowsTheWarning() throws Exception {
        // Same logged-out rebuild as in the login test, so the panel is opened without a user.
        DbUtils.getInstance().user().deleteAll();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> tabs().getTabCount() == 5);
        openTab(0).findViewById(R.id.message).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog the message icon just showed.
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.recycler);
        waitFor(() -> {
            layout(list);
            return texts(list).contains("市气象台发布大风蓝色预警");
        });
    }

    @Test
    public void interactPostsTheFormWithImageAndCode() throws Exception {
        // Index 3 is the interact tab, whose fragment has the tag "4".
        View page = openTab(3);
        InteractFragment interact = (InteractFragment) main.getSupportFragmentManager().findFragmentByTag("4");
        File image = File.createTempFile("photo", ".png");
        Files.write(image.toPath(), server.store().file("photo1.png"));
        ArrayList<String> picked = new ArrayList<>();
        picked.add(image.getPath());
        // Delivers the image picker's result straight to the fragment, with the copied file's path
        // under "select_result".
        interact.onActivityResult(InteractFragment.IMAGE_CODE, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", picked));
        RecyclerView recycler = page.findViewById(R.id.recycler);
        layout(recycler);
        // The form is the row at adapter position 1 and exists only after layout.
        View form = recycler.findViewHolderForAdapterPosition(1).itemView;

        ((CheckBox) form.findViewById(R.id.agree)).setChecked(true);
        ((EditText) form.findViewById(R.id.check_text)).setText(CodeUtils.getInstance().getCode());
        ((EditText) form.findViewById(R.id.et_opinion)).setText("路灯不亮");
        // The first submit leaves the title empty, so it must be refused with the title toast and
        // post nothing.
        form.findViewById(R.id.submit).performClick();
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());

        ((EditText) form.findViewById(R.id.check_text)).setText(CodeUtils.getInstance().getCode());
        ((EditText) form.findViewById(R.id.title_input)).setText("投诉路灯");
        form.findViewById(R.id.submit).performClick();
        // This is the live array in the server's store; waitFor sees its size grow when the post
        // arrives.
        JsonArray posted = server.store().list("interactions");
        waitFor(() -> posted.size() == 1);
        JsonObject complaint = posted.get(0).getAsJsonObject();
        assertEquals("投诉路灯", complaint.get("title").getAsString());
        assertEquals("路灯不亮", complaint.get("content").getAsString());
        assertEquals("code-u-1", complaint.get("code").getAsString());
        assertEquals("file-1", complaint.get("file").getAsString());
        assertEquals("276", complaint.get("groupid").getAsString());
        waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Today's reminder marks the message icon, which opens the panel with the reminder and the warning; search opens the search. */
    @Test
    public void topBarOpensTheMessagePanelAndTheSearch() throws Exception {
        View first = openTab(0);
        // The mark appears because of today's reminder added in open().
        waitFor(() -> first.findViewById(R.id.warn_point).getVisibility() == View.VISIBLE);
        first.findViewById(R.id.message).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Other dialogs may be showing, so the panel is picked by type; an AssertionError is
        // thrown if none is a MessageDialog.
        MessageDialog panel = (MessageDialog) ShadowDialog.getShownDialogs().stream()
                .filter(MessageDialog.class::isInstance).findFirst().orElseThrow(AssertionError::new);
        assertTrue(panel.isShowing());
        RecyclerView list = panel.findViewById(R.id.recycler);
        waitFor(() -> {
            layout(list);
            return texts(list).contains("市气象台发布大风蓝色预警") && texts(list).contains("公积金缴存");
        });

        // The search click starts its activity at once, so no waiting is needed.
        first.findViewById(R.id.search).performClick();
        assertEquals(SearchActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
