/*
 * Builder holds an icon type and a tip text. create(cancelable) assembles a vertical box in code
 * with a rounded jm_tip_bg background, adds a ProgressBar only for ICON_TYPE_LOADING and a white
 * TextView only for non-empty text, and sets the box as the dialog content. create() is
 * create(true).
 */
package com.eldero.android.complat.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.eldero.android.complat.R;

/**
 * Small dark box in the middle of the screen with an icon and a tip word, e.g. a spinner and
 * "加载中" while a page loads. Built only through Builder.
 */
public class JmTipDialog extends Dialog {

    /** Icon type for a spinning loading icon. */
    public static final int ICON_TYPE_LOADING = 1;

    private JmTipDialog(Context context) {
        super(context, R.style.jm_dialog);
    }

    public static class Builder {

        private final Context mContext;
        /**
         * Defaults to 0, which matches no icon type, so no spinner is added unless
         * setIconType(ICON_TYPE_LOADING) is called.
         */
        private int mIconType;
        private CharSequence mTipWord;

        public Builder(Context context) {
            this.mContext = context;
        }

        public Builder setIconType(int iconType) {
            this.mIconType = iconType;
            return this;
        }

        public Builder setTipWord(CharSequence tipWord) {
            this.mTipWord = tipWord;
            return this;
        }

        public JmTipDialog create() {
            return create(true);
        }

        public JmTipDialog create(boolean cancelable) {
            JmTipDialog dialog = new JmTipDialog(mContext);
            dialog.setCancelable(cancelable);
            float density = mContext.getResources().getDisplayMetrics().density;

            LinearLayout box = new LinearLayout(mContext);
            box.setOrientation(LinearLayout.VERTICAL);
            box.setGravity(Gravity.CENTER);
            // The 120 dp minimum keeps the box from shrinking around a short word. With neither
            // icon nor text it is an empty padded box of that width.
            box.setMinimumWidth((int) (120 * density));
            int padding = (int) (16 * density);
            box.setPadding(padding, padding, padding, padding);
            GradientDrawable background = new GradientDrawable();
            background.setColor(mContext.getResources().getColor(R.color.jm_tip_bg, null));
            background.setCornerRadius(8 * density);
            box.setBackground(background);

            if (mIconType == ICON_TYPE_LOADING) {
                box.addView(new ProgressBar(mContext));
            }
            if (!TextUtils.isEmpty(mTipWord)) {
                TextView tipTv = new TextView(mContext);
                tipTv.setText(mTipWord);
                tipTv.setTextColor(Color.WHITE);
                tipTv.setTextSize(14);
                tipTv.setGravity(Gravity.CENTER);
                // A 12 dp gap sits above the text only when a spinner is above it; on its own, the
                // text gets no top padding.
                tipTv.setPadding(0, mIconType == ICON_TYPE_LOADING ? (int) (12 * density) : 0, 0, 0);
                box.addView(tipTv);
            }
            dialog.setContentView(box);
            return dialog;
        }
    }
}
