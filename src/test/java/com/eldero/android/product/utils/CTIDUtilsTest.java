/*
 * Drives CTIDUtils.open and face from a plain Robolectric activity. setUp clears the static serial
 * number and subscribes to the RxBus topics "download_fail" and "download_success", collecting
 * each message's content; tearDown disposes both subscriptions. open must yield a serial number
 * and start CTIDOpenActivity. checkCode with a code that was never sent must post one failure,
 * post no success and store no ctid. face must start the liveness screen for a result under
 * FACE_REQUEST.
 */
package com.eldero.android.product.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.eldero.android.complat.utils.RxBus;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.utils.UtilsInit;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Opening a CTID with the CTID SDK stand-in: a code that was never sent is refused. */
@RunWith(RobolectricTestRunner.class)
public class CTIDUtilsTest {
    private final List<Object> failures = new ArrayList<>();
    private final List<Object> successes = new ArrayList<>();
    private Disposable failSub;
    private Disposable successSub;
    private Activity activity;

    @Before
    public void setUp() {
        UtilsInit.init(RuntimeEnvironment.getApplication());
        // Static, so it is cleared here; otherwise a value left by an earlier run could satisfy
        // the check at 403.
        CTIDUtils.businessSerialNumber = null;
        failSub = RxBus.getInstance().toObservable("download_fail").subscribe(msg -> failures.add(msg.content));
        successSub = RxBus.getInstance().toObservable("download_success").subscribe(msg -> successes.add(msg.content));
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        failSub.dispose();
        successSub.dispose();
    }

    @Test
    public void openGetsASerialNumberAndGoesToTheSmsPageWhereAWrongCodeIsRefused() {
        CTIDUtils.open(activity);

        assertNotNull(CTIDUtils.businessSerialNumber);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.eldero.android.product.qcb.activity.CTIDOpenActivity", next.getComponent().getClassName());

        // This code was never issued by open, so the check must fail.
        CTIDUtils.checkCode("13800000000", "123456", activity);

        assertEquals(1, failures.size());
        assertEquals("验证码错误", failures.get(0));
        assertTrue(successes.isEmpty());
        // An empty default means that nothing stored and an empty stored value both pass.
        assertEquals("", SPUtils.init().getString("ctid", ""));
    }

    @Test
    public void faceCaptureStartsTheLivenessScreenForRequestSeven() {
        CTIDUtils.face(activity);

        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CTIDUtils.FACE_REQUEST, started.requestCode);
        assertEquals("com.sensetime.liveness.silent.SilentLivenessActivity", started.intent.getComponent().getClassName());
    }
}
