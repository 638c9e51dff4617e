/*
 * Manages a channel's columns as two lists: a four-column grid of shown columns and a vertical
 * list of hidden ones. In the shown grid, items can be dragged to reorder and, in edit mode,
 * tapped to hide. Tapping a hidden item appends it to the grid. initData reads the channel id and
 * makes two presenter requests, "0" and "1", while showColumnList and noShowColumnList each build
 * their own adapter. Each hide, show or move is saved through the presenter against channelid and
 * reported to the optional OnChangedListener, so a host can mirror the change in the same order.
 */
package com.eldero.android.product.component.column.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eldero.android.complat.base.BaseFragment;
import com.eldero.android.complat.utils.DoubleClickUtils;
import com.eldero.android.product.component.column.ColumnContract;
import com.eldero.android.product.component.column.ColumnPresenter;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.column.adapter.ColumnManagerAdapter;
import com.eldero.android.product.component.column.listener.ItemDragHelperCallback;
import com.eldero.android.product.component.column.listener.OnStartDragListener;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.databinding.ColumnManageFragmentBinding;

import java.util.ArrayList;
import java.util.List;

public class ColumnManagerFragment extends BaseFragment<ColumnPresenter, ColumnManageFragmentBinding> implements ColumnContract.View, OnStartDragListener {


    /**
     * Read from the arguments in initData and passed to every presenter call; it stays null when
     * no arguments were set.
     */
    private String channelid;
    /**
     * Created in initItemDragHelper once the shown list arrives, so onStartDrag depends on
     * showColumnList having run first.
     */
    private ItemTouchHelper itemTouchHelper;
    private ColumnManagerAdapter mineAdapter;
    /**
     * Stays null until noShowColumnList runs; the hide branch in showColumnList builds it through
     * that method if needed.
     */
    private ColumnManagerAdapter moreAdapter;
    private OnMineItemClickListener mOnMineItemClickListener;
    private OnChangedListener mOnChangedListener;

    public static final String CHANNEL_ID = "CHANNEL_ID";

    public static ColumnManagerFragment newInstance(String channelid) {
        Bundle bundle = new Bundle();
        bundle.putString(CHANNEL_ID, channelid);
        ColumnManagerFragment fragment = new ColumnManagerFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setPresenter() {
        presenter = new ColumnPresenter();

    }

    @Override
    protected ColumnManageFragmentBinding getBinding(LayoutInflater inflater, ViewGroup container) {
        return ColumnManageFragmentBinding.inflate(inflater, container, false);
    }

    @Override
    public void showColumnList(List<ResourceBean> list) {
        // Type 0 marks the shown list; this fragment is the drag starter, and the adapter is
        // rebuilt on every call.
        mineAdapter = new ColumnManagerAdapter(list, 0,this);
        binding.mineChannelRv.setAdapter(mineAdapter);
        // Must follow the assignment above because the drag helper wraps the current mineAdapter.
        initItemDragHelper();

        mineAdapter.setOnItemClickListener((view, position) -> {
            if (mineAdapter.isEdit()) {
                // Columns before BaseConfig.CANDELETECOLUMNNUM cannot be hidden; with a value of
                // 2, taps on positions 0 and 1 do nothing in edit mode.
                if (position >= BaseConfig.CANDELETECOLUMNNUM) {
                    ResourceBean myChannelItem = mineAdapter.getList().get(position);
                    myChannelItem.setIsShow("0");
                    // Without a hidden-list adapter yet, a one-item list is passed to
                    // noShowColumnList so the adapter and its tap handler are created together.
                    if (moreAdapter == null) {
                        List<ResourceBean > moreList = new ArrayList<>();
                        moreList.add(0,myChannelItem);
                        noShowColumnList(moreList);
                    } else {
                        moreAdapter.add(0, myChannelItem);
                    }
                    // Removal comes after the item was read and placed in the other list, since
                    // position refers to the list before deletion.
                    mineAdapter.delete(position);
                    binding.moreRv.scrollToPosition(0);
                    presenter.updateIsShow(myChannelItem, channelid);
                    if (mOnChangedListener != null) {//通知intent的频道发生变化
                        // The index sent is the removed one, so the listener must drop the same
                        // index on its side.
                        mOnChangedListener.deleteColumn(position);
                    }
                }
            } else if (mOnMineItemClickListener != null) {
                mOnMineItemClickListener.onItemClick(position);
            }
        });
        mineAdapter.setMoveListener((oldPosition, newPosition) -> {
            // The whole reordered list goes to the presenter so every item's order can be written
            // again, not just the two positions.
            presenter.updateOrderId(mineAdapter.getList(), channelid);
            if (mOnChangedListener != null) {//通知intent的频道发生变化
                mOnChangedListener.moveColumn(oldPosition, newPosition);
            }
        });

    }

    @Override
    public void noShowColumnList(List<ResourceBean> list) {
        // Type 1 marks the hidden list; this handler moves a tapped item to the end of the shown
        // grid.
        moreAdapter = new ColumnManagerAdapter(list, 1,this);
        binding.moreRv.setAdapter(moreAdapter);
        moreAdapter.setOnItemClickListener((view, position) -> {
            //防止双击过快
            if (DoubleClickUtils.isDoubleClick() || position < 0) {
                return;
            }
            //添加到频道
            //添加到最后一个
            ResourceBean moreChannelItem = moreAdapter.getList().get(position);
            moreChannelItem.setIsShow("1");
            // The new order id is one past the current last shown item, e.g. a last order id of 7
            // gives 8.
            ResourceBean lastColumnItem = mineAdapter.getList().get(mineAdapter.getItemCount() - 1);
            moreChannelItem.setOrderid(lastColumnItem.getOrderid()+1);
            // Inserting at getItemCount() appends, matching the order id chosen above.
            mineAdapter.add(mineAdapter.getItemCount(), moreChannelItem);
            moreAdapter.delete(position);
            presenter.updateIsShow(moreChannelItem, channelid);
            if (mOnChangedListener != null) {
                mOnChangedListener.addColumn(moreChannelItem);
            }
        });
    }

    @Override
    protected void initView(View view) {
        // Shown columns use a four-wide vertical grid, hidden ones a plain vertical list.
        binding.mineChannelRv.setLayoutManager(new GridLayoutManager(getActivity(), 4, RecyclerView.VERTICAL, false));
        binding.mineChannelRv.setItemAnimator(new DefaultItemAnimator());
        binding.moreRv.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL,
                false));
        binding.moreRv.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            channelid = bundle.getString(CHANNEL_ID);
        }
        // Both lists are requested; each answer fills its own adapter.
        presenter.getAllcolInfo(channelid, "0");
        presenter.getAllcolInfo(channelid, "1");
    }

    private void initItemDragHelper() {
        ItemDragHelperCallback helperCallback = new ItemDragHelperCallback(mineAdapter);
        itemTouchHelper = new ItemTouchHelper(helperCallback);
        itemTouchHelper.attachToRecyclerView(binding.mineChannelRv);
        // The adapter gets the same callback the ItemTouchHelper uses.
        mineAdapter.setItemDragHelperCallback(helperCallback);
    }

    /**
     * Does nothing until the shown list has loaded, because the adapter does not exist before
     * then.
     */
    public void startEditMode() {
        if (mineAdapter != null) {
            mineAdapter.setEdit(true);
        }
    }

    public void finishEditMode() {
        if (mineAdapter != null) {
            mineAdapter.setEdit(false);
        }
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        itemTouchHelper.startDrag(viewHolder);
    }

    public void setOnMineItemClickListener(OnMineItemClickListener listener) {
        mOnMineItemClickListener = listener;
    }

    public void setOnChangedListener(OnChangedListener listener) {
        mOnChangedListener = listener;
    }

    @Override
    public void toastMessage(String message) {

    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void showNodataView() {

    }

    /**
     * Called only outside edit mode with the tapped index in the shown list.
     */
    public interface OnMineItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Host hook that receives each change after it is applied to the adapters and sent to the
     * presenter.
     */
    public interface OnChangedListener {
        /**
         * 删除我的频道
         */
        void deleteColumn(int position);

        /**
         * 移动我的频道
         */
        void moveColumn(int starPositon, int endPositon);

        /**
         * 添加我的频道
         */
        void addColumn(ResourceBean itemEntity);
    }
}
