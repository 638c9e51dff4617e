/*
 * Opens the image editor on a real PNG and drives it through its buttons and touch events. The
 * same File serves as the source Uri and the save target, so saving overwrites the chosen image.
 * One test doodles, adds text, rotates once and saves, then checks the file's new size and format.
 * The other rotates, resets and cancels, then checks that the file is byte-identical.
 */
package com.eldero.android.complat.widget.edit_image;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.eldero.android.complat.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

/**
 * The editor as ChooseImageModule opens it: "IMAGE_URI" (a file Uri of the chosen image) and
 * "IMAGE_SAVE_PATH" (the File to write the edited image to).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IMGEditActivityTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * A two-colour picture of 120 by 80, so that a quarter turn shows up as swapped width and
     * height.
     */
    private File image() throws Exception {
        BufferedImage image = new BufferedImage(120, 80, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 120; x++) {
            for (int y = 0; y < 80; y++) {
                image.setRGB(x, y, x < 60 ? 0x3366CC : 0xFFCC00);
            }
        }
        File file = tmp.newFile("chosen.png");
        ImageIO.write(image, "png", file);
        return file;
    }

    private Activity open(File chosen) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IMGEditActivity.class);
        // The Uri and the save path name the same file, so the result of an edit replaces the
        // input.
        intent.putExtra("IMAGE_URI", Uri.parse("file://" + chosen.getPath()));
        intent.putExtra("IMAGE_SAVE_PATH", chosen);
        return Robolectric.buildActivity(IMGEditActivity.class, intent).setup().get();
    }

    /**
     * All three events share one down time, and the move and up events follow 10 ms and 20 ms
     * later, giving one continuous stroke.
     */
    private static void drag(View view, float x0, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x1, y1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    @Test
    public void doodleTextAndTurn_savedToTheGivenPath() throws Exception {
        File chosen = image();
        Activity activity = open(chosen);
        View canvas = activity.findViewById(R.id.image_canvas);

        // Doodle mode must show the sub-toolbar before the stroke is drawn.
        activity.findViewById(R.id.rb_doodle).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_op_sub).getVisibility());
        drag(canvas, 20, 20, 200, 200);

        activity.findViewById(R.id.btn_text).performClick();
        // The text button opens a dialog, taken here as the most recent one shown.
        Dialog textDialog = ShadowDialog.getLatestDialog();
        ((EditText) textDialog.findViewById(R.id.et_text)).setText("已核实");
        textDialog.findViewById(R.id.tv_done).performClick();
        assertTrue(!textDialog.isShowing());

        // Clip mode, one rotation, clip done, then the editor's own done, which saves and
        // finishes.
        activity.findViewById(R.id.btn_clip).performClick();
        activity.findViewById(R.id.ib_clip_rotate).performClick();
        activity.findViewById(R.id.ib_clip_done).performClick();
        activity.findViewById(R.id.tv_done).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(chosen.getPath(), bounds);
        // A single rotation turns 120 by 80 into 80 by 120.
        assertEquals("turned a quarter", 80, bounds.outWidth);
        assertEquals(120, bounds.outHeight);
        byte[] saved = Files.readAllBytes(chosen.toPath());
        // The first two bytes are read low byte first: FF then D8 gives (0xD8 << 8) | 0xFF =
        // 0xD8FF, the JPEG start marker. The save therefore rewrote the PNG as JPEG.
        assertEquals("a JPEG", 0xD8FF, (saved[1] & 0xFF) << 8 | (saved[0] & 0xFF));
    }

    @Test
    public void turnThenReset_cancel_leavesTheImageAlone() throws Exception {
        File chosen = image();
        // A copy of the file's bytes is kept to compare after cancelling.
        byte[] before = Files.readAllBytes(chosen.toPath());
        Activity activity = open(chosen);

        activity.findViewById(R.id.btn_clip).performClick();
        activity.findViewById(R.id.ib_clip_rotate).performClick();
        // Reset undoes the rotation before clip done, and cancel then leaves the editor without
        // writing anything.
        activity.findViewById(R.id.tv_clip_reset).performClick();
        activity.findViewById(R.id.ib_clip_done).performClick();
        activity.findViewById(R.id.tv_cancel).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertArrayEquals(before, Files.readAllBytes(chosen.toPath()));
    }
}
