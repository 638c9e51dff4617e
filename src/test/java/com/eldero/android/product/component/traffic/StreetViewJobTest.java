/*
 * Robolectric test that starts LBSStreetActivity through its intent helper from a plain Activity,
 * then builds the activity from the captured Intent. It finds the Tencent street-view panorama
 * view in the window and checks the position the panorama was given. findPanorama walks the view
 * tree depth first and returns the first StreetViewPanoramaView it meets.
 */
package com.eldero.android.product.component.traffic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.eldero.android.product.component.traffic.lbsStreet.LBSStreetActivity;
import com.tencent.tencentmap.streetviewsdk.StreetViewPanorama;
import com.tencent.tencentmap.streetviewsdk.StreetViewPanoramaView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StreetViewJobTest {

    /** An item of type 7 / poitype 3 opens the street view at its place (Baidu to Tencent coordinates). */
    @Test
    public void streetViewOpensAtTheItemsPlace() {
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        LBSStreetActivity.intent(list, 36.6683, 117.0203, "");
        // getNextStartedActivity returns the Intent the helper started without running it, so the
        // test can check the target class and then build the activity itself.
        Intent started = shadowOf(list).getNextStartedActivity();
        assertEquals(LBSStreetActivity.class.getName(), started.getComponent().getClassName());

        LBSStreetActivity activity = Robolectric.buildActivity(LBSStreetActivity.class, started).setup().get();
        // Runs work the activity posted during setup, so the panorama has been positioned before
        // it is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        StreetViewPanoramaView view = findPanorama(activity.getWindow().getDecorView());
        assertNotNull(view);
        StreetViewPanorama panorama = view.getStreetViewPanorama();
        // The expected 36.66204/117.01388 differ from the 36.6683/117.0203 passed in, so these
        // checks prove the position is converted before use; the 0.0001 tolerance allows for
        // rounding.
        assertEquals(36.66204, panorama.getLatitude(), 0.0001);
        assertEquals(117.01388, panorama.getLongitude(), 0.0001);
    }

    /**
     * Returns null when no view in the tree is a StreetViewPanoramaView, which then fails the
     * assertNotNull.
     */
    private static StreetViewPanoramaView findPanorama(android.view.View view) {
        if (view instanceof StreetViewPanoramaView) {
            return (StreetViewPanoramaView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                StreetViewPanoramaView found = findPanorama(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
