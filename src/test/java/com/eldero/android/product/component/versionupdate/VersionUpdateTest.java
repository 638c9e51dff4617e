/*
 * Drives VersionUpdate's version check under Robolectric against a StubServer whose store holds
 * the version record. setUp first gives the utilities the application, then points HttpUtils and
 * ConstantNew at one base URL, starts the server and builds a themed FragmentActivity to host the
 * dialog. The first test plants a newer version and waits for the update dialog. It then clicks
 * the dialog's button, runs the captured DownloadIntentService by hand, and compares the
 * downloaded file with the stored one before checking the install intent. The second test leaves
 * the record alone and expects only the no-update callback.
 */
package com.eldero.android.product.component.versionupdate;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.jpaas.ConstantNew;
import com.eldero.android.complat.utils.SDCardUtils;
import com.eldero.android.complat.utils.UtilsInit;
import com.eldero.android.product.R;
import com.eldero.android.product.widget.VersionUpdateDialog;
import com.eldero.stub.server.StubServer;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

/**
 * The version check of VersionUpdate against the server stand-in: a newer version opens the
 * update dialog and its button downloads the package; the same version only says so.
 * QCBApplication is not in the build yet, so a plain Application with its HTTP settings.
 */
@RunWith(RobolectricTestRunner.class)
public class VersionUpdateTest {

    /**
     * Passed to both HttpUtils and ConstantNew so that requests from either client go out under
     * the same path prefix.
     */
    private static final String BASE = "https://app.gov-portal.example/jmas-jimp-server/";

    private StubServer server;
    private FragmentActivity activity;

    @Before
    public void setUp() throws Exception {
        // Gives the utilities the Robolectric application before any of the HTTP settings below
        // are applied.
        UtilsInit.init(RuntimeEnvironment.getApplication());
        HttpUtils.getInstance().setBaseUrl(BASE);
        ConstantNew.init(BASE, null, null, null, null);
        // Each test starts its own server after the base URL is set, and tearDown stops it.
        server = StubServer.start().useForApp();
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
        // The theme is set on the not-yet-created activity before setup() runs onCreate, so views
        // inflated from it, the dialog included, resolve AppTheme attributes.
        controller.get().setTheme(R.style.AppTheme);
        activity = controller.setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void newerVersionOpensTheDialogAndDownloads() throws Exception {
        // Fills the store's version record with version 2.9.0 and hasnew set to 1. The download
        // URL is a relative path to splash.png, a file the store already holds, so the downloaded
        // bytes can be compared with it.
        JsonObject version = server.store().object("version");
        version.addProperty("newversion", "2.9.0");
        version.addProperty("hasnew", "1");
        version.addProperty("prompt", "修复已知问题");
        version.addProperty("downloadurl", "/files/splash.png");

        new VersionUpdate(activity).request();
        // The check answers off the test thread, so the dialog appears only after the main looper
        // has run the reply; await keeps idling the looper until it does.
        await(() -> ShadowDialog.getLatestDialog() != null);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof VersionUpdateDialog);
        assertTrue(dialog.isShowing());
        // The title is built from newversion: 2.9.0 becomes the V2.9.0 heading.
        assertEquals("V2.9.0版本更新啦～", ((TextView) dialog.findViewById(R.id.dialog_tilte_tv)).getText().toString());

        dialog.findViewById(R.id.dialog_positive_btn).performClick();
        // The positive button starts a service rather than downloading in place.
        // getNextStartedService hands back that intent and removes it from the queue.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertNotNull(started);
        assertEquals(DownloadIntentService.class.getName(), started.getComponent().getClassName());

        // Robolectric does not run started services, so the service is built from the captured
        // intent and onHandleIntent is called directly.
        DownloadIntentService service = Robolectric.buildIntentService(DownloadIntentService.class, started).create().get();
        service.onHandleIntent(started);
        // The expected file is the app name plus .apk in the downloads cache directory; the byte
        // comparison below checks that the service wrote it there.
        File apk = new File(SDCardUtils.getCachePath(Environment.DIRECTORY_DOWNLOADS),
                activity.getString(R.string.app_name) + ".apk");
        await(apk::exists);
        // peek waits for the install activity without taking it off the queue, so
        // getNextStartedActivity below can still read it.
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertArrayEquals(server.store().file("splash.png"), Files.readAllBytes(apk.toPath()));
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void sameVersionOpensNoDialog() throws Exception {
        // A one-element array lets the callback lambda set the flag, since captured locals must be
        // effectively final.
        final boolean[] noUpdate = {false};

        new VersionUpdate(activity).request(() -> noUpdate[0] = true);
        await(() -> noUpdate[0]);

        assertTrue(noUpdate[0]);
        // No dialog and no started service: the same-version path neither prompts nor downloads.
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }

    /**
     * Checks done every 10 ms for up to 10 seconds, idling the main looper each round so posted
     * callbacks run. It returns quietly when time runs out, and the assertions that follow then
     * report the failure.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
