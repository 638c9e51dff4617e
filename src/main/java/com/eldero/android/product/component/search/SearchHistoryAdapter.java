/*
 * Shows the search history kept in the base adapter's mInfos, newest first. Single-row
 * notifications animate inserts at the top and removals; deleteAll resets the whole list. The
 * adapter never removes a row by itself: a tap on the cross only reports the row's current
 * position to the DeleteListener, which is expected to call deleteItem.
 */
package com.eldero.android.product.component.search;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.eldero.android.complat.base.BaseHolder;
import com.eldero.android.complat.base.BaseRecyclerViewAdapter;
import com.eldero.android.product.databinding.SearchHistoryItemBinding;

/**
 * Search history rows: a tap searches the keyword again, the cross deletes the row.
 */
public class SearchHistoryAdapter extends BaseRecyclerViewAdapter<SearchHistoryBean> {

    /**
     * Null until set; while it is null, taps on the cross are ignored.
     */
    private DeleteListener deleteListener;

    public interface DeleteListener {
        void onDelete(int position);
    }

    public void setDeleteListener(DeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public SearchHistoryBean getItem(int position) {
        // There is no bounds check, so an out-of-range position throws from the list.
        return mInfos.get(position);
    }

    public void deleteItem(int position) {
        mInfos.remove(position);
        // The rows below shift without being rebound, which is why the click handler reads the
        // live position.
        notifyItemRemoved(position);
    }

    public void deleteAll() {
        mInfos.clear();
        notifyDataSetChanged();
    }

    /** The newest keyword goes on top. */
    public void addItem(SearchHistoryBean bean) {
        // Inserting at 0 with notifyItemInserted moves every other row down one place without
        // rebinding it.
        mInfos.add(0, bean);
        notifyItemInserted(0);
    }

    @Override
    public BaseHolder<SearchHistoryBean> getHolder(ViewBinding viewBinding, int viewType) {
        return new HistoryHolder((SearchHistoryItemBinding) viewBinding);
    }

    @Override
    protected ViewBinding getBinding(LayoutInflater layoutInflater, ViewGroup viewGroup, int viewType) {
        return SearchHistoryItemBinding.inflate(layoutInflater, viewGroup, false);
    }

    private class HistoryHolder extends BaseHolder<SearchHistoryBean> {
        private final SearchHistoryItemBinding binding;

        HistoryHolder(SearchHistoryItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void setData(SearchHistoryBean data, int position) {
            binding.itemHistoryTv.setText(data.getKeyword());
            binding.itemDeleteIv.setOnClickListener(v -> {
                // Reads the position at tap time; the bound position parameter goes stale after
                // inserts or removals above this row.
                int pos = getAdapterPosition();
                // getAdapterPosition returns -1 while a row is being removed, and such taps are
                // dropped.
                if (deleteListener != null && pos >= 0) {
                    deleteListener.onDelete(pos);
                }
            });
        }
    }
}
