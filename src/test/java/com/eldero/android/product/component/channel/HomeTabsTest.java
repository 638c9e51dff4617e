/*
 * Starts MainActivity against a fresh StubServer for each test and checks the home tabs and their
 * pages, the Weex and Cordova hooks, the shortcuts, the layout and the wrapped-page screen.
 * waitFor advances the main looper's clock in 100 ms steps and asserts the condition; openMain
 * waits until tabs exist and the page tagged "3" is attached; page finds a tab's fragment by its
 * 1-based position used as tag. Several tests edit the server's store lists (homechannels,
 * shortcuts) before openMain, so MainActivity reads the changed data at start. scan answers the
 * permission screen, then the scanner that MainActivity starts.
 */
package com.eldero.android.product.component.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.eldero.android.complat.widget.qrcode.activity.CaptureActivity;
import com.eldero.android.jssdklib.intent.WebviewFragment;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.main.MainActivity;
import com.eldero.android.product.component.WrapFragmentActivity;
import com.eldero.android.product.component.search.SearchActivity;
import com.eldero.android.product.qcb.activity.QCBWebViewActivity;
import com.eldero.android.product.qcb.fragment.FirstPageFragment;
import com.eldero.android.product.qcb.fragment.InteractFragment;
import com.eldero.android.product.qcb.fragment.LifeFragment;
import com.eldero.android.product.qcb.fragment.MatterFragment;
import com.eldero.android.product.qcb.fragment.UserFragment;
import com.eldero.android.product.widget.HomeMoreDialog;
import com.eldero.stub.server.StubServer;
import com.eldero.android.widget.TransparentActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.eldero.android.weexlib.intent.AbsWeexFragment;
import com.taobao.weex.WXSDKInstance;

import org.apache.cordova.CordovaWebViewImpl;
import org.apache.cordova.engine.SystemWebView;
import org.apache.cordova.engine.SystemWebViewEngine;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The home screen as a user reaches it: MainActivity hosts HomeCenterFragment, whose tabs come from
 * the server stand-in's channels (channelfirst) and are kept in the database for the next start.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {

    /**
     * One server per test, so store edits in one test do not reach the next.
     */
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start().useForApp();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 100 rounds, about 10 s of looper time and 2 s of sleep; stops early once the
        // condition holds.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        // Fails the test if the condition never held.
        assertTrue(done.getAsBoolean());
    }

    private static TabLayout tabs(MainActivity main) {
        return main.findViewById(R.id.home_tablayout);
    }

    /**
     * Fragments are tagged with their 1-based tab position, so tag 3 is the third tab's page.
     */
    private static Fragment page(MainActivity main, int tag) {
        return main.getSupportFragmentManager().findFragmentByTag(String.valueOf(tag));
    }

    /**
     * Tabs use a custom view, and the title is its tab_tv text.
     */
    private static String tabText(TabLayout tabs, int i) {
        return ((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.tab_tv)).getText().toString();
    }

    private MainActivity openMain() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tag 3 is the third tab, selected at start, so its page being attached shows the initial
        // selection has been applied.
        waitFor(() -> tabs(main).getTabCount() > 0 && page(main, 3) != null);
        return main;
    }

    /** Five channels give five tabs, the third selected; each tab's page is FragmentFactory's for its type. */
    @Test
    public void channelsBecomeTabsWithTheirPages() throws Exception {
        MainActivity main = openMain();
        TabLayout tabs = tabs(main);
        assertEquals(5, tabs.getTabCount());
        assertEquals("首页", tabText(tabs, 0));
        assertEquals("我的", tabText(tabs, 4));
        // Position 2 is 0-based; the matching fragment tag is 3.
        assertEquals(2, tabs.getSelectedTabPosition());
        assertTrue(page(main, 3) instanceof LifeFragment);

        Class<?>[] expected = {FirstPageFragment.class, MatterFragment.class, LifeFragment.class,
                InteractFragment.class, UserFragment.class};
        // Each tab is selected in turn; tag i+1 must then hold the expected type for position i
        // and be visible.
        for (int i = 0; i < 5; i++) {
            tabs.getTabAt(i).select();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(expected[i].getSimpleName(), expected[i].isInstance(page(main, i + 1)));
            assertTrue(page(main, i + 1).isVisible());
        }
        // All five channels have been written to the channels table.
        assertEquals(5, com.eldero.android.product.utils.DbUtils.getInstance().channels().loadAll().size());
    }

    /** The life tab lists the column titles of its channel and the apps of the first column. */
    @Test
    public void lifeTabShowsItsColumnsAndApps() throws Exception {
        MainActivity main = openMain();
        Fragment life = page(main, 3);
        RecyclerView titles = life.getView().findViewById(R.id.title_list);
        RecyclerView apps = life.getView().findViewById(R.id.app_list);
        // Two column titles and one app in the first column are expected.
        waitFor(() -> titles.getAdapter() != null && titles.getAdapter().getItemCount() == 2
                && apps.getAdapter().getItemCount() == 1);
        // RecyclerView creates no rows until it is measured and laid out, so a 1080x1920 pass is
        // forced before asking for row 0.
        apps.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        apps.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder row = apps.findViewHolderForAdapterPosition(0);
        // texts joins every TextView under the row, so both strings are found at any depth.
        assertTrue(texts(row.itemView).contains("学校服务"));
        assertTrue(texts(row.itemView).contains("考试成绩"));
    }

    /** A Weex page's "application" module switches the home tab. */
    @Test
    public void weexPageSwitchesTheTab() throws Exception {
        MainActivity main = openMain();
        WXSDKInstance page = new WXSDKInstance(main);
        // The arguments are a JSON array whose single element is a string holding {"index":0}.
        page.callModuleMethod("application", "changeTabBarIndex", "[\"{\\\"index\\\":0}\"]");
        shadowOf(Looper.getMainLooper()).idle();
        // Index 0 selects the first tab, whose page is tagged 1.
        assertEquals(0, tabs(main).getSelectedTabPosition());
        assertTrue(page(main, 1) instanceof FirstPageFragment);
        assertTrue(page(main, 1).isVisible());
    }

    /** Past five channels, the fifth tab is "更多": its dialog lists the rest and opens one. */
    @Test
    public void moreTabOpensTheOtherChannels() throws Exception {
        // Two more type-3 channels are added to the five in the store, making seven; the bar then
        // shows four plus 更多, and the dialog lists the other three.
        JsonArray channels = server.store().list("homechannels");
        for (String name : new String[]{"服务", "资讯"}) {
            JsonObject channel = new JsonObject();
            channel.addProperty("id", "ch_" + name);
            channel.addProperty("name", name);
            channel.addProperty("type", "3");
            channel.addProperty("weexOffline", "/weex/1.0/");
            channels.add(channel);
        }
        MainActivity main = openMain();
        TabLayout tabs = tabs(main);
        assertEquals(5, tabs.getTabCount());
        assertEquals("更多", tabText(tabs, 4));
        tabs.getTabAt(4).select();
        shadowOf(Looper.getMainLooper()).idle();

        HomeMoreDialog dialog = (HomeMoreDialog) ShadowDialog.getLatestDialog();
        GridView grid = dialog.findViewById(R.id.dialog_more_gridview);
        // Under Robolectric the GridView has no child views until populateItems creates them.
        shadowOf(grid).populateItems();
        assertEquals(3, grid.getAdapter().getCount());
        // Clicking position 1 starts WrapFragmentActivity.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(WrapFragmentActivity.class.getName(), next.getComponent().getClassName());
    }

    /**
     * On a phone-size screen the chosen tab's page takes the room above the tab bar, and a page
     * opened in WrapFragmentActivity the room under its 48dp top bar.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void pagesGetTheRoomBetweenTheirBars() throws Exception {
        // w360dp-h640dp at xhdpi, density 2, is 720x1280 px, the size layOut uses.
        MainActivity main = openMain();
        layOut(main);
        android.view.View page = main.findViewById(R.id.product_home_fl);
        assertTrue(page.getHeight() > tabs(main).getHeight());
        // The page's bottom is at or above the tab bar's top, so the two do not overlap.
        assertTrue(bottomOnScreen(page) <= topOnScreen(tabs(main)));

        WrapFragmentActivity.intent(main, "news", "新闻", 2, "");
        Activity wrap = Robolectric.buildActivity(WrapFragmentActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        layOut(wrap);
        android.view.View bar = wrap.findViewById(R.id.top_toolbar);
        // 48dp at xhdpi density 2 is 96 px.
        assertEquals(96, bar.getHeight());
        // The wrap_fl container takes the rest of the height: 1280 minus the bar's bottom.
        assertEquals(1280 - bottomOnScreen(bar), wrap.findViewById(R.id.wrap_fl).getHeight());
    }

    /** A page opened in WrapFragmentActivity shows once, also after the screen is turned. */
    @Test
    public void wrappedPageShowsOnceAfterTheScreenIsRecreated() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        WrapFragmentActivity.intent(from, "news", "新闻", 2, "");
        ActivityController<WrapFragmentActivity> wrap = Robolectric.buildActivity(WrapFragmentActivity.class, shadowOf(from).getNextStartedActivity()).setup();
        // recreate goes through the destroy and restore that turning the screen causes; the count
        // below shows the restored fragment was not added again.
        wrap.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one fragment may sit in wrap_fl.
        assertEquals(1, wrap.get().getSupportFragmentManager().getFragments().stream().filter(f -> f.getId() == R.id.wrap_fl).count());
    }

    /**
     * Measures and lays out the decor view at exactly 720x1280 px.
     */
    private static void layOut(Activity activity) {
        android.view.View root = activity.getWindow().getDecorView();
        root.measure(android.view.View.MeasureSpec.makeMeasureSpec(720, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1280, android.view.View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
    }

    /**
     * The y position in the window, from getLocationInWindow.
     */
    private static int topOnScreen(android.view.View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1];
    }

    private static int bottomOnScreen(android.view.View view) {
        return topOnScreen(view) + view.getHeight();
    }

    /** Channels kept from one start show at the next, when the server gives none. */
    @Test
    public void keptChannelsShowOnTheNextStart() throws Exception {
        // A first start fetches the five channels and keeps them in the database.
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> tabs(first.get()).getTabCount() == 5);
        // Destroyed before the second start, so the next MainActivity is a separate start.
        first.pause().stop().destroy();

        // Removed from the end down so each index still exists; afterwards the server has no
        // channels, and the tabs must come from the database.
        server.store().list("homechannels").remove(4);
        server.store().list("homechannels").remove(3);
        server.store().list("homechannels").remove(2);
        server.store().list("homechannels").remove(1);
        server.store().list("homechannels").remove(0);
        MainActivity main = openMain();
        assertEquals(5, tabs(main).getTabCount());
        // The third tab's title comes from the kept channels.
        assertEquals("生活", tabText(tabs(main), 2));
    }

    /** The long-press shortcuts of the server open their page above MainActivity. */
    @Test
    public void serverShortcutsOpenTheirPageAboveMain() throws Exception {
        // Three shortcuts with selector types 0, 4 and 9 are added, but only two are expected to
        // be published, so the type-9 one is dropped.
        JsonArray shortcuts = server.store().list("shortcuts");
        shortcuts.add(shortcut("s1", "公积金", 0, server.url() + "/pages/fund.html"));
        shortcuts.add(shortcut("s2", "搜索", 4, ""));
        shortcuts.add(shortcut("s3", "未知", 9, ""));
        MainActivity main = openMain();
        ShortcutManager manager = main.getSystemService(ShortcutManager.class);
        // Shortcuts are published after start, so the test waits for two dynamic shortcuts.
        waitFor(() -> manager.getDynamicShortcuts().size() == 2);

        List<ShortcutInfo> published = manager.getDynamicShortcuts();
        // Each shortcut carries an intent stack: MainActivity first, then the target page above
        // it.
        Intent[] fund = published.get(0).getIntents();
        assertEquals("s1", published.get(0).getId());
        assertEquals(MainActivity.class.getName(), fund[0].getComponent().getClassName());
        assertEquals(QCBWebViewActivity.class.getName(), fund[1].getComponent().getClassName());
        assertEquals(server.url() + "/pages/fund.html", fund[1].getStringExtra("URL"));
        Intent[] search = published.get(1).getIntents();
        assertEquals(MainActivity.class.getName(), search[0].getComponent().getClassName());
        assertEquals(SearchActivity.class.getName(), search[1].getComponent().getClassName());
        assertNotNull(published.get(1).getShortLabel());
    }

    /** The "扫一扫" shortcut asks for the camera, then scans; a scanned link opens in the web container. */
    @Test
    public void scanShortcutAsksTheCameraScansAndOpensTheLink() throws Exception {
        // The ACTION extra GOTO_SCAN makes MainActivity start the scan flow during setup.
        Intent shortcut = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("ACTION", "GOTO_SCAN");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shortcut).setup().get();
        org.robolectric.shadows.ShadowActivity shadow = shadowOf(main);
        org.robolectric.shadows.ShadowActivity.IntentForResult asked = shadow.getNextStartedActivityForResult();
        assertEquals(TransparentActivity.class.getName(), asked.intent.getComponent().getClassName());
        // The permission screen is started with request code 888.
        assertEquals(888, asked.requestCode);

        // The permission answer echoes the "next" extra of its own intent, as a granted result
        // does.
        shadow.receiveResult(asked.intent, Activity.RESULT_OK, new Intent().putExtra("next", asked.intent.getStringExtra("next")));
        org.robolectric.shadows.ShadowActivity.IntentForResult scanner = shadow.getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), scanner.intent.getComponent().getClassName());

        // The scanned link in SCAN_RESULT ends up as the URL extra of the next started activity.
        shadow.receiveResult(scanner.intent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "https://pages.test/x.html"));
        assertEquals("https://pages.test/x.html", shadow.getNextStartedActivity().getStringExtra("URL"));
    }

    /**
     * Screens that a tab's page starts from MainActivity answer that page: a scan from the home tab's
     * Weex page (DHQRScan), then one from a web tab's plug-in (QRCodePlugin).
     */
    @Test
    public void scansStartedFromTabPagesAnswerThosePages() throws Exception {
        MainActivity main = openMain();
        tabs(main).getTabAt(0).select();
        shadowOf(Looper.getMainLooper()).idle();
        // The home tab's page hosts the Weex fragment as its first child fragment.
        Fragment weex = page(main, 1).getChildFragmentManager().getFragments().get(0);
        // mInstance is private in AbsWeexFragment, so the page's own WXSDKInstance is read by
        // reflection to call a module on it.
        java.lang.reflect.Field instance = AbsWeexFragment.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        List<Object> answers = new java.util.ArrayList<>();
        ((WXSDKInstance) instance.get(weex)).callModuleMethod("DHQRScan", "qrScan", "[]", answers::add);
        scan(main, "QR-1");
        // The Weex callback receives a map whose data entry is the scanned text.
        assertEquals("QR-1", ((java.util.Map<?, ?>) answers.get(0)).get("data"));

        // isvalid is static; it is set only for the Cordova part and reset in finally so other
        // tests do not see it.
        CordovaWebViewImpl.isvalid = true;
        try {
            WebviewFragment web = WebviewFragment.newInstance("https://pages.test/web.html", "", "", "1");
            // Added with a tag and no container; commitNow still creates its view, which the
            // bridge lookup needs.
            main.getSupportFragmentManager().beginTransaction().add(web, "web").commitNow();
            SystemWebView webView = web.getView().findViewById(com.eldero.android.jssdklib.R.id.cordova_webview);
            Object bridge = shadowOf(webView).getJavascriptInterface(SystemWebViewEngine.BRIDGE_NAME);
            bridge.getClass().getMethod("exec", String.class, String.class, String.class, String.class)
                    .invoke(bridge, "QRCodePlugin", "getQRCode", "QRCodePlugin0", "[]");
            shadowOf(Looper.getMainLooper()).idle();
            scan(main, "QR-2");
            // The plugin answers with success, status 1, the scanned text in an array and
            // keepCallback false.
            assertEquals("cordova.callbackFromNative(\"QRCodePlugin0\",true,1,[\"QR-2\"],false);",
                    shadowOf(webView).getLastEvaluatedJavascript());
        } finally {
            CordovaWebViewImpl.isvalid = false;
        }
    }

    /** The permission screen and the scanner started from main, answered as a user allows and scans. */
    private static void scan(MainActivity main, String text) {
        // Each started activity is taken off the shadow's queue, so scan must run once for each
        // scan that was started.
        org.robolectric.shadows.ShadowActivity shadow = shadowOf(main);
        org.robolectric.shadows.ShadowActivity.IntentForResult asked = shadow.getNextStartedActivityForResult();
        assertEquals(TransparentActivity.class.getName(), asked.intent.getComponent().getClassName());
        shadow.receiveResult(asked.intent, Activity.RESULT_OK, new Intent().putExtra("next", asked.intent.getStringExtra("next")));
        // Lets MainActivity start the scanner after the permission result.
        shadowOf(Looper.getMainLooper()).idle();
        org.robolectric.shadows.ShadowActivity.IntentForResult scanner = shadow.getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), scanner.intent.getComponent().getClassName());
        shadow.receiveResult(scanner.intent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", text));
        // Delivers the scan result so it reaches the waiting page's callback.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Collects the text of every TextView under view, depth first, one per line.
     */
    private static String texts(android.view.View view) {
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

    /**
     * Builds one shortcut record in the store's format; iconPath points at the stub server's
     * photo1.png file.
     */
    private JsonObject shortcut(String iid, String title, int selectorType, String jumpUrl) {
        JsonObject s = new JsonObject();
        s.addProperty("iid", iid);
        s.addProperty("title", title);
        s.addProperty("selectorType", selectorType);
        s.addProperty("jumpUrl", jumpUrl);
        s.addProperty("iconPath", server.url() + "/files/photo1.png");
        return s;
    }
}
