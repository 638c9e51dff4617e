/*
 * Checks that AMapLocationUtils reports the device's fix, or a failure when no provider is on, as
 * a Message sent to the handler it is given. It also checks its distance calculation in
 * kilometres. The handler runs on the main looper and records copies of the messages, so each test
 * idles that looper before it looks at the answers.
 */
package com.eldero.android.complat.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.eldero.android.complat.base.BaseApplication;
import com.eldero.android.product.component.ListTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * The location answer of the location plugins: what 456 with the fix, or 123 without one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class AMapLocationUtilsTest {

    private final List<Message> answers = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // The looper recycles a message after handleMessage returns, so a copy is kept instead
            // of the original.
            answers.add(Message.obtain(msg));
        }
    };

    private LocationManager locationManager() {
        return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * The fix is put in place before the utility is built and started.
     */
    @Test
    public void fixOfTheDeviceIsReported() {ListTestSupport.deviceIsAt(36.65, 117.12);

        AMapLocationUtils utils = new AMapLocationUtils(handler);
        utils.startLocation();
        // Delivers the message posted to the handler so the answer can be checked.
        ShadowLooper.idleMainLooper();

        assertEquals(1, answers.size());
        assertEquals(AMapLocationUtils.LOCATION_SUCCESS, answers.get(0).what);
        assertEquals(36.65, answers.get(0).getData().getDouble("latitude"), 1e-9);
        assertEquals(117.12, answers.get(0).getData().getDouble("longitude"), 1e-9);
        assertNotNull(answers.get(0).getData().getString("city"));
        utils.destroyLocation();
    }

    @Test
    public void noProviderIsAFailure() {
        // Turning off every provider on the shadow location manager leaves no way to get a fix.
        for (String provider : locationManager().getAllProviders()) {
            shadowOf(locationManager()).setProviderEnabled(provider, false);
        }
        AMapLocationUtils utils = new AMapLocationUtils(handler);
        utils.startLocation();
        ShadowLooper.idleMainLooper();

        assertEquals(1, answers.size());
        assertEquals(AMapLocationUtils.LOCATION_FAIL, answers.get(0).what);
    }

    @Test
    public void distanceInKilometres() {
        AMapLocationUtils utils = new AMapLocationUtils(handler);
        // Jinan to Qingdao, about 300 km
        double km = utils.compusedistance(36.65, 117.12, 36.07, 120.38);
        // A tolerance of 5 km is allowed on the 300 km estimate.
        assertEquals(300, km, 5);
        // The same point at both ends must give exactly zero.
        assertEquals(0, utils.compusedistance(36.65, 117.12, 36.65, 117.12), 1e-9);
    }
}
