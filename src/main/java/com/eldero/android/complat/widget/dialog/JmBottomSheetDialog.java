/*
 * Builder collects a title, item strings and a listener. create inflates the sheet layout, shows
 * or hides the title and its divider, and fills a RecyclerView through an inner adapter that reads
 * the Builder's own item list. A row tap goes from the holder to a row callback, which looks the
 * text up by position, hands text and position to the item listener if one is set, and dismisses
 * the sheet. The cancel button calls cancel instead, so no item is reported. The adapter picks one
 * of three row layouts so that the rounded corners fall on the right rows.
 */
package com.eldero.android.complat.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eldero.android.complat.databinding.JmBottomSheetDialogBinding;
import com.eldero.android.complat.databinding.JmBottomSheetItemBinding;
import com.eldero.android.complat.databinding.JmBottomSheetItemBottomBinding;
import com.eldero.android.complat.databinding.JmBottomSheetItemSingleBinding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Action sheet at the bottom of the screen: an optional title, one row per item and a cancel
 * button. Choosing a row reports its text and position and closes the sheet. Built only through
 * Builder.
 */
public class JmBottomSheetDialog extends JmBottomDialog {

    private JmBottomSheetDialog(Context context) {
        super(context);
    }

    public static class Builder {

        private final Context mContext;
        private CharSequence mTitle;
        /**
         * Items accumulate across addItems calls in the order given. The adapter keeps no copy and
         * reads this list directly.
         */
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
         * A null array adds nothing, leaving only the cancel button.
         */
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

        public JmBottomSheetDialog create() {
            JmBottomSheetDialog dialog = new JmBottomSheetDialog(mContext);
            JmBottomSheetDialogBinding binding = JmBottomSheetDialogBinding.inflate(LayoutInflater.from(mContext));
            dialog.setContentView(binding.getRoot());

            // TextUtils.isEmpty treats both null and "" as no title, and GONE then takes the title
            // view out of the layout.
            boolean hasTitle = !TextUtils.isEmpty(mTitle);
            binding.dialogTilteTv.setText(mTitle);
            binding.dialogTilteTv.setVisibility(hasTitle ? View.VISIBLE : View.GONE);
            // The divider between title and rows shows only when both exist; a title with zero
            // items shows no divider.
            binding.dialogLineView.setVisibility(hasTitle && !mItems.isEmpty() ? View.VISIBLE : View.GONE);
            binding.dialogListRv.setLayoutManager(new LinearLayoutManager(mContext));
            binding.dialogListRv.setAdapter(new ItemAdapter(hasTitle, position -> {
                if (mListener != null) {
                    // The position comes from the holder at tap time, so it indexes the same list
                    // the rows were drawn from.
                    mListener.onItemClick(mItems.get(position), position);
                }
                // Dismissed whether or not a listener was set.
                dialog.dismiss();
            }));
            // Uses cancel rather than dismiss, so any cancel listener set on the dialog also runs.
            binding.dialogCancelBtn.setOnClickListener(v -> dialog.cancel());
            return dialog;
        }

        /**
         * Lets the adapter report a tapped position without knowing about the item listener or the
         * dialog.
         */
        private interface OnRowClickListener {
            void onRowClick(int position);
        }

        /**
         * The last row rounds the bottom corners, and a lone row without a title rounds all four.
         */
        private class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.Holder> {

            private static final int TYPE_ITEM = 0;
            private static final int TYPE_BOTTOM = 1;
            private static final int TYPE_SINGLE = 2;

            private final boolean hasTitle;
            private final OnRowClickListener rowClickListener;

            ItemAdapter(boolean hasTitle, OnRowClickListener rowClickListener) {
                this.hasTitle = hasTitle;
                this.rowClickListener = rowClickListener;
            }

            @Override
            public int getItemViewType(int position) {
                // Only the last position gets a special type. Three items with a title give ITEM,
                // ITEM, BOTTOM. One item without a title gives SINGLE. One item with a title gives
                // BOTTOM, because the title sits above it.
                if (position == mItems.size() - 1) {
                    return !hasTitle && mItems.size() == 1 ? TYPE_SINGLE : TYPE_BOTTOM;
                }
                return TYPE_ITEM;
            }

            @NonNull
            @Override
            public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                // Each type inflates its own row layout, but all three expose a bottomSheetItemTv,
                // which the holder keeps for binding.
                if (viewType == TYPE_SINGLE) {
                    JmBottomSheetItemSingleBinding b = JmBottomSheetItemSingleBinding.inflate(inflater, parent, false);
                    return new Holder(b.getRoot(), b.bottomSheetItemTv);
                } else if (viewType == TYPE_BOTTOM) {
                    JmBottomSheetItemBottomBinding b = JmBottomSheetItemBottomBinding.inflate(inflater, parent, false);
                    return new Holder(b.getRoot(), b.bottomSheetItemTv);
                }
                JmBottomSheetItemBinding b = JmBottomSheetItemBinding.inflate(inflater, parent, false);
                return new Holder(b.getRoot(), b.bottomSheetItemTv);
            }

            @Override
            public void onBindViewHolder(@NonNull Holder holder, int position) {
                holder.textView.setText(mItems.get(position));
                // getAdapterPosition is read inside the click instead of capturing position, so a
                // recycled holder reports the place it holds now.
                holder.itemView.setOnClickListener(v -> rowClickListener.onRowClick(holder.getAdapterPosition()));
            }

            @Override
            public int getItemCount() {
                return mItems.size();
            }

            class Holder extends RecyclerView.ViewHolder {
                final TextView textView;

                Holder(View itemView, TextView textView) {
                    super(itemView);
                    this.textView = textView;
                }
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(String item, int position);
    }
}
