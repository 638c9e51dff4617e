/*
 * Base RecyclerView adapter that holds the item list, inflates each row from the layout id a
 * subclass returns for the view type, and leaves filling the row to bindData. The last position is
 * reported as view type 1 and all others as 0, so a subclass can give the last row its own layout.
 * After each bind it attaches click and long-click handlers that forward the holder's current
 * position to one registered listener. Holders cache the views they look up by id.
 */
package com.tordevia.jnqrcodepay.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseRecycleAdapter<T> extends RecyclerView.Adapter<BaseRecycleAdapter.BaseViewHolder> {

    /**
     * The list is held by reference, so addData and removeAll change the caller's list, and any
     * subclass field pointing at the same list sees those changes.
     */
    protected List<T> list;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
        void onItemLongClick(View view, int position);
    }

    public BaseRecycleAdapter(List<T> list) {
        this.list = list;
    }

    /**
     * 获取ItemView的布局
     */
    public abstract int getLayoutId(int viewType);

    /**
     * 绑定数据
     */
    protected abstract void bindData(BaseViewHolder holder, int position);


    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        bindData(holder, position);
        // Handlers are attached after bindData, so when a listener is registered they replace any
        // click listener that bindData put on itemView.
        setOnItemListener(holder);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * 处理多种类型时返回不同类型的值
     * @param position
     * @return
     */
    @Override
    public int getItemViewType(int position) {

        // With 4 items, position 3 gives 1 and positions 0 to 2 give 0. With a single item,
        // position 0 is type 1.
        return position == list.size() - 1 ? 1 : 0;
    }

    public static class BaseViewHolder extends RecyclerView.ViewHolder {

        /**
         * Once a view is found it is reused. An id that findViewById cannot resolve is stored as
         * null and looked up again on the next call.
         */
        private Map<Integer, View> mViewMap = new HashMap<>();

        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        public View getView(int id){
            View view = mViewMap.get(id);
            if(view == null){
                view = itemView.findViewById(id);
                mViewMap.put(id, view);
            }

            return view;
        }

        /**
         * A view that is not a TextView is left unchanged.
         */
        public void setItemText(View itemView, String text) {
            if (itemView instanceof TextView) {
                TextView tv = (TextView) itemView;
                tv.setText(text);
            }
        }
    }


    protected void setOnItemListener(final RecyclerView.ViewHolder holder) {
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The position is read when the click happens rather than captured at bind, so
                    // it follows the row if it moves.
                    int position = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.itemView, position);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View v) {
                    int position = holder.getLayoutPosition();
                    mOnItemClickListener.onItemLongClick(holder.itemView, position);
                    // Returning true consumes the long press, so no ordinary click follows it.
                    return true;
                }

            });
        }
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Appends each element of data to the held list, clearing it first when clearBefore is true,
     * then redraws all rows. An empty data with clearBefore false only triggers the redraw.
     */
    public void addData(List<T> data, boolean clearBefore) {
        if(clearBefore) {
            list.clear();
        }

        for (T t : data) {
            list.add(t);
        }

        notifyDataSetChanged();
    }

    public void removeAll() {
        list.clear();

        notifyDataSetChanged();
    }

}
