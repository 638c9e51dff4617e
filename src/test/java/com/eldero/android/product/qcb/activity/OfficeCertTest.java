/*
 * Follows the office entry from OfficeListActivity. setUp gives HttpUtils a base URL, starts the
 * stub server for the app, adds the user's card id to "officeUsers" so the account counts as an
 * office account, saves that user and grants storage permissions. The test taps the entry, builds
 * the download screen from the started intent, enters an account and password and confirms, then
 * expects QCBWebViewActivity to be started and the download screen to finish. A second list
 * activity must then open the page directly. tap and await drive the main looper so clicks get
 * past the guard and worker-thread results post back.
 */
package com.eldero.android.product.qcb.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.utils.UtilsInit;
import com.eldero.android.product.R;
import com.eldero.android.product.component.ListTestSupport;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.product.utils.DbUtils;
import com.eldero.stub.server.StubServer;
import com.google.gson.JsonPrimitive;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.Supplier;

/**
 * My office: an office account without a certificate on the device is sent to the download
 * screen; there the certificate is downloaded (PNX SDK stand-in) and authenticated, which opens
 * the sign-on page; with the certificate kept, the entry opens the page directly.
 */
@RunWith(RobolectricTestRunner.class)
public class OfficeCertTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        UtilsInit.init(RuntimeEnvironment.getApplication());
        DbUtils.getInstance().init(RuntimeEnvironment.getApplication());
        HttpUtils.getInstance().setBaseUrl("https://app.gov-portal.example/jmas-jimp-server/");
        server = StubServer.start().useForApp();
        // The same number as the user's cardid below; this match is what makes the account an
        // office account.
        server.store().list("officeUsers").add(new JsonPrimitive("370102199001011234"));
        UserInfoBean user = new UserInfoBean();
        user.setLoginname("13800000001");
        user.setUuid("u-0001");
        user.setType("0");
        user.setCardid("370102199001011234");
        new UserModel().saveUserInfo(user);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ListTestSupport.resetTimeKeepers();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void certificateDownloadedThenAuthenticatedOpensTheSignOnPage() throws Exception {
        OfficeListActivity list = Robolectric.buildActivity(OfficeListActivity.class).setup().get();
        tap(list, R.id.rl_once);
        Intent download = await(() -> shadowOf(list).getNextStartedActivity());
        assertEquals(OfficeDownLoadActivity.class.getName(), download.getComponent().getClassName());

        OfficeDownLoadActivity office = Robolectric.buildActivity(OfficeDownLoadActivity.class, download).setup().get();
        ((EditText) office.findViewById(R.id.et_input)).setText("PZM-0001");
        ((EditText) office.findViewById(R.id.et_input_pwd)).setText("123456");
        tap(office, R.id.btn_confirm);
        Intent page = await(() -> shadowOf(office).getNextStartedActivity());
        assertEquals(QCBWebViewActivity.class.getName(), page.getComponent().getClassName());
        // Maps "not finishing yet" to null so await keeps polling until finish() has run.
        assertTrue(await(() -> office.isFinishing() ? true : null)); // finish() follows on the worker thread

        // The certificate is kept: the entry now opens the page without the download screen.
        OfficeListActivity again = Robolectric.buildActivity(OfficeListActivity.class).setup().get();
        tap(again, R.id.rl_once);
        Intent direct = await(() -> shadowOf(again).getNextStartedActivity());
        assertEquals(QCBWebViewActivity.class.getName(), direct.getComponent().getClassName());
    }

    private static void tap(android.app.Activity activity, int id) {
        // Advances one second of looper time before every click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // past the double-tap guard
        activity.findViewById(id).performClick();
    }

    /**
     * Polls for up to 10 s of real time, idling the main looper and sleeping 10 ms between tries,
     * and returns the first non-null value. A value that is still null fails with "timed out".
     */
    private static <T> T await(Supplier<T> result) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        T value = result.get();
        while (value == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            value = result.get();
        }
        assertNotNull("timed out", value);
        return value;
    }
}
