/*
 * Builder stores the title, the message, the input flag, and the two button texts with their
 * listeners. create(cancelable) inflates the layout, hides each part that was not supplied, and
 * wires both buttons to report their index, their label and the input's text before dismissing.
 * onCreate then sizes the window once the dialog is created. create() is the same as create(true).
 */
package com.eldero.android.complat.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.eldero.android.complat.R;
import com.eldero.android.complat.databinding.DialogVersionUpdateBinding;

/**
 * Message dialog with a title, a message, an optional input field and up to two buttons, on the
 * dialog_version_update layout. Built only through Builder.
 */
public class JmDialog extends Dialog {

    private JmDialog(Context context) {
        super(context, R.style.jm_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            // 80% of the screen width, centred.
            WindowManager.LayoutParams params = window.getAttributes();
            // A 1080-pixel-wide display gives an 864-pixel window; the cast drops any fraction.
            params.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.8);
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
        }
    }

    public static class Builder {

        private final Context mContext;
        private CharSequence mTitle;
        private CharSequence mMessage;
        /**
         * False by default, so the input field stays hidden unless setEditText is called.
         */
        private boolean hasEditText = false;
        private CharSequence mPositive;
        private CharSequence mNegative;
        private OnPositiveListener mPositiveListener;
        private OnNegativeListener mNegativeListener;

        public Builder(Context context) {
            this.mContext = context;
        }

        public Builder setTitle(CharSequence title) {
            this.mTitle = title;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.mMessage = message;
            return this;
        }

        /**
         * Shows the input field; its text is passed to the button listeners.
         */
        public Builder setEditText() {
            this.hasEditText = true;
            return this;
        }

        public Builder setPositiveButton(CharSequence text, OnPositiveListener listener) {
            this.mPositive = text;
            this.mPositiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(CharSequence text, OnNegativeListener listener) {
            this.mNegative = text;
            this.mNegativeListener = listener;
            return this;
        }

        public JmDialog create() {
            return create(true);
        }

        public JmDialog create(boolean cancelable) {
            JmDialog dialog = new JmDialog(mContext);
            // With false, the back key and a touch outside no longer close the dialog; only the
            // buttons do.
            dialog.setCancelable(cancelable);
            DialogVersionUpdateBinding binding = DialogVersionUpdateBinding.inflate(LayoutInflater.from(mContext));
            dialog.setContentView(binding.getRoot());

            // Title and message hide on null or empty text.
            binding.dialogTilteTv.setVisibility(TextUtils.isEmpty(mTitle) ? View.GONE : View.VISIBLE);
            binding.dialogTilteTv.setText(mTitle);
            binding.dialogMsgTv.setVisibility(TextUtils.isEmpty(mMessage) ? View.GONE : View.VISIBLE);
            binding.dialogMsgTv.setText(mMessage);
            binding.dialogEt.setVisibility(hasEditText ? View.VISIBLE : View.GONE);
            // A button shows only when it was set.
            binding.dialogPositiveBtn.setVisibility(mPositive == null ? View.GONE : View.VISIBLE);
            // Unlike title and message, only null hides a button, so an empty label given to
            // setPositiveButton still shows its button.
            binding.dialogPositiveBtn.setText(mPositive);
            binding.dialogNegativeBtn.setVisibility(mNegative == null ? View.GONE : View.VISIBLE);
            binding.dialogNegativeBtn.setText(mNegative);

            // which is 0 for the negative button and 1 for the positive one; the last argument is
            // the input field's text. The dialog closes after the listener has run.
            binding.dialogNegativeBtn.setOnClickListener(v -> {
                if (mNegativeListener != null) {
                    // The input's text is passed even when the field is hidden.
                    mNegativeListener.onClick(0, mNegative.toString(), binding.dialogEt.getText().toString());
                }
                // Dismiss follows the listener in every case, including when no listener was set,
                // and it also closes a dialog created with cancelable false.
                dialog.dismiss();
            });
            binding.dialogPositiveBtn.setOnClickListener(v -> {
                if (mPositiveListener != null) {
                    mPositiveListener.onClick(1, mPositive.toString(), binding.dialogEt.getText().toString());
                }
                dialog.dismiss();
            });
            return dialog;
        }
    }

    /**
     * Both listener types have the same signature, and which tells the buttons apart when one
     * object implements both.
     */
    public interface OnPositiveListener {
        void onClick(int which, String btnText, String value);
    }

    public interface OnNegativeListener {
        void onClick(int which, String btnText, String value);
    }
}
