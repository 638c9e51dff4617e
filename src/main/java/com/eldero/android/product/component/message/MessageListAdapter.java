/*
 * Binds Message rows into a RecyclerView whose items are SwipeLayouts, using one of two row
 * layouts chosen once by the type passed to the constructor. Lists arrive through notifyRefresh,
 * which replaces the data, and through notifyMore, which appends a further page; after either call
 * every row is redrawn. Each view holder forwards taps to the single OnItemClickListener, and user
 * rows also forward delete taps. The holder passes the message and the position it was bound at.
 */
package com.eldero.android.product.component.message;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.eldero.android.product.R;

import java.util.ArrayList;
import java.util.List;

public class MessageListAdapter extends RecyclerSwipeAdapter<RecyclerView.ViewHolder> {

    /**
     * 0 selects the user row layout and holder for every row; any other value selects the system
     * ones.
     */
    private int mType;
    private List<Message> mInfos = new ArrayList<>();
    /**
     * Handed to each holder when it is created, so setOnItemClickListener must be called before
     * the first rows are laid out; otherwise those holders keep null and ignore taps.
     */
    private OnItemClickListener mOnItemClickListener = null;

    public MessageListAdapter(int type) {
        this.mType = type;
    }

    public interface OnItemClickListener {
        void onTtemDelete(Message data, int position);

        void onItemClick(Message data, int position);
    }

    public void notifyRefresh(List<Message> infos) {
        // Keeps the given list itself, so later notifyMore calls append into the caller's list as
        // well.
        mInfos = infos;
        this.notifyDataSetChanged();
    }

    public void notifyMore(List<Message> infos) {
        mInfos.addAll(infos);
        this.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.message_item_user, parent, false);
            return new UserViewHolder(view, mOnItemClickListener);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.message_item_system, parent, false);
            return new SystemViewHolder(view, mOnItemClickListener);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Lets the swipe library's item manager track the open or closed swipe state by position,
        // using the layout id from getSwipeLayoutResourceId, so a recycled row does not show
        // another row's swipe state.
        mItemManger.bindView(viewHolder.itemView, position);
        if (viewHolder instanceof UserViewHolder) {
            ((UserViewHolder) viewHolder).setData(mInfos.get(position), position);
        } else if (viewHolder instanceof SystemViewHolder) {
            ((SystemViewHolder) viewHolder).setData(mInfos.get(position), position);
        }
    }

    @Override
    public int getItemCount() {
        return mInfos.size();
    }

    public List<Message> getInfos() {
        return mInfos;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.message_swipe;
    }

    private static class SystemViewHolder extends RecyclerView.ViewHolder {

        private TextView msgTitleTv, msgSourceTv, msgTimeTv, msgDetailTv;
        private SwipeLayout swipeLayout;
        private OnItemClickListener mOnItemClickListener;

        public SystemViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView);
            this.mOnItemClickListener = listener;
            swipeLayout = itemView.findViewById(R.id.message_swipe);
            msgTitleTv = itemView.findViewById(R.id.message_title_tv);
            msgSourceTv = itemView.findViewById(R.id.message_source_tv);
            msgTimeTv = itemView.findViewById(R.id.message_time_tv);
            msgDetailTv = itemView.findViewById(R.id.message_detail_tv);
        }

        public void setData(final Message data, final int position) {
            // System rows can never be swiped, so they expose no delete action.
            swipeLayout.setSwipeEnabled(false);
            msgTitleTv.setText(data.getMsgTitle());
            msgSourceTv.setText(data.getSource());
            msgTimeTv.setText(data.getTime());
            // Only the detail view reports taps, not the whole row.
            msgDetailTv.setOnClickListener(v -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(data, position);
                }
            });
        }
    }


    private static class UserViewHolder extends RecyclerView.ViewHolder {

        private TextView msgTypeTv, msgTitleTv, msgSubtxtTv;
        private SwipeLayout swipeLayout;
        private ImageView deleteIv;
        private OnItemClickListener mOnItemClickListener;

        public UserViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView);
            this.mOnItemClickListener = listener;
            swipeLayout = itemView.findViewById(R.id.message_swipe);
            deleteIv = itemView.findViewById(R.id.message_delete_iv);
            msgTypeTv = itemView.findViewById(R.id.message_type_tv);
            msgTitleTv = itemView.findViewById(R.id.message_title_tv);
            msgSubtxtTv = itemView.findViewById(R.id.message_subtxt_tv);
        }

        public void setData(final Message data, int position) {
            msgTypeTv.setText(data.getMsgType());
            msgTitleTv.setText(data.getMsgTitle());
            msgSubtxtTv.setText(data.getMsgContent());

            // Rows with pushType 1 cannot be swiped open to reach the delete icon; MessageParser
            // uses 1 when the server omits pushType.
            swipeLayout.setSwipeEnabled(data.getPushType() != 1);
            // The listener goes on the surface view, the front layer of the SwipeLayout, so a tap
            // on the visible row reports onItemClick while the hidden delete icon handles
            // deletion.
            swipeLayout.getSurfaceView().setOnClickListener(v -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(data, position);
                }
            });

            deleteIv.setOnClickListener(v -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onTtemDelete(data, position);
                }
            });
        }
    }

}
