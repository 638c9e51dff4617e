package com.tordevia.jnqrcodepay.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.tordevia.jnqrcodepay.R;

/**
 * A prompt with a title, a message and OK / cancel (or only OK when single).
 */
public class CommonDialog extends Dialog {
    private final TextView titleView;
    private final TextView messageView;
    private final View negativeView;
    private OnClickBottomListener onClickBottomListener;

    public interface OnClickBottomListener {
        void onPositiveClick();

        void onNegativeClick();
    }

    public CommonDialog(Context context) {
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

    public CommonDialog setTitle(String title) {
        titleView.setText(title);
        return this;
    }

    public CommonDialog setMessage(String message) {
        messageView.setText(message);
        return this;
    }

    public CommonDialog setSingle(boolean single) {
        negativeView.setVisibility(single ? View.GONE : View.VISIBLE);
        return this;
    }

    public CommonDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }
}
