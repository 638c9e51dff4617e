/*
 * A centred dialog with a title, a message, an optional edit field and up to two buttons, built
 * only through the nested Builder because both constructors are private. The Builder collects
 * texts and listeners, then create inflates the fixed layout, fills and shows or hides each view,
 * and lays out the buttons with initButtons. Each button click first calls its listener with an
 * index, the button text and the current edit-field text, then dismisses the dialog. onCreate
 * sizes the window to 80% of the screen width, centred.
 */
package com.eldero.android.product.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.eldero.android.complat.utils.ScreenUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.widget.JmEditText;
import com.eldero.android.product.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于版本更新的dialog
 */

public class VersionUpdateDialog extends Dialog {

    /**
     * This holds the view from the most recent setContentView call, whichever overload was used.
     */
    private View mContentView;

    private VersionUpdateDialog(Context context) {
        this(context, R.style.BottomSheet);
    }

    private VersionUpdateDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // For example, a 1080px-wide screen gives a dialog 864px wide.
            params.width = (int) (ScreenUtils.getScreenWidth() * 0.8);
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflating with a null parent means the layout root's own layout_ attributes are not
        // applied, and the window params set in onCreate decide the width instead.
        mContentView = LayoutInflater.from(getContext()).inflate(layoutResID, null);
        super.setContentView(mContentView);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        mContentView = view;
        super.setContentView(view, params);
    }

    @Override
    public void setContentView(View view) {
        mContentView = view;
        super.setContentView(view);
    }

    public static class Builder {

        private Context mContext;

        private CharSequence mTitle;
        private CharSequence mHint;
        private CharSequence mText;
        private CharSequence mPositive;
        private CharSequence mNegative;

        private boolean hasEditText = false;

        private OnPositiveListener mPositiveListener;
        private OnNegativeListener mNegativeListener;
        private CharSequence message;
        /**
         * The button fields live on the Builder and are reassigned by each create call, so
         * initButtons acts on the dialog built most recently.
         */
        private Button positiveBtn;
        private Button negativeBtn;
        /**
         * This list counts calls to the button setters, not distinct buttons. Calling
         * setPositiveButton twice gives a size of 2, and both buttons are then shown.
         */
        private List<CharSequence> list = new ArrayList<>();

        public Builder(Context context) {
            this.mContext = context;
        }

        public Builder setTitle(CharSequence title) {
            this.mTitle = title;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(CharSequence text, OnPositiveListener listener) {
            this.mPositive = text;
            list.add(text);
            this.mPositiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(CharSequence text, OnNegativeListener listener) {
            this.mNegative = text;
            list.add(text);
            this.mNegativeListener = listener;
            return this;
        }

        /**
         * This shows the edit field without setting a hint or text. The other two edit setters
         * also make it visible.
         */
        public Builder setEditText() {
            hasEditText = true;
            return this;
        }

        public Builder setEditHint(CharSequence mHint) {
            hasEditText = true;
            this.mHint = mHint;
            return this;
        }

        public Builder setEditText(CharSequence editText) {
            hasEditText = true;
            this.mText = editText;
            return this;
        }

        public VersionUpdateDialog create() {
            return create(true);
        }

        public VersionUpdateDialog create(boolean cancelable) {
            VersionUpdateDialog mDialog = new VersionUpdateDialog(mContext);

            mDialog.setCancelable(cancelable);
            // The content must be set before the findViewById calls below, or they would find
            // nothing.
            mDialog.setContentView(R.layout.dialog_version_update);

            TextView txtTitle = mDialog.findViewById(R.id.dialog_tilte_tv);
            TextView txtMsg = mDialog.findViewById(R.id.dialog_msg_tv);
            positiveBtn = mDialog.findViewById(R.id.dialog_positive_btn);
            negativeBtn = mDialog.findViewById(R.id.dialog_negative_btn);
            JmEditText txtEt = mDialog.findViewById(R.id.dialog_et);

            // An empty or missing title removes the title view from layout, and the message view
            // follows the same rule.
            txtTitle.setVisibility(StringUtils.isEmpty(mTitle) ? View.GONE : View.VISIBLE);
            txtTitle.setText(mTitle);
            txtMsg.setVisibility(StringUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
            txtMsg.setText(message);
            txtEt.setVisibility(hasEditText ? View.VISIBLE : View.GONE);
            txtEt.setHint(mHint);
            txtEt.setText(mText);
            positiveBtn.setText(mPositive);
            negativeBtn.setText(mNegative);
            initButtons();

            // The negative button reports index 0 and the positive button index 1. Each passes the
            // edit field's text even when the field is hidden.
            negativeBtn.setOnClickListener(v -> {
                if (mNegativeListener != null) {
                    mNegativeListener.onClick(0, mNegative.toString(), txtEt.getText().toString());
                }
                mDialog.dismiss();
            });
            positiveBtn.setOnClickListener(v -> {
                if (mPositiveListener != null) {
                    mPositiveListener.onClick(1, mPositive.toString(), txtEt.getText().toString());
                }
                mDialog.dismiss();
            });

            return mDialog;
        }

        /**
         * With no buttons set, both are hidden. With one, only the button whose text is non-empty
         * stays and gets the right-side background, and if that text is empty both stay visible.
         * With two, each gets its side background. With more than two calls, both are shown and
         * their backgrounds are left unchanged.
         */
        private void initButtons() {
            if (list == null || list.size() == 0) {
                positiveBtn.setVisibility(View.GONE);
                negativeBtn.setVisibility(View.GONE);
            } else {
                positiveBtn.setVisibility(View.VISIBLE);
                negativeBtn.setVisibility(View.VISIBLE);
                if (list.size() == 1) {
                    if (!StringUtils.isEmpty(mPositive)) {
                        negativeBtn.setVisibility(View.GONE);
                        positiveBtn.setBackgroundResource(R.drawable.dialog_version_update_right);
                    }
                    if (!StringUtils.isEmpty(mNegative)) {
                        positiveBtn.setVisibility(View.GONE);
                        negativeBtn.setBackgroundResource(R.drawable.dialog_version_update_right);
                    }
                } else if (list.size() == 2) {
                    positiveBtn.setBackgroundResource(R.drawable.dialog_version_update_right);
                    negativeBtn.setBackgroundResource(R.drawable.dialog_version_update_left);
                }
            }
        }

        public interface OnPositiveListener {
            /**
             * which is 1 for this listener, btnText is the button label, and temp is the edit
             * field's content at the time of the click.
             */
            void onClick(int which, String btnText, String temp);
        }

        public interface OnNegativeListener {
            void onClick(int which, String btnText, String temp);
        }

    }


}
