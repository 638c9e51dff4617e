package com.tordevia.jnqrcodepay.widget;

import android.content.Context;

/**
 * Asks to confirm a purchase or refund: the title, then the time and the type (what it is) as the message.
 */
public class ConfirmDialog extends CommonDialog<ConfirmDialog> {
    private String time = "";
    private String type = "";

    public ConfirmDialog(Context context) {
        super(context);
    }

    public ConfirmDialog setTime(String time) {
        this.time = time;
        messageView.setText(time + type);
        return this;
    }

    public ConfirmDialog setType(String type) {
        this.type = type;
        messageView.setText(time + type);
        return this;
    }
}
