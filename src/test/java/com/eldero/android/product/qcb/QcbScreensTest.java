/*
 * Drives several qcb screens under Robolectric against a StubServer and checks both what the
 * screens show and what reaches the server's store. setUp runs ListTestSupport.initApp before
 * starting the server; tearDown stops the server and clears the ServerRedirect system property.
 * Tests that need a signed-in user call login first, which stores a login type and a user record.
 * The others run signed out or hand their user over in an intent. Waiting goes through
 * ListTestSupport.await. Rows are found with ListTestSupport.withText, or the list is laid out by
 * hand before a row is clicked.
 */
package com.eldero.android.product.qcb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.android.complat.http.ServerRedirect;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.AboutUsActivity;
import com.eldero.android.product.component.ListTestSupport;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.product.qcb.activity.CTIDActivity;
import com.eldero.android.product.qcb.activity.CardActivity;
import com.eldero.android.product.qcb.activity.CollectActivity;
import com.eldero.android.product.qcb.activity.DeveloperLoginActivity;
import com.eldero.android.product.qcb.activity.FaceListActivity;
import com.eldero.android.product.qcb.activity.MsgSubscribeActivity;
import com.eldero.android.product.qcb.activity.QCBWebViewActivity;
import com.eldero.android.product.qcb.activity.SubscribeActivity;
import com.eldero.android.product.qcb.activity.SubscribeUpdateActivity;
import com.eldero.android.product.qcb.activity.WeatherWarningContentActivity;
import com.eldero.android.product.qcb.activity.WeatherWarningListActivity;
import com.eldero.android.weexlib.intent.WXPageActivity;
import com.eldero.stub.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** qcb screens against the server stand-in: a matter's collect switch, app and message subscriptions, developer login, the face-check list, the card gate, weather warnings. */
@RunWith(RobolectricTestRunner.class)
public class QcbScreensTest {
    private StubServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        ListTestSupport.initApp();
        server = StubServer.start().useForApp();
    }

    @After
    public void tearDown() {
        server.stop();
        // System properties are JVM-wide, so clearing this one keeps a redirect from carrying into
        // the next test.
        System.clearProperty(ServerRedirect.PROPERTY);
    }

    /**
     * Marks the app as logged in with login_type 1 and saves a user. The uuid, login name and ID
     * number saved here are the keys the tests later read back from the store.
     */
    private static void login() {
        SPUtils.init().put("login_type", "1");
        UserInfoBean user = new UserInfoBean();
        user.setType("1");
        user.setUsertype("1");
        user.setUuid("u7");
        user.setName("zhangsan");
        user.setLoginname("zhangsan");
        user.setCardid("370102199001011234");
        user.setPapersnumber("370102199001011234");
        new UserModel().saveUserInfo(user);
    }

    @Test
    public void matterCollectedOnItsPageIsListedThenUncollected() throws Exception {
        login();
        // The intent carries the page URL, a title, TOP_TYPE 2 and a ROW_GUID. The page then loads
        // its collect state and shows it on the collect button.
        Intent page = new Intent(app, QCBWebViewActivity.class).putExtra(QCBWebViewActivity.URL, "https://pages.test/matter.html")
                .putExtra(QCBWebViewActivity.TITLE, "居住证办理").putExtra(QCBWebViewActivity.TOP_TYPE, "2").putExtra("ROW_GUID", "g1");
        QCBWebViewActivity matter = Robolectric.buildActivity(QCBWebViewActivity.class, page).setup().get();
        TextView collect = matter.findViewById(R.id.collect);
        // The label is filled in only after the server answers, so the test waits for it to read
        // un_collect before clicking.
        ListTestSupport.await(() -> matter.getString(R.string.un_collect).contentEquals(collect.getText()));
        assertEquals(matter.getString(R.string.un_collect), collect.getText().toString());

        collect.performClick();
        ListTestSupport.await(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(matter.getString(R.string.collect), collect.getText().toString());
        // Each check builds a new CollectActivity so the tab count comes from the store after the
        // toggle. It reads 事项（1） after collecting and 事项（0） after uncollecting.
        assertEquals("事项（1）", collectedMatters("事项（1）").getText().toString());

        collect.performClick();
        ListTestSupport.await(() -> "已取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("事项（0）", collectedMatters("事项（0）").getText().toString());
    }

    /** The matter tab of the collect screen once it shows the expected count (or the wait ends). */
    private TextView collectedMatters(String expected) throws Exception {
        CollectActivity list = Robolectric.buildActivity(CollectActivity.class).setup().get();
        TextView tab = list.findViewById(R.id.matter);
        ListTestSupport.await(() -> expected.contentEquals(tab.getText()));
        return tab;
    }

    /** Subscriptions edited from their screen: an app added from the list is saved, and the screen then shows it after the fixed four. */
    @Test
    public void subscriptionAddedIsSavedAndListed() throws Exception {
        login();
        SubscribeActivity subscriptions = Robolectric.buildActivity(SubscribeActivity.class).setup().get();
        RecyclerView top = subscriptions.findViewById(R.id.top);
        // the short list opens first; its more shows the four fixed apps and the list's closing
        // collapse item (SubscribeTopListAdapter.setData)
        ListTestSupport.await(() -> top.findViewById(R.id.more) != null && top.findViewById(R.id.more).isShown());
        top.findViewById(R.id.more).performClick();
        // Five items once expanded: the four fixed apps plus the collapse item.
        ListTestSupport.await(() -> top.getAdapter().getItemCount() == 5);
        subscriptions.findViewById(R.id.update).performClick();

        SubscribeUpdateActivity edit = Robolectric.buildActivity(SubscribeUpdateActivity.class, shadowOf(subscriptions).getNextStartedActivity()).setup().get();
        RecyclerView chosen = edit.findViewById(R.id.recycler);
        // A one-element array lets the await lambda keep the row it found for the click that
        // follows.
        View[] health = new View[1];
        // The chosen list starts with the four fixed apps, and the candidate list loads
        // separately, so the wait covers both.
        ListTestSupport.await(() -> chosen.getAdapter().getItemCount() == 4
                && (health[0] = ListTestSupport.withText(edit.findViewById(R.id.list), "卫生健康")) != null);
        health[0].performClick();
        // Clicking the candidate adds it to the chosen list at once, going from 4 to 5, before
        // anything is saved.
        assertEquals(5, chosen.getAdapter().getItemCount());
        edit.findViewById(R.id.save).performClick();
        // The first screen's top list grows from 5 to 6 after the save: the four fixed apps, the
        // added one and the collapse item.
        ListTestSupport.await(() -> top.getAdapter().getItemCount() == 6);

        assertEquals(edit.getString(R.string.save_pic_success), ShadowToast.getTextOfLatestToast());
        // The store keys subscriptions by the user's uuid, and sub_ws is the id saved for the
        // added app.
        assertEquals("sub_ws", server.store().object("subscribed").get("u7").getAsString());
        assertEquals(6, top.getAdapter().getItemCount());
    }

    /** Message subscriptions: an app tapped while off is switched on at the server and listed on again. */
    @Test
    public void messageSubscriptionTappedIsSwitchedOn() throws Exception {
        login();
        MsgSubscribeActivity screen = Robolectric.buildActivity(MsgSubscribeActivity.class).setup().get();
        View[] fund = new View[1];
        ListTestSupport.await(() -> (fund[0] = ListTestSupport.withText(screen.findViewById(R.id.recyclerview), "公积金")) != null);

        fund[0].performClick();
        // Message subscriptions are keyed by login name. The wait ends when the user's entry
        // appears, and gjj set to "1" is the switched-on state.
        ListTestSupport.await(() -> server.store().object("msgSubscriptions").has("zhangsan"));
        assertEquals("1", server.store().object("msgSubscriptions").getAsJsonObject("zhangsan").get("gjj").getAsString());
    }

    /** Cards after login: the ID credential opens the CTID screen; another card opens its page once the face check for the user's name and ID passes. */
    @Test
    public void cardsOpenAfterTheFaceCheck() throws Exception {
        login();
        // Camera and storage permissions are granted before the screen opens, ahead of the face
        // check that the second card triggers.
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CardActivity cards = Robolectric.buildActivity(CardActivity.class, new Intent(app, CardActivity.class).putExtra("resourceId", "cards")).setup().get();
        View[] ctid = new View[1];
        ListTestSupport.await(() -> (ctid[0] = ListTestSupport.withText(cards.findViewById(R.id.list), "居民身份证网上功能凭证")) != null);

        ctid[0].performClick();
        // The ID credential card starts CTIDActivity directly, with no face check first.
        assertEquals(CTIDActivity.class.getName(), shadowOf(cards).getNextStartedActivity().getComponent().getClassName());
        ListTestSupport.withText(cards.findViewById(R.id.list), "医保电子凭证").performClick();
        Intent[] card = new Intent[1];
        // The other card's page starts only after the face check completes, so the started intent
        // is polled for.
        ListTestSupport.await(() -> (card[0] = shadowOf(cards).getNextStartedActivity()) != null);
        assertEquals(QCBWebViewActivity.class.getName(), card[0].getComponent().getClassName());
        assertEquals("/pages/medical-card.html", card[0].getStringExtra(QCBWebViewActivity.URL));
        // The face check sent the saved user's ID number, recorded as the first entry of the
        // store's certifies list.
        assertEquals("370102199001011234", server.store().list("certifies").get(0).getAsJsonObject().get("idcard").getAsString());
    }

    /** Developer login: the account and password leave encrypted; the stand-in accepts them, developer mode is on and the About page says so. */
    @Test
    public void developerLoginIsSentEncryptedAndSwitchesDeveloperModeOn() throws Exception {
        ListTestSupport.resetTimeKeepers();
        DeveloperLoginActivity page = Robolectric.buildActivity(DeveloperLoginActivity.class).setup().get();
        ((TextView) page.findViewById(R.id.etAccount)).setText("dev");
        ((TextView) page.findViewById(R.id.etPwd)).setText("secret1");
        page.findViewById(R.id.tvVerifyLogin).performClick();
        ListTestSupport.await(() -> "验证登录成功".equals(ShadowToast.getTextOfLatestToast()));

        String sent = server.store().list("developerLogins").get(0).getAsJsonObject().get("name").getAsString();
        // The recorded name must be over 100 characters and must not contain the plain account,
        // which is how the test checks that it was sent encrypted.
        assertTrue(sent, sent.length() > 100 && !sent.contains("dev"));
        assertTrue(SPUtils.init().getBoolean("IS_DEVELOPER_MODE", false));
        // The page finishes after a delay; advancing the main looper by one second lets that
        // finish run.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertTrue(page.isFinishing());
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        // With developer mode on, tapping the icon area only shows the already-in-developer-mode
        // toast.
        about.findViewById(R.id.iconNameLl).performClick();
        assertEquals("您已处于开发者模式，无需进行此操作", ShadowToast.getTextOfLatestToast());
    }

    /** Face-check user list: users handed over are listed masked; a tap runs the face check, which passes. */
    @Test
    public void faceListUserTappedRunsTheFaceCheck() throws Exception {
        UserInfoBean user = new UserInfoBean();
        user.setRealname("张三");
        user.setCardid("370102199001011234");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // intentActivity starts FaceListActivity from host with the user list, a uuid and a base
        // URL. The intent it started is captured and used to build the list screen.
        FaceListActivity.intentActivity(host, new java.util.ArrayList<>(java.util.Collections.singletonList(user)), "u7", "https://pages.test");
        FaceListActivity list = Robolectric.buildActivity(FaceListActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        View[] row = new View[1];
        // The two-character name is expected in the list with its first character masked as *.
        ListTestSupport.await(() -> (row[0] = ListTestSupport.withText(list.findViewById(R.id.recyclerview), "*三")) != null);

        row[0].performClick();
        ListTestSupport.await(() -> "扫脸认证成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("扫脸认证成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cardAppsAskForLoginFirst() {
        // Signed out, the card screen finishes at once and starts WXPageActivity instead.
        CardActivity card = Robolectric.buildActivity(CardActivity.class, new Intent(app, CardActivity.class).putExtra("resourceId", "c1")).setup().get();
        assertTrue(card.isFinishing());
        assertEquals(WXPageActivity.class.getName(), shadowOf(card).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void currentWarningsAreListedAndOneOpens() throws Exception {
        WeatherWarningListActivity list = Robolectric.buildActivity(WeatherWarningListActivity.class).setup().get();
        RecyclerView items = list.findViewById(R.id.recyclerview);
        // Waits for any row to load, then asserts there is exactly one, the single warning held by
        // the store.
        ListTestSupport.await(() -> items.getAdapter().getItemCount() > 0);
        assertEquals(1, items.getAdapter().getItemCount());
        // Laid out at 480x800 so the RecyclerView creates a child view that can be clicked.
        items.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        items.layout(0, 0, 480, 800);
        items.getChildAt(0).performClick();

        Intent opened = shadowOf(list).getNextStartedActivity();
        Activity content = Robolectric.buildActivity(WeatherWarningContentActivity.class, opened).setup().get();
        // The content screen shows the warning's source, issue time and text, each formatted with
        // its label by the screen.
        assertEquals("发布单位：市气象台", text(content, R.id.tv_source));
        assertEquals("2026年12月17日08时发布", text(content, R.id.tv_time));
        assertEquals("市气象台发布大风蓝色预警", text(content, R.id.tv_content));
    }

    /**
     * Reads the text of the view with the given id. It throws if the id is absent or the view is
     * not a TextView.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
