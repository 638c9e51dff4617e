package com.eldero.android.product.appproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.product.R;
import com.eldero.stub.server.StubServer;
import com.umeng.message.PushAgent;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * Settings: the push switch turns push off and on again and keeps the choice; 分享 opens the share sheet.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start().useForApp();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void pushSwitchTurnsPushOffAndOn() throws Exception {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("标准", ((TextView) activity.findViewById(R.id.zhong)).getText().toString());

        activity.findViewById(R.id.push_ll).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(SPUtils.init().getBoolean("issetting_pushopen", true));
        assertFalse(PushAgent.getInstance(activity).isEnabled());

        activity.findViewById(R.id.push_ll).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(SPUtils.init().getBoolean("issetting_pushopen", false));
        assertTrue(PushAgent.getInstance(activity).isEnabled());
    }

    /** 分享 hands the app's link to Android's share sheet. */
    @Test
    public void shareAppOpensTheShareSheetWithTheAppsLink() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        activity.findViewById(R.id.shareapp_l1).performClick();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(activity.getString(R.string.sahreapp_title), send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("/rule/shareApp.html"));
    }
}
