/*
 * Drives the scan screen through its album button instead of the camera. A helper draws a
 * BitMatrix, or a blank square, into a PNG file. The scan helper opens the screen, takes the
 * ACTION_PICK request it starts and returns the file's Uri as the picked image. The tests then
 * check the finishing state, the result code, "SCAN_RESULT" and the not-found toast.
 */
package com.eldero.android.complat.widget.qrcode.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.eldero.android.complat.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Collections;

import javax.imageio.ImageIO;

/**
 * The scan screen as QRCodePlugin / QRCodeModule / HomeToolBar open it: a plain intent, the text
 * read back from "SCAN_RESULT" when the result is RESULT_OK.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CaptureActivityTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * With a null matrix the image is 200 by 200 and all white, so it holds no code. Otherwise the
     * side comes from the matrix width, and the image is treated as square.
     */
    private File png(BitMatrix matrix) throws Exception {
        int size = matrix == null ? 200 : matrix.getWidth();
        BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < size; x++) {
            for (int y = 0; y < size; y++) {
                // A set bit is drawn black and anything else white, matching QR dark modules on a
                // light background.
                boolean black = matrix != null && matrix.get(x, y);
                image.setRGB(x, y, black ? 0x000000 : 0xFFFFFF);
            }
        }
        // newFile() picks a unique name, so each call gets its own file.
        File file = tmp.newFile();
        ImageIO.write(image, "png", file);
        return file;
    }

    /** Opens the screen, picks the image from the album and hands it back to the screen. */
    private Activity scan(File image) {
        Activity activity = Robolectric.buildActivity(CaptureActivity.class,
                new Intent(org.robolectric.RuntimeEnvironment.getApplication(), CaptureActivity.class)).setup().get();
        activity.findViewById(R.id.qrcode_album).performClick();
        ShadowActivity shadow = shadowOf(activity);
        // The album button must start an ACTION_PICK for a result, and that same request is
        // answered with the file's Uri.
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        return activity;
    }

    @Test
    public void qrCodeImage_returnsItsText() throws Exception {
        // The text mixes ASCII with Chinese characters. The UTF-8 hint below lets those characters
        // survive encoding, so an exact match proves the decode keeps them.
        String text = "https://example.org/light-app?id=42&名=济南";
        Activity activity = scan(png(new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240,
                Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"))));

        assertTrue(activity.isFinishing());
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals(text, shadow.getResultIntent().getStringExtra("SCAN_RESULT"));
    }

    @Test
    public void imageWithoutCode_saysSoAndKeepsScanning_backCancels() throws Exception {
        Activity activity = scan(png(null));

        // An image without a code leaves the screen open with a toast, so scanning can go on.
        assertFalse(activity.isFinishing());
        assertEquals(activity.getString(R.string.qrcode_not_found), ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.qrcode_back).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
