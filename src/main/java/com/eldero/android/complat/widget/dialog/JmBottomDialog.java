/*
 * Base for the bottom sheet and wheel dialogs: once the dialog is created, its window is pinned to
 * the bottom edge and stretched to the full display width in pixels.
 */
package com.eldero.android.complat.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.eldero.android.complat.R;

/**
 * A dialog that sits at the bottom of the screen, as wide as the screen.
 */
abstract class JmBottomDialog extends Dialog {

    JmBottomDialog(Context context) {
        super(context, R.style.jm_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = window.getAttributes();
            // Width in raw pixels, e.g. 1080 on a 1080-pixel-wide display. The whole step is
            // skipped when getWindow returns null.
            params.width = getContext().getResources().getDisplayMetrics().widthPixels;
            window.setAttributes(params);
        }
    }
}
