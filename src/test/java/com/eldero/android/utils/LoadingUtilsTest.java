/*
 * Checks that LoadingUtils counts nested show calls on one loading dialog, so the dialog stays up
 * until there have been as many cancels as shows. The text shown in the dialog's window is
 * collected by a recursive walk of its views.
 */
package com.eldero.android.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The shared loading box (a JmTipDialog) as the Weex pages open and close it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoadingUtilsTest {

    /**
     * Depth-first walk in child-index order that records the text of each visible TextView, so the
     * assertion sees only what a user would see.
     */
    private static void texts(View view, List<String> out) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Two overlapping loads: the box shows its tip word and closes only with the second cancel. */
    @Test
    public void loadingBoxShowsTipWordUntilLastCancel() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        LoadingUtils.show(activity, "加载中");
        LoadingUtils.show(activity, "加载中");
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<String> shown = new ArrayList<>();
        texts(dialog.getWindow().getDecorView(), shown);
        // Exactly one visible text is found after two shows, and it is the tip word passed to
        // show.
        assertEquals(List.of("加载中"), shown);

        LoadingUtils.cancel();
        // After one cancel of two shows the dialog must still be up; a single on/off flag instead
        // of a count would close it here.
        assertTrue(dialog.isShowing());
        LoadingUtils.cancel();
        assertFalse(dialog.isShowing());
    }
}
