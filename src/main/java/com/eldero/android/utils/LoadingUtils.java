/*
 * Shares one loading dialog across callers and reference-counts it: each show adds one, each
 * cancel subtracts one, and the dialog is cancelled and dropped only when the count reaches zero.
 */
package com.eldero.android.utils;

import android.content.Context;

import com.eldero.android.complat.widget.dialog.JmTipDialog;

public class LoadingUtils {

    private static JmTipDialog mTipDialog;

    private static int loadingCount = 0;


    public static void show(final Context context, String title) {
        // An existing dialog is reused, so a later title is ignored; for example, show, show,
        // cancel leaves the count at 1 and the dialog visible.
        if (mTipDialog == null) {
            mTipDialog = new JmTipDialog.Builder(context)
                    .setIconType(1)
                    .setTipWord(title)
                    .create(true);
            mTipDialog.show();
        } else {
            if (!mTipDialog.isShowing()) {
                mTipDialog.show();
            }
        }
        loadingCount++;
    }


    public static void cancel() {
        if (mTipDialog == null) {
            return;
        }
        loadingCount--;
        if (loadingCount <= 0) {
            loadingCount = 0;
            mTipDialog.cancel();
            mTipDialog = null;
        }
    }

}
