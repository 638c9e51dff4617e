/*
 * Drives the app's start under Robolectric against one stub server shared by every test in the
 * class. It covers the splash's consent dialog and permission notice, the signature check that
 * refuses this build, the logout on a changed database schema, and the post-check navigation step
 * called by reflection. MainActivity, the guide and the policy page are also opened directly.
 * settle and the polling loops advance the main looper while giving background work real time to
 * post back. Server data a test changes is put back in finally, and forgetTheSplashValues clears
 * SplashActivity's static fields after each test.
 */
package com.eldero.android.product.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.helpguide.HelpGuideActivity;
import com.eldero.android.product.appproject.main.MainActivity;
import com.eldero.android.product.component.ListTestSupport;
import com.eldero.android.product.component.privacypolicy.PrivacyPolicyActivity;
import com.eldero.android.product.component.splash.SplashActivity;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.product.qcb.activity.QCBWebViewActivity;
import com.eldero.android.product.utils.DbUtils;
import com.eldero.android.product.component.upush.MyPreferences;
import com.eldero.android.weexlib.intent.WXPageActivity;
import com.eldero.stub.server.StubServer;
import com.taobao.weex.WXSDKInstance;
import com.umeng.commonsdk.UMConfigure;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The start as the manifest gives it (QCBApplication, SplashActivity) on the server stand-in:
 * privacy consent, permission notice, SDK inits and the signature check, which refuses this build;
 * then MainActivity and the guide opened directly, behind that check.
 */
@RunWith(RobolectricTestRunner.class)
public class StartPathTest {

    /**
     * One server for the whole class: started before any test builds an activity and stopped after
     * the last, so tests that change its store must restore it.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start().useForApp();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Advances main-looper time in 100 ms steps, rounding up: 500 gives 5 steps (t = 0..400), 2100
     * gives 21, and 150 gives 2 steps, so 200 ms.
     */
    private static void settle(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // The short real sleep lets work on other threads finish and post to the main looper
            // before the next idle step runs it.
            Thread.sleep(20);
        }
    }

    /**
     * Finds a view by id inside the dialog's window; the callers here only click the result.
     */
    private static TextView view(Dialog dialog, int id) {
        return dialog.getWindow().getDecorView().findViewById(id);
    }

    @Test
    public void firstStartAsksConsentAndRefusingCloses() throws Exception {
        // setup() runs create, start and resume; with no stored consent, the splash shows the
        // consent dialog.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Not cancelable, so back cannot dismiss the dialog without an answer.
        assertFalse(shadowOf(dialog).isCancelable());
        view(dialog, R.id.update_cancel).performClick();
        assertTrue(splash.get().isFinishing());
        // The default is false, so this passes whether the key is absent or stored as false;
        // refusing must not store consent.
        assertFalse(SPUtils.init().getBoolean("agreePolicy", false));
    }

    @Test
    public void acceptingRunsTheInitsAndTheSignatureCheckRefuses() throws Exception {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // Accepting the consent dialog brings up the permission notice, which becomes the latest
        // dialog.
        view(ShadowDialog.getLatestDialog(), R.id.update_yes).performClick();
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        view(notice, R.id.tv_agree).performClick();
        // Gives the consent-triggered inits and the signature check time to run.
        settle(500);

        assertTrue(MyPreferences.getInstance(splash.get()).hasAgreePrivacyAgreement());
        assertTrue(UMConfigure.isInit());
        assertEquals("非法应用，两秒后退出！", ShadowToast.getTextOfLatestToast());
        // The refusal only announces the exit at first; the activity is still running.
        assertFalse(splash.get().isFinishing());
        // 2100 ms more covers the delayed close; nothing is started afterwards, because the
        // refusal ends the path.
        settle(2100);
        assertTrue(splash.get().isFinishing());
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    @Test
    public void secondStartSkipsTheDialogs() throws Exception {
        // Both stored flags mark the two dialogs as already answered, so the splash goes straight
        // to its checks and still refuses.
        SPUtils.init().put("agreePolicy", true);
        SPUtils.init("splash").putBoolean("hasknow", true);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        settle(500);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("非法应用，两秒后退出！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mainActivityShowsTheNoticeOfTheServer() throws Exception {
        // Turning isopenqtx on makes the server send a notice; it is switched back off in finally,
        // because the server is shared.
        server.store().object("notice").addProperty("isopenqtx", "1");
        server.store().object("notice").addProperty("txtitle", "系统通知");
        server.store().object("notice").addProperty("txcontent", "今晚系统维护");
        try {
            ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
            // Checks that the main layout was inflated before waiting for dialogs.
            assertNotNull(main.get().findViewById(R.id.main_fram));
            // the home page's loading tip shows too: look for the notice among the dialogs shown
            String shown = "";
            // Up to 100 rounds of 100 ms; each round rebuilds the text of every shown dialog,
            // since the newest dialog may be the loading tip rather than the notice.
            for (int i = 0; i < 100 && !shown.contains("系统通知"); i++) {
                settle(100);
                shown = "";
                for (Dialog d : ShadowDialog.getShownDialogs()) {
                    shown += texts(d.getWindow().getDecorView());
                }
            }
            assertTrue(shown.contains("系统通知"));
            assertTrue(shown.contains("今晚系统维护"));
        } finally {
            server.store().object("notice").addProperty("isopenqtx", "0");
        }
    }

    @Test
    public void theGuidesLastPageOpensMainActivityOnFirstRun() {
        ActivityController<HelpGuideActivity> guide = Robolectric.buildActivity(HelpGuideActivity.class).setup();
        ViewPager pager = guide.get().findViewById(R.id.guidePages);
        // Jumps to the last page without animation, so no scroll callbacks fire; the idle state is
        // then reported by hand, as a finished swipe would.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        guide.get().onPageScrollStateChanged(ViewPager.SCROLL_STATE_IDLE);

        Intent next = shadowOf(guide.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The default is true, so only a stored false passes: the guide marks the first run as
        // done.
        assertFalse(SPUtils.init().getBoolean("isFirst", true));
        assertTrue(guide.get().isFinishing());
    }

    /** The policy page linked from the privacy dialog shows the server's policy text. */
    @Test
    public void privacyPolicyPageShowsTheServersText() throws Exception {
        PrivacyPolicyActivity page = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get();
        android.webkit.WebView web = page.findViewById(R.id.privacy_policy_web);
        // Polls up to 50 × 100 ms until the WebView has received HTML through loadDataWithBaseURL.
        for (int i = 0; i < 50 && shadowOf(web).getLastLoadDataWithBaseURL() == null; i++) {
            settle(100);
        }
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("用户隐私政策"));
    }

    /** A database schema other than the one of the last start logs the kept user out. */
    @Test
    public void aNewDatabaseSchemaLogsTheUserOut() throws Exception {
        UserInfoBean user = new UserInfoBean();
        user.setLoginname("zhangsan");
        user.setName("张三");
        user.setType("0");
        new UserModel().saveUserInfo(user);
        // The stored schema is one above the current database version, so this start sees a
        // mismatch.
        int schema = DbUtils.getInstance().getDBVersion();
        SPUtils.init().putInt("schemaVersion", schema + 1);
        // Consent and notice are marked as answered, so no dialog blocks the path to the schema
        // check.
        SPUtils.init().put("agreePolicy", true);
        SPUtils.init("splash").putBoolean("hasknow", true);
        Robolectric.buildActivity(SplashActivity.class).setup();
        settle(300);
        // The saved user is gone, and the stored schema is rewritten to the current version; the
        // default of 1 plays no part because the value was written.
        assertNull(new UserModel().getUserInfo());
        assertEquals(schema, SPUtils.init().getInt("schemaVersion", 1));
    }

    /**
     * Where the splash goes once the checks pass (they refuse here, so the step is called directly):
     * the guide on the first run, else MainActivity; then a goto= deep link's page and a shortcut's page.
     */
    @Test
    public void afterTheChecksSplashOpensGuideOrMainThenLinkedPages() throws Exception {
        UserInfoBean user = new UserInfoBean();
        user.setLoginname("zhangsan");
        user.setType("0");
        new UserModel().saveUserInfo(user);
        // Stores a matching schema so the saved user is kept through the start.
        SPUtils.init().putInt("schemaVersion", DbUtils.getInstance().getDBVersion());
        SPUtils.init().put("agreePolicy", true);
        SPUtils.init("splash").putBoolean("hasknow", true);
        // A view intent carrying a goto JSON (page type, URL and a percent-encoded title, decoded
        // at 228), plus URL and TITLE extras for the shortcut's page.
        Intent link = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(
                "qcb://open?goto={\"path\":\"webview\",\"url\":\"https://pages.test/m.html\",\"title\":\"%E5%8A%9E%E4%BA%8B\"}"))
                .putExtra("URL", "https://pages.test/s.html").putExtra("TITLE", "快捷");
        // Runs the same link twice: once as the first run, once as a later run.
        for (boolean first : new boolean[]{true, false}) {
            SPUtils.init().put("isFirst", first);
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, link).setup().get();
            org.robolectric.shadows.ShadowActivity shadow = shadowOf(splash);
            // Drains what the start itself opened, so only intentNext's starts are counted below.
            while (shadow.getNextStartedActivity() != null) {
                // what the start opened before this step
            }
            // intentNext is private and the failing signature check never reaches it, so it is
            // called by reflection.
            java.lang.reflect.Method next = SplashActivity.class.getDeclaredMethod("intentNext");
            next.setAccessible(true);
            next.invoke(splash);
            java.util.LinkedList<Intent> started = new java.util.LinkedList<>();
            for (Intent i = shadow.getNextStartedActivity(); i != null; i = shadow.getNextStartedActivity()) {
                started.addFirst(i); // Robolectric hands the latest first
            }
            // Exactly three starts, in order: guide or main, the deep link's web page, then the
            // shortcut's web page.
            assertEquals(3, started.size());
            assertEquals((first ? HelpGuideActivity.class : MainActivity.class).getName(),
                    started.get(0).getComponent().getClassName());
            assertEquals(QCBWebViewActivity.class.getName(), started.get(1).getComponent().getClassName());
            assertEquals("https://pages.test/m.html", started.get(1).getStringExtra(QCBWebViewActivity.URL));
            assertEquals("办事", started.get(1).getStringExtra(QCBWebViewActivity.TITLE));
            assertEquals(QCBWebViewActivity.class.getName(), started.get(2).getComponent().getClassName());
            assertEquals("https://pages.test/s.html", started.get(2).getStringExtra(QCBWebViewActivity.URL));
            assertTrue(splash.isFinishing());
        }
    }

    /**
     * After the consent the splash takes the statistics switch and one location fix (the signature
     * check still refuses): MainActivity, opened next, asks for the located province's city page and
     * sends the first-start statistics with it; a page's custom statistics reach the server with the
     * user and the time, and with the server's switch off nothing is sent.
     */
    @Test
    @org.robolectric.annotation.Config(shadows = JinanGeocoder.class)
    public void splashSetsTheStatisticsSwitchAndTheLocatedProvince() throws Exception {
        UserInfoBean user = new UserInfoBean();
        user.setLoginname("zhangsan");
        user.setName("张三");
        user.setUuid("u-1");
        user.setType("0");
        new UserModel().saveUserInfo(user);
        // A matching schema keeps the saved user, whose name and uuid must reach the analytics
        // event at 289–290.
        SPUtils.init().putInt("schemaVersion", DbUtils.getInstance().getDBVersion());
        // The position hardly matters: the JinanGeocoder shadow returns the same address for any
        // coordinates.
        ListTestSupport.deviceIsAt(36.65, 117.12);

        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        view(ShadowDialog.getLatestDialog(), R.id.update_yes).performClick();
        view(ShadowDialog.getLatestDialog(), R.id.tv_agree).performClick();
        // Polls up to 10 s of looper time until the server's statistics switch has set statson.
        for (int i = 0; i < 100 && !SplashActivity.statson; i++) {
            settle(100);
        }
        assertTrue(SplashActivity.statson);
        assertEquals("济南市", SplashActivity.city);
        assertEquals("历下区", SplashActivity.district);
        // The refusal still closes the splash after its delay.
        settle(2100);
        assertTrue(splash.get().isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        boolean cityPage = false;
        // Scans every start MainActivity made; |= keeps cityPage true once a WXPageActivity with
        // the URL-encoded province and code 370000 is seen.
        for (Intent i = shadowOf(main).getNextStartedActivity(); i != null; i = shadowOf(main).getNextStartedActivity()) {
            cityPage |= WXPageActivity.class.getName().equals(i.getComponent().getClassName())
                    && i.getDataString().contains("location=" + java.net.URLEncoder.encode("山东省", "UTF-8") + "&code=370000");
        }
        assertTrue(cityPage);
        String collected = "";
        // Polls until the server's collect list holds the first-start statistics with the located
        // city.
        for (int i = 0; i < 50 && !collected.contains("济南市"); i++) {
            settle(100);
            collected = server.store().list("collect").toString();
        }
        assertTrue(collected, collected.contains("山东省") && collected.contains("济南市"));

        WXSDKInstance page = new WXSDKInstance(main);
        List<Object> answers = new java.util.ArrayList<>();
        // Calls DHAnalytics.reportAnalytics from a page bound to MainActivity, with event "e9" and
        // empty JSON parameters; the callback adds each answer.
        page.callModuleMethod("DHAnalytics", "reportAnalytics", "[\"e9\",\"{}\"]", answers::add);
        for (int i = 0; i < 50 && answers.isEmpty(); i++) {
            settle(100);
        }
        assertEquals(1, answers.size());
        int sent = server.store().list("analytics").size();
        // The newest analytics entry keeps the event JSON as a string under "str".
        org.json.JSONObject event = new org.json.JSONObject(server.store().list("analytics").get(sent - 1)
                .getAsJsonObject().get("str").getAsString());
        assertEquals("张三", event.getString("username"));
        assertEquals("u-1", event.getString("userid"));
        // Time is sent as yyyy-MM-dd HH:mm:ss.
        assertTrue(event.getString("time").matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));

        // isdata 0 turns statistics off; a fresh splash reads it and clears statson. It is reset
        // to 1 in finally.
        server.store().object("settings").addProperty("isdata", 0);
        try {
            Robolectric.buildActivity(SplashActivity.class).setup();
            for (int i = 0; i < 100 && SplashActivity.statson; i++) {
                settle(100);
            }
            assertFalse(SplashActivity.statson);
            page.callModuleMethod("DHAnalytics", "reportAnalytics", "[\"e9\",\"{}\"]", answers::add);
            settle(500);
            // With the switch off, no answer comes back and the server's analytics list does not
            // grow.
            assertEquals(1, answers.size());
            assertEquals(sent, server.store().list("analytics").size());
        } finally {
            server.store().object("settings").addProperty("isdata", 1);
        }
    }

    /** The address the device's geocoder gives for any place. */
    @Implements(Geocoder.class)
    public static class JinanGeocoder {
        @Implementation
        protected static boolean isPresent() {
            // Reports a geocoder as present so the app's geocoding path runs at all.
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.CHINA);
            address.setAdminArea("山东省");
            address.setLocality("济南市");
            address.setSubLocality("历下区");
            return Collections.singletonList(address);
        }
    }

    @After
    public void forgetTheSplashValues() {
        SplashActivity.statson = false;
        SplashActivity.province = SplashActivity.city = SplashActivity.district = "";
    }

    /**
     * Depth-first walk that appends each TextView's text followed by a newline, then recurses into
     * any ViewGroup's children; callers only check the result with contains.
     */
    private static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        if (view instanceof TextView) {
            sb.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) {
                sb.append(texts(g.getChildAt(i)));
            }
        }
        return sb.toString();
    }
}
