package com.eldero.android.product.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.helpguide.HelpGuideActivity;
import com.eldero.android.product.appproject.main.MainActivity;
import com.eldero.android.product.component.splash.SplashActivity;
import com.eldero.android.product.component.upush.MyPreferences;
import com.eldero.stub.server.StubServer;
import com.umeng.commonsdk.UMConfigure;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The start as the manifest gives it (QCBApplication, SplashActivity) on the server stand-in:
 * privacy consent, permission notice, SDK inits and the signature check, which refuses this build;
 * then MainActivity and the guide opened directly, behind that check.
 */
@RunWith(RobolectricTestRunner.class)
public class StartPathTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start().useForApp();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private static void settle(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    private static TextView view(Dialog dialog, int id) {
        return dialog.getWindow().getDecorView().findViewById(id);
    }

    @Test
    public void firstStartAsksConsentAndRefusingCloses() throws Exception {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
        view(dialog, R.id.update_cancel).performClick();
        assertTrue(splash.get().isFinishing());
        assertFalse(SPUtils.init().getBoolean("agreePolicy", false));
    }

    @Test
    public void acceptingRunsTheInitsAndTheSignatureCheckRefuses() throws Exception {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        view(ShadowDialog.getLatestDialog(), R.id.update_yes).performClick();
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        view(notice, R.id.tv_agree).performClick();
        settle(500);

        assertTrue(MyPreferences.getInstance(splash.get()).hasAgreePrivacyAgreement());
        assertTrue(UMConfigure.isInit());
        assertEquals("非法应用，两秒后退出！", ShadowToast.getTextOfLatestToast());
        assertFalse(splash.get().isFinishing());
        settle(2100);
        assertTrue(splash.get().isFinishing());
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    @Test
    public void secondStartSkipsTheDialogs() throws Exception {
        SPUtils.init().put("agreePolicy", true);
        SPUtils.init("splash").putBoolean("hasknow", true);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        settle(500);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("非法应用，两秒后退出！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mainActivityShowsTheNoticeOfTheServer() throws Exception {
        server.store().object("notice").addProperty("isopenqtx", "1");
        server.store().object("notice").addProperty("txtitle", "系统通知");
        server.store().object("notice").addProperty("txcontent", "今晚系统维护");
        try {
            ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
            assertNotNull(main.get().findViewById(R.id.main_fram));
            Dialog dialog = null;
            for (int i = 0; i < 100 && dialog == null; i++) {
                settle(100);
                dialog = ShadowDialog.getLatestDialog();
            }
            assertNotNull(dialog);
            View root = dialog.getWindow().getDecorView();
            assertTrue(texts(root).contains("系统通知"));
            assertTrue(texts(root).contains("今晚系统维护"));
        } finally {
            server.store().object("notice").addProperty("isopenqtx", "0");
        }
    }

    @Test
    public void theGuidesLastPageOpensMainActivityOnFirstRun() {
        ActivityController<HelpGuideActivity> guide = Robolectric.buildActivity(HelpGuideActivity.class).setup();
        ViewPager pager = guide.get().findViewById(R.id.guidePages);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        guide.get().onPageScrollStateChanged(ViewPager.SCROLL_STATE_IDLE);

        Intent next = shadowOf(guide.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(SPUtils.init().getBoolean("isFirst", true));
        assertTrue(guide.get().isFinishing());
    }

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
