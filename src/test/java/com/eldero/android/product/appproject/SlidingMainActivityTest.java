/*
 * Checks SlidingMainActivity's layout and menu under Robolectric, with one StubServer shared by
 * both tests, started before the class and stopped after it. One test finds the home and
 * navigation fragments and drags the sliding menu open with synthetic touch events. The other taps
 * the navigation menu's update entry and waits for its wait dialog to close.
 */
package com.eldero.android.product.appproject;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.eldero.android.product.R;
import com.eldero.android.product.component.ListTestSupport;
import com.eldero.android.product.appproject.navigation.NavigationFragment;
import com.eldero.android.product.component.channel.HomeCenterFragment;
import com.eldero.stub.server.StubServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SlidingMainActivityTest {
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
     * A synthetic touch at height 400, with down time and event time both now and no meta state;
     * only x varies between events.
     */
    private static MotionEvent event(int action, float x) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, x, 400, 0);
    }

    /** Home page above, navigation menu behind; a drag from the left edge shows the menu. */
    @Test
    public void homeAboveMenuBehindAndEdgeDragOpensMenu() {
        SlidingMainActivity activity = Robolectric.buildActivity(SlidingMainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.main_fram) instanceof HomeCenterFragment);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.menu_fram) instanceof NavigationFragment);

        // Explicit bounds give the menu a 1080-wide frame; the down at x 5 sits at its left edge,
        // and the move to 700 drags past the middle before the up.
        activity.slidingMenu.layout(0, 0, 1080, 1920);
        activity.slidingMenu.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 5));
        activity.slidingMenu.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 700));
        activity.slidingMenu.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 700));
        assertTrue(activity.slidingMenu.isMenuShowing());
    }

    /** The menu's update entry, tapped while the activity has focus: its wait dialog closes once the check finds no newer version. */
    @Test
    public void updateEntryWaitDialogClosesAfterTheCheck() throws Exception {
        ActivityController<SlidingMainActivity> controller = Robolectric.buildActivity(SlidingMainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        controller.windowFocusChanged(true);
        controller.get().findViewById(R.id.navigation_updata).performClick();
        // Read right after the click, before any idle, so it is the dialog the tap opened.
        Dialog wait = ShadowDialog.getLatestDialog();
        assertTrue(wait instanceof ProgressDialog);

        // wait is effectively final, so the lambda can poll it until the check closes it.
        ListTestSupport.await(() -> !wait.isShowing());
        assertFalse(wait.isShowing());
    }
}
