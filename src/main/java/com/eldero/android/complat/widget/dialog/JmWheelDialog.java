/*
 * Builder gathers the title, the items, a starting position and a listener. create builds a white
 * column in code, with a bar of cancel, title and done over a NumberPicker whose displayed values
 * are the items, indexed from 0. Done reads the picker's value as a position into the same item
 * list, calls the listener and dismisses. Cancel calls cancel and reports nothing.
 */
package com.eldero.android.complat.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.eldero.android.complat.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Wheel picker at the bottom of the screen: a bar with cancel, the title and done, over a wheel of
 * the items. Done reports the item under the wheel's centre and its position. Built only through
 * Builder.
 */
public class JmWheelDialog extends JmBottomDialog {

    private JmWheelDialog(Context context) {
        super(context);
    }

    public static class Builder {

        private final Context mContext;
        private CharSequence mTitle;
        /**
         * Defaults to 0, the first item.
         */
        private int mCurrentItem;
        private final List<String> mItems = new ArrayList<>();
        private OnItemClickListener mListener;

        public Builder(Context context) {
            this.mContext = context;
        }

        public Builder setTitle(CharSequence title) {
            this.mTitle = title;
            return this;
        }

        /**
         * Position the wheel starts on; one outside the items starts on the nearest end.
         */
        public Builder setCurrentItem(int currentItem) {
            this.mCurrentItem = currentItem;
            return this;
        }

        public Builder addItems(String[] items) {
            if (items != null) {
                mItems.addAll(Arrays.asList(items));
            }
            return this;
        }

        public Builder setItemClickListener(OnItemClickListener listener) {
            this.mListener = listener;
            return this;
        }

        public JmWheelDialog create() {
            JmWheelDialog dialog = new JmWheelDialog(mContext);
            float density = mContext.getResources().getDisplayMetrics().density;
            int padding = (int) (16 * density);

            LinearLayout root = new LinearLayout(mContext);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(Color.WHITE);

            LinearLayout bar = new LinearLayout(mContext);
            bar.setOrientation(LinearLayout.HORIZONTAL);
            bar.setGravity(Gravity.CENTER_VERTICAL);
            TextView cancelTv = new TextView(mContext);
            cancelTv.setText(R.string.jm_cancel);
            cancelTv.setTextColor(mContext.getResources().getColor(R.color.jm_text_hint, null));
            cancelTv.setPadding(padding, padding, padding, padding);
            TextView titleTv = new TextView(mContext);
            titleTv.setText(mTitle);
            titleTv.setTextColor(mContext.getResources().getColor(R.color.jm_text, null));
            titleTv.setGravity(Gravity.CENTER);
            TextView doneTv = new TextView(mContext);
            doneTv.setText(R.string.jm_done);
            doneTv.setTextColor(mContext.getResources().getColor(R.color.jm_blue, null));
            doneTv.setPadding(padding, padding, padding, padding);
            bar.addView(cancelTv);
            // Zero width with weight 1 gives the title all the space left between the two buttons.
            bar.addView(titleTv, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            bar.addView(doneTv);
            root.addView(bar);

            NumberPicker wheel = new NumberPicker(mContext);
            // Blocks the picker's inner text field from taking focus, so values cannot be typed
            // in.
            wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            // With no items the picker keeps its defaults and shows no item strings.
            if (!mItems.isEmpty()) {
                wheel.setMinValue(0);
                // The range 0 to size-1 is set before setDisplayedValues, whose array must cover
                // every value in the range; five items give 0 to 4.
                wheel.setMaxValue(mItems.size() - 1);
                wheel.setDisplayedValues(mItems.toArray(new String[0]));
                // The wheel stops at the first and last item instead of wrapping around.
                wheel.setWrapSelectorWheel(false);
                // Clamps the start position: with five items, 7 becomes 4 and -2 becomes 0.
                wheel.setValue(Math.max(0, Math.min(mCurrentItem, mItems.size() - 1)));
            }
            root.addView(wheel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            dialog.setContentView(root);
            cancelTv.setOnClickListener(v -> dialog.cancel());
            doneTv.setOnClickListener(v -> {
                // With no items there is nothing to choose, and done only closes.
                if (mListener != null && !mItems.isEmpty()) {
                    // The value is used directly as the index into mItems, because the range
                    // starts at 0.
                    int position = wheel.getValue();
                    mListener.onItemClick(mItems.get(position), position);
                }
                dialog.dismiss();
            });
            return dialog;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(String item, int position);
    }
}
