package com.tordevia.jnqrcodepay.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.tordevia.jnqrcodepay.R;

/**
 * Asks to confirm a purchase or refund: the title, then the time and the type (what it is) as the message.
 */
public class ConfirmDialog extends Dialog {
    private final TextView titleView;
    private final TextView messageView;
    private final View negativeView;
    private OnClickBottomListener onClickBottomListener;
    private String time = "";
    private String type = "";

    public interface OnClickBottomListener {
        void onPositiveClick();

        void onNegativeClick();
    }

    public ConfirmDialog(Context context) {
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

    public ConfirmDialog setTitle(String title) {
        titleView.setText(title);
        return this;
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

    public ConfirmDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }
}
