package com.tordevia.jnqrcodepay.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.tordevia.jnqrcodepay.R;

/**
 * Reminder to recharge or buy a ticket, with a positive button named by the caller.
 */
public class PurchaseTipDialog extends Dialog {
    private final TextView titleView;
    private final TextView messageView;
    private final View negativeView;
    private OnClickBottomListener onClickBottomListener;

    public interface OnClickBottomListener {
        void onPositiveClick();

        void onNegativeClick();
    }

    public PurchaseTipDialog(Context context) {
        super(context, R.style.dialog_comment);
        setContentView(R.layout.qr_dialog_common);
        titleView = findViewById(R.id.qr_dialog_title);
        messageView = findViewById(R.id.qr_dialog_message);
        negativeView = findViewById(R.id.qr_dialog_negative);
        findViewById(R.id.qr_dialog_positive).setOnClickListener(v -> {
            if (onClickBottomListener != null) {
                onClickBottomListener.onPositiveClick();
            }
        });
        negativeView.setOnClickListener(v -> {
            if (onClickBottomListener != null) {
                onClickBottomListener.onNegativeClick();
            }
        });
    }

    public PurchaseTipDialog setTitle(String title) {
        titleView.setText(title);
        return this;
    }

    public PurchaseTipDialog setMessage(String message) {
        messageView.setText(message);
        return this;
    }

    public PurchaseTipDialog setPositive(String positive) {
        ((TextView) findViewById(R.id.qr_dialog_positive)).setText(positive);
        return this;
    }

    public PurchaseTipDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }
}
