package com.tordevia.jnqrcodepay.widget;

import android.content.Context;
import android.widget.TextView;

import com.tordevia.jnqrcodepay.R;

/**
 * Reminder to recharge or buy a ticket, with a positive button named by the caller.
 */
public class PurchaseTipDialog extends CommonDialog<PurchaseTipDialog> {

    public PurchaseTipDialog(Context context) {
        super(context);
    }

    public PurchaseTipDialog setPositive(String positive) {
        ((TextView) findViewById(R.id.qr_dialog_positive)).setText(positive);
        return this;
    }
}
