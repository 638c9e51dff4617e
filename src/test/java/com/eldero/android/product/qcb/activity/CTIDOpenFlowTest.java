/*
 * Walks the flow that opens a CTID through five screens: CTIDActivity, a TransparentActivity for
 * permissions, the liveness activity, CTIDOpenActivity and CTIDStatusActivity. Each screen is
 * built from the intent the previous one started. Results are handed back with receiveResult,
 * since Robolectric does not pass results between built activities by itself. setUp clears the
 * static serial number, saves a user with an identity number and sets login_type to "2". The
 * second test sets a serial number directly, starts at the open screen and follows the SMS
 * countdown through a lifecycle round trip.
 */
package com.eldero.android.product.qcb.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.utils.UtilsInit;
import com.eldero.android.product.R;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.product.utils.CTIDUtils;
import com.eldero.android.product.utils.DbUtils;
import com.eldero.android.widget.TransparentActivity;
import com.sensetime.liveness.silent.SilentLivenessActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.List;

/** Opening a CTID from its QR screen, with the CTID SDK and liveness stand-ins (no CTID servers, no camera). */
@RunWith(RobolectricTestRunner.class)
public class CTIDOpenFlowTest {

    @Before
    public void setUp() {
        UtilsInit.init(RuntimeEnvironment.getApplication());
        DbUtils.getInstance().init(RuntimeEnvironment.getApplication());
        // Static, so a value left by the other test would carry over; the full flow starts without
        // one.
        CTIDUtils.businessSerialNumber = null;
        UserInfoBean user = new UserInfoBean();
        user.setLoginname("zhangsan");
        user.setType("0");
        user.setName("张三");
        user.setUsertype("1");
        user.setPapersnumber("11010519491231002X");
        user.setMobile("13800000000");
        SPUtils.init().putString("login_type", "2");
        new UserModel().saveUserInfo(user);
    }

    /** The card wallet's path: the permission, the face capture, then the SMS code taken and the QR code shown. */
    @Test
    public void afterTheFaceCaptureTheSmsCodeOpensTheCtidAndItsQrCodeIsShown() {
        // Granted before the QR screen starts, so the permission request it sends can be answered
        // by the TransparentActivity built next.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent qr = new Intent(RuntimeEnvironment.getApplication(), CTIDActivity.class).putExtra("is_need", true);
        CTIDActivity qrScreen = Robolectric.buildActivity(CTIDActivity.class, qr).setup().get();
        ShadowActivity.IntentForResult asked = shadowOf(qrScreen).getNextStartedActivityForResult();
        TransparentActivity permission = Robolectric.buildActivity(TransparentActivity.class, asked.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Hands the permission screen's result code and data back to the QR screen, which then
        // asks for the face capture.
        shadowOf(qrScreen).receiveResult(asked.intent, shadowOf(permission).getResultCode(), shadowOf(permission).getResultIntent());
        ShadowActivity.IntentForResult face = shadowOf(qrScreen).getNextStartedActivityForResult();
        SilentLivenessActivity liveness = Robolectric.buildActivity(SilentLivenessActivity.class, face.intent).setup().get();
        assertTrue(new File(SilentLivenessActivity.FILE_IMAGE).length() > 0);
        shadowOf(qrScreen).receiveResult(face.intent, shadowOf(liveness).getResultCode(), shadowOf(liveness).getResultIntent());

        Intent open = shadowOf(qrScreen).getNextStartedActivity();
        assertEquals(CTIDOpenActivity.class.getName(), open.getComponent().getClassName());
        CTIDOpenActivity openScreen = Robolectric.buildActivity(CTIDOpenActivity.class, open).setup().get();
        assertEquals("张三", ((android.widget.TextView) openScreen.findViewById(R.id.name)).getText().toString());
        openScreen.findViewById(R.id.get_sms).performClick();
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        List<ShadowLog.LogItem> sms = ShadowLog.getLogsForTag("CTID");
        // Takes the six trailing digits of the last "CTID" log message; for example, a message
        // ending in "...code 123456" yields "123456". If the message does not end in six digits,
        // replaceAll leaves it unchanged.
        String code = sms.get(sms.size() - 1).msg.replaceAll(".*(\\d{6})$", "$1");

        ((android.widget.EditText) openScreen.findViewById(R.id.sms_code)).setText(code);
        openScreen.findViewById(R.id.download).performClick();
        // Lets work posted by the download click run before the started status screen is read.
        shadowOf(Looper.getMainLooper()).idle();

        Intent status = shadowOf(openScreen).getNextStartedActivity();
        CTIDStatusActivity statusScreen = Robolectric.buildActivity(CTIDStatusActivity.class, status).setup().get();
        assertEquals(statusScreen.getString(R.string.ctid_open_success), ((android.widget.TextView) statusScreen.findViewById(R.id.text)).getText().toString());
        // After the status screen, the QR screen shows its root and holds a QR drawable.
        assertEquals(View.VISIBLE, qrScreen.findViewById(R.id.root).getVisibility());
        assertNotNull(((ImageView) qrScreen.findViewById(R.id.qr_code)).getDrawable());
    }

    /** Leaving the page while the SMS countdown runs: back on it, the countdown ends and a new code can be asked for. */
    @Test
    public void smsCountdownEndsAfterThePageWasLeft() {
        // With a serial number already set, the open screen can ask for an SMS code without going
        // through the QR screen.
        CTIDUtils.businessSerialNumber = "BSN-0001";
        ActivityController<CTIDOpenActivity> page = Robolectric.buildActivity(CTIDOpenActivity.class).setup();
        View getSms = page.get().findViewById(R.id.get_sms);
        getSms.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Two seconds in, the countdown is running and the button does not take clicks.
        assertTrue(!getSms.isClickable());

        // A full pause, stop, restart, start, resume round trip; after 60 more seconds of looper
        // time (62 in all) the button must take clicks again.
        page.pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(getSms.isClickable());
    }
}
