/*
 * Drives SettingActivity under Robolectric against a StubServer that each test starts and stops.
 * Results are read from shared preferences, the push agent, Robolectric's toast and intent
 * shadows, and the points the stub server stores. The points test saves a logged-in user through
 * UserModel, shares from settings, then opens and destroys ArticleActivity, waiting for each
 * credit's toast before the next step. It ends by posting a repeated exchange directly through
 * JPaaSRequest.
 */
package com.eldero.android.product.appproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.eldero.android.complat.jpaas.JPaaSRequest;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.ListTestSupport;
import com.eldero.android.product.component.ServerAnswer;
import com.eldero.android.product.component.article.ArticleActivity;
import com.eldero.android.product.component.article.ArticleModel;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.stub.server.StubServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.umeng.message.PushAgent;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * Settings: the push switch turns push off and on again and keeps the choice; 分享 opens the share sheet
 * and, once handed on, earns a logged-in user points, as reading an article does.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        // The app's requests in each test are pointed at this stub, and stopServer ends it after
        // every test.
        server = StubServer.start().useForApp();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void pushSwitchTurnsPushOffAndOn() throws Exception {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Advances the main looper clock by 500 ms so delayed start-up work runs before the label
        // is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("标准", ((TextView) activity.findViewById(R.id.zhong)).getText().toString());

        // The first click turns push off; the second turns it back on.
        activity.findViewById(R.id.push_ll).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The default passed is the opposite of the expected value, so a missing key fails the
        // check instead of passing by default.
        assertFalse(SPUtils.init().getBoolean("issetting_pushopen", true));
        assertFalse(PushAgent.getInstance(activity).isEnabled());

        activity.findViewById(R.id.push_ll).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(SPUtils.init().getBoolean("issetting_pushopen", false));
        assertTrue(PushAgent.getInstance(activity).isEnabled());
    }

    /** 分享 hands the app's link to Android's share sheet; with no user logged in, no points are asked for. */
    @Test
    public void shareAppOpensTheShareSheetWithTheAppsLink() throws Exception {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        activity.findViewById(R.id.shareapp_l1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The sleep gives work off the main thread time to post back; the second idle runs what it
        // posted.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ShadowToast.shownToastCount());
        // The points store is empty because no user is logged in.
        assertEquals(0, server.store().object("points").size());

        // The share goes through a chooser whose EXTRA_INTENT carries the actual ACTION_SEND
        // intent.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(activity.getString(R.string.sahreapp_title), send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("/rule/shareApp.html"));
    }

    /**
     * A logged-in user's handed-on share of the app and a read article (left when its screen ends)
     * are credited to the account, each with the server's message; an exchange sent again under a
     * kept uniquecode adds nothing.
     */
    @Test
    public void sharingTheAppAndReadingAnArticleAreCredited() throws Exception {
        UserInfoBean user = new UserInfoBean();
        // Type "0" is the type UserModel's getUserInfo reads back.
        user.setType("0");
        user.setLoginname("zhangsan");
        user.setName("张三");
        user.setMobile("13800000000");
        new UserModel().saveUserInfo(user);
        // A fresh activity is built just to click share; the toast arrives asynchronously, so the
        // test waits for one.
        Robolectric.buildActivity(SettingActivity.class).setup().get().findViewById(R.id.shareapp_l1).performClick();
        ListTestSupport.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("「推荐APP」积分已到账", ShadowToast.getTextOfLatestToast());

        InfoBean info = new InfoBean();
        info.setInfoId("1001");
        info.setResourceId("r01");
        info.setInfoType("1");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ArticleActivity.class).putExtra("INFO_ENTITY", info);
        // setup is followed at once by destroy, because leaving the article screen is what sends
        // the reading credit.
        Robolectric.buildActivity(ArticleActivity.class, open).setup().destroy();
        // A second toast means the article's credit followed the share's.
        ListTestSupport.await(() -> ShadowToast.shownToastCount() > 1);
        assertEquals("「阅读资讯」积分已到账", ShadowToast.getTextOfLatestToast());

        // The stub keeps one ledger array per login name, in credit order: the share first, then
        // the article.
        JsonArray ledger = server.store().object("points").getAsJsonArray("zhangsan");
        assertEquals("推荐APP", ledger.get(0).getAsJsonObject().get("pointtype").getAsString());
        JsonObject read = ledger.get(1).getAsJsonObject();
        assertEquals("阅读资讯", read.get("pointtype").getAsString());
        assertEquals("1001", read.get("textid").getAsString());

        // The article credit's uniquecode is reused as the last time argument of a new request for
        // another text id, with a value 1000 lower before it.
        long endtime = read.get("uniquecode").getAsLong();
        ServerAnswer again = new ServerAnswer();
        JPaaSRequest.post("operationnzjk", "creditstextexchange",
                new ArticleModel().requestAddScore("zhangsan", "13800000000", "张三", "1002", endtime - 1000, endtime), again);
        // The repeat is answered with success false, and the ledger must still hold two entries.
        assertFalse(new JSONObject(again.await().data).getBoolean("success"));
        assertEquals(2, ledger.size());
    }
}
