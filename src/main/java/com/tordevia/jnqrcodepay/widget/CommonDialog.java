/*
 * Prompt dialog whose views are looked up once in the constructor. Both buttons forward to one
 * listener, which can be set or replaced at any time; while no listener is set, taps do nothing.
 */
package com.tordevia.jnqrcodepay.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.tordevia.jnqrcodepay.R;

/**
 * A prompt with a title, a message and OK / cancel (or only OK when single). Subclasses pass
 * themselves as T, so the setters chain into their own.
 */
@SuppressWarnings("unchecked")
public class CommonDialog<T extends CommonDialog<T>> extends Dialog {
    private final TextView titleView;
    /**
     * Protected so that subclasses such as ConfirmDialog can write the message text themselves.
     */
    protected final TextView messageView;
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
        // Neither button dismisses the dialog on its own, so the listener has to call dismiss.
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

    /**
     * This overloads Dialog.setTitle(CharSequence) rather than overriding it. It fills the
     * layout's title view and leaves the window title untouched.
     */
    public T setTitle(String title) {
        titleView.setText(title);
        // The unchecked cast holds because each subclass names itself as T, as ConfirmDialog does.
        return (T) this;
    }

    public T setMessage(String message) {
        messageView.setText(message);
        return (T) this;
    }

    /**
     * GONE rather than INVISIBLE, so the hidden cancel button takes no layout space.
     */
    public T setSingle(boolean single) {
        negativeView.setVisibility(single ? View.GONE : View.VISIBLE);
        return (T) this;
    }

    public T setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return (T) this;
    }
}
