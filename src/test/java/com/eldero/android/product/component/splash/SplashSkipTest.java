package com.eldero.android.product.component.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.helpguide.HelpGuideActivity;
import com.eldero.stub.server.StubServer;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The splash's skip area (splash_jump_rl, joined to jumpRlOnClick in the layout). */
@RunWith(RobolectricTestRunner.class)
public class SplashSkipTest {

    @Test
    public void theSkipTapEndsTheCountdownAndOpensTheGuide() throws Exception {
        StubServer server = StubServer.start().useForApp();
        try {
            SplashActivity splash = openedSplash();
            ShadowActivity shadow = shadowOf(splash);
            // what the presenter hands on once the checks pass (they refuse this build): no splash picture
            splash.showSplash(null);
            View skip = splash.findViewById(R.id.splash_jump_rl);
            assertEquals(View.VISIBLE, skip.getVisibility());
            skip.performClick();
            assertEquals(HelpGuideActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
            assertTrue(splash.isFinishing());
        } finally {
            server.stop();
        }
    }

    @Test
    public void aShortLinkedPictureMovesOnAtOnce() throws Exception {
        StubServer server = StubServer.start().useForApp();
        try {
            SplashActivity splash = openedSplash();
            ShadowActivity shadow = shadowOf(splash);
            // a picture with a link and no more than five seconds: no countdown and no skip area
            splash.showSplash(new Gson().fromJson(
                    "{\"pics\":[{\"text\":\"https://pages.test/ad.html\",\"link\":\"\",\"selfTime\":\"3\"}]}", SplashEntity.class));
            assertEquals(HelpGuideActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
            assertTrue(splash.isFinishing());
        } finally {
            server.stop();
        }
    }

    /** The splash of an agreed, guided start, with what the start opened before the countdown taken off. */
    private static SplashActivity openedSplash() {
        SPUtils.init().put("agreePolicy", true);
        SPUtils.init("splash").putBoolean("hasknow", true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        while (shadowOf(splash).getNextStartedActivity() != null) {
            // what the start opened before the countdown
        }
        return splash;
    }
}
