/*
 * Each onStart builds and shows a new dialog and stores it in a field, which onConnected later
 * dismisses and clears. OK passes on whatever is in the field, from empty up to six digits.
 */
package com.jalnovia.sec.libciss.simkey.style;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputFilter;
import android.text.InputType;
import android.widget.EditText;

import meldevex.ConnectionCallback;
import meldevex.PinCallback;

/**
 * PIN prompt for a six-digit PIN: a dialog with a hidden number field. OK hands the PIN on, cancel (or
 * touching outside when allowed) reports a cancel; onConnected closes the dialog.
 */
public class VerifyPinStyleSix implements ConnectionCallback {
    private AlertDialog dialog;

    @Override
    public void onStart(Context context, final PinCallback pinCallback, String message, boolean canceledOnTouch) {
        final EditText input = new EditText(context);
        // A numeric keypad with the password variation, so digits are masked as they are typed.
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // Caps input at six characters, and longer pasted text is cut to six.
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        dialog = new AlertDialog.Builder(context)
                .setMessage(message)
                .setView(input)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        pinCallback.onInput(input.getText().toString());
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    // The cancel button dismisses rather than cancels the dialog, so onCancel runs
                    // once here and not again through the cancel listener.
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        pinCallback.onCancel();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface d) {
                        pinCallback.onCancel();
                    }
                })
                .create();
        // With canceledOnTouch true, an outside touch cancels the dialog and reaches onCancel
        // through the cancel listener. The back key reaches it the same way.
        dialog.setCanceledOnTouchOutside(canceledOnTouch);
        dialog.show();
    }

    @Override
    public void onConnected() {
        // Checks isShowing so that a dialog already closed by a button is not dismissed again. The
        // field is cleared either way.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
