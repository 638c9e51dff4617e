/*
 * Robolectric test that saves a logged-in user and one collected light app locally, then opens
 * WrapFragmentActivity on a channel of type "2" and reads the personal-centre list. The user and
 * the app are stored through UserModel and DbUtils before the activity is built, so the screen has
 * them when it first loads. The medal row fills only after later main-looper work, so the test
 * pumps the looper and lays the RecyclerView out by hand until that row has children, then checks
 * the header and the app row.
 */
package com.eldero.android.product.component.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.android.product.R;
import com.eldero.android.product.component.WrapFragmentActivity;
import com.eldero.android.product.component.channel.ChannelBean;
import com.eldero.android.product.component.lightapp.LightAppBean;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.product.utils.DbUtils;
import com.eldero.stub.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The personal-centre tab of a channel without a Weex page (MineNewFragment), for a logged-in user. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

    /**
     * Each test gets its own StubServer instance, started in setUp and stopped in tearDown.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // Started before each test, so it is running before the activity under test is created.
        server = StubServer.start().useForApp();
    }

    @After
    public void tearDown() {
        // Runs even when an assertion fails, because @After methods always run, so the server
        // never outlives its test.
        server.stop();
    }

    /** The user heads the list with the counts and the medals of the server; the collected apps follow. */
    @Test
    public void showsTheUserWithCountsAndMedalsAndTheCollectedApps() throws Exception {
        // Saved before the activity is built, so the screen sees a logged-in user on its first
        // load; the phone number is used as both login name and mobile.
        UserInfoBean user = new UserInfoBean();
        user.setLoginname("13800000001");
        user.setName("张三");
        user.setMobile("13800000001");
        user.setType("0");
        new UserModel().saveUserInfo(user);
        // This is the single app row in the table; the header's score text is checked against "收藏
        // 1", and the list is checked for this app's name.
        LightAppBean app = new LightAppBean();
        app.setAppid("a1");
        app.setAppname("公积金查询");
        app.setUrl("https://pages.test/gjj.html");
        DbUtils.getInstance().app().insertOrReplace(app);
        // The channel is put under CHANNEL_ENTITY in a Bundle, which is nested in the Intent under
        // BUNDLE_CHANNEL; the activity reads it from there to choose what to show.
        ChannelBean channel = new ChannelBean();
        channel.setName("我的");
        channel.setType("2");
        Bundle bundle = new Bundle();
        bundle.putParcelable(WrapFragmentActivity.CHANNEL_ENTITY, channel);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WrapFragmentActivity.class)
                .putExtra(WrapFragmentActivity.BUNDLE_CHANNEL, bundle);
        // setup() takes the activity through create, start and resume, so the RecyclerView exists
        // afterwards even though its rows may not yet be bound.
        Activity activity = Robolectric.buildActivity(WrapFragmentActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.mine_rv);

        // The loop runs up to 100 rounds and stops once the header's medal container has children.
        // Each round advances the paused main looper by 100 ms, sleeps 20 ms of real time so
        // background work can deliver, and then lays the list out again. The worst case is about
        // 10 s of looper time and 2 s of real sleep.
        LinearLayout medals = null;
        for (int i = 0; i < 100 && (medals == null || medals.getChildCount() == 0); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            // RecyclerView creates child views only during layout, so this exact 720 by 4000 pass
            // is what makes getChildAt(0) return the header row.
            list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 720, 4000);
            medals = list.getChildAt(0).findViewById(R.id.item_wearing_medal_ll);
        }
        View header = list.getChildAt(0);
        assertEquals("张三", ((TextView) header.findViewById(R.id.item_name_tv)).getText().toString());
        assertEquals("13800000001", ((TextView) header.findViewById(R.id.item_phone_tv)).getText().toString());
        // startsWith leaves room for more text after the collection count in the same TextView.
        assertTrue(((TextView) header.findViewById(R.id.item_score_tv)).getText().toString().startsWith("收藏 1"));
        // findViewById on the list searches every bound row, so it finds the app title in a row
        // below the header.
        assertEquals("公积金查询", ((TextView) list.findViewById(R.id.lightapp_item_title)).getText().toString());
        assertEquals(1, medals.getChildCount());
        // The medal is identified by its image's content description, not by the picture itself.
        assertEquals("办事达人", medals.getChildAt(0).findViewById(R.id.item_score_iv).getContentDescription());
    }
}
