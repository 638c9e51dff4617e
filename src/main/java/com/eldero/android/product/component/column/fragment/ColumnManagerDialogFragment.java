/*
 * Shows a full-screen dialog with two lists for one channel: the shown columns in a four-column
 * grid that can be reordered by dragging, and the hidden columns in a vertical list. Tapping a
 * hidden item moves it to the end of the shown list. Tapping a shown item in edit mode moves it to
 * the top of the hidden list; outside edit mode, the tap is reported to OnMineItemClickListener.
 * Each change updates the bean's flag or order id, persists it through the presenter with the
 * channel id, and notifies an optional OnChangedListener. Every delivered list replaces its
 * adapter, and the drag helper is rebuilt for each new shown-list adapter.
 */
package com.eldero.android.product.component.column.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eldero.android.complat.utils.DoubleClickUtils;
import com.eldero.android.complat.utils.ScreenUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.BaseDialogFragment;
import com.eldero.android.product.component.column.ColumnContract;
import com.eldero.android.product.component.column.ColumnPresenter;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.column.adapter.ColumnManagerAdapter;
import com.eldero.android.product.component.column.listener.ItemDragHelperCallback;
import com.eldero.android.product.component.column.listener.OnStartDragListener;
import com.eldero.android.product.databinding.ColumnManageFragmentBinding;

import java.util.ArrayList;
import java.util.List;

public class ColumnManagerDialogFragment extends BaseDialogFragment<ColumnPresenter, ColumnManageFragmentBinding>
        implements ColumnContract.View, OnStartDragListener {

    /**
     * Rebuilt for each new shown-list adapter. onStartDrag uses it, so drags work only after
     * showColumnList has run at least once.
     */
    private ItemTouchHelper itemTouchHelper;
    /**
     * Replaced on every showColumnList call. Both click handlers read this field, so they always
     * act on whichever adapter is current.
     */
    private ColumnManagerAdapter mineAdapter;
    private ColumnManagerAdapter moreAdapter;

    private String channelid;

    private OnMineItemClickListener mOnMineItemClickListener;
    private OnChangedListener mOnChangedListener;

    public static final String CHANNEL_ID = "CHANNEL_ID";

    public static ColumnManagerDialogFragment newInstance(String channelid) {
        Bundle args = new Bundle();
        args.putString(CHANNEL_ID, channelid);
        ColumnManagerDialogFragment fragment = new ColumnManagerDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected ColumnManageFragmentBinding getBinding(LayoutInflater inflater, ViewGroup container) {
        return ColumnManageFragmentBinding.inflate(inflater, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Styling is skipped when there is no dialog or no window yet. Otherwise the window takes
        // the screen width and full height, with no dimming behind it.
        if (this.getDialog() != null) {
            Window window = this.getDialog().getWindow();
            if (window == null) {
                return;
            }
            window.setBackgroundDrawable(null);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            window.setWindowAnimations(R.style.ColumnDialogAnimation);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ScreenUtils.getScreenWidth();
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            params.dimAmount = 0f;
            window.setAttributes(params);
        }
    }

    @Override
    protected void initView() {
        //我的栏目
        binding.mineChannelRv.setLayoutManager(new GridLayoutManager(getActivity(), 4, RecyclerView.VERTICAL, false));
        binding.mineChannelRv.setItemAnimator(new DefaultItemAnimator());
        //发现更多视图
        binding.moreRv.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        binding.moreRv.setItemAnimator(new DefaultItemAnimator());
        //完成底部点击关闭
        binding.managerCloseIv.setOnClickListener(v -> {
            dismiss();
        });
        //点击编辑
        binding.editTv.setOnClickListener(v -> {
            // Both labels are chosen from the edit state before the toggle on the next line.
            // Turning edit mode on therefore shows the edit-mode labels, and turning it off
            // restores the others.
            binding.myColumnHintTv.setText(mineAdapter.isEdit() ? "点击进入栏目" : "拖动排序");
            binding.editTv.setText(mineAdapter.isEdit() ? "编辑" : "完成");
            mineAdapter.setEdit(!mineAdapter.isEdit());
        });
        // Both adapters are created with empty lists before any data arrives, the hidden one
        // first. The hidden-list click handler uses mineAdapter without a null check, so it finds
        // one once initView has run.
        noShowColumnList(new ArrayList<>());
        showColumnList(new ArrayList<>());
    }

    @Override
    protected void initData() {
        Bundle args = getArguments();
        if (args != null) {
            channelid = args.getString(CHANNEL_ID);
        }
        // Two separate requests go out, with flags "0" and "1". The view callbacks below are what
        // install each list.
        presenter.getAllcolInfo(channelid, "0");
        presenter.getAllcolInfo(channelid, "1");
    }

    /**
     * The old helper is detached first so it stops handling touches on the grid, because each new
     * adapter gets a fresh callback and helper. The adapter is also given the callback.
     */
    private void initItemDragHelper() {
        if (itemTouchHelper != null) {
            itemTouchHelper.attachToRecyclerView(null);
        }
        ItemDragHelperCallback callback = new ItemDragHelperCallback(mineAdapter);
        itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(binding.mineChannelRv);
        mineAdapter.setItemDragHelperCallback(callback);
    }

    /**
     * Both methods only flip the adapter's flag, and they do nothing before initView has built it.
     * Unlike the edit button, they leave the hint and button labels unchanged.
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
    public void setPresenter() {
        presenter = new ColumnPresenter();
    }

    /**
     * Replacing the list builds a new adapter that keeps the previous adapter's edit mode, and
     * the drag helper is rebuilt.
     */
    @Override
    public void showColumnList(List<ResourceBean> mineList) {
        boolean wasEdit = mineAdapter != null && mineAdapter.isEdit();
        mineAdapter = new ColumnManagerAdapter(mineList, 0, this);
        mineAdapter.setEdit(wasEdit);
        binding.mineChannelRv.setAdapter(mineAdapter);
        initItemDragHelper();
        mineAdapter.setOnItemClickListener((view, position) -> {
            if (mineAdapter.isEdit()) {
                // A tap that DoubleClickUtils treats as a repeat with the 100 threshold is
                // ignored, so one removal cannot run twice.
                if (DoubleClickUtils.isDoubleClick(100)) {
                    return;
                }
                // At least one shown column must stay. With 2 items, a delete leaves 1; with 1
                // item, the toast appears and nothing changes.
                if (mineAdapter.getItemCount() >= 2) {
                    // The bean is read before delete(position) removes it. It goes to the top of
                    // the hidden list, creating the hidden adapter if none exists, and that list
                    // scrolls to the top. Its order id is left unchanged.
                    ResourceBean deleteColumn = mineAdapter.getList().get(position);
                    deleteColumn.setIsShow("0");
                    if (moreAdapter == null) {
                        List<ResourceBean> beanList = new ArrayList<>();
                        beanList.add(0, deleteColumn);
                        noShowColumnList(beanList);
                    } else {
                        moreAdapter.add(0, deleteColumn);
                    }
                    mineAdapter.delete(position);
                    binding.moreRv.scrollToPosition(0);
                    presenter.updateIsShow(deleteColumn, channelid);
                    if (mOnChangedListener != null) {
                        // The listener receives the position the item had before it was removed.
                        mOnChangedListener.deleteColumn(position);
                    }
                } else {
                    ToastUtils.showShort("至少保留一个栏目");
                }
            } else {
                if (mOnMineItemClickListener != null) {
                    mOnMineItemClickListener.onItemClick(position);
                }
            }
        });
        mineAdapter.setMoveListener((fromPosition, targetpos) -> {
            // Persists the whole shown list in its current order after a drag. The listener gets
            // only the two positions.
            presenter.updateOrderId(mineAdapter.getList(), channelid);
            if (mOnChangedListener != null) {
                mOnChangedListener.moveColumn(fromPosition, targetpos);
            }
        });
    }

    @Override
    public void noShowColumnList(List<ResourceBean> gonelist) {
        // Each call installs a new hidden adapter, so a list delivered later replaces any items
        // moved into the previous one.
        moreAdapter = new ColumnManagerAdapter(gonelist, 1, this);
        binding.moreRv.setAdapter(moreAdapter);
        moreAdapter.setOnItemClickListener((view, position) -> {
            if (DoubleClickUtils.isDoubleClick()) {
                return;
            }
            // A negative position is ignored, as there is no item to read.
            if (position < 0) {
                return;
            }
            ResourceBean addResourceBean = moreAdapter.getList().get(position);
            addResourceBean.setIsShow("1");
            // An empty shown list gives the item order id 0 at index 0. Otherwise it is ordered
            // one past the last item and appended, so three items with a last order id of 5 put it
            // at index 3 with order id 6.
            if (mineAdapter.getItemCount() == 0) {
                addResourceBean.setOrderid(0);
                mineAdapter.add(0, addResourceBean);
            } else {
                addResourceBean.setOrderid(mineAdapter.getList().get(mineAdapter.getItemCount() - 1).getOrderid() + 1);
                mineAdapter.add(mineAdapter.getItemCount(), addResourceBean);
            }
            // The item is removed from the hidden list only after it has been added to the shown
            // one, and only then persisted and reported.
            moreAdapter.delete(position);
            presenter.updateIsShow(addResourceBean, channelid);
            if (mOnChangedListener != null) {
                mOnChangedListener.addColumn(addResourceBean);
            }
        });
    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void showNodataView() {

    }

    @Override
    public void toastMessage(String message) {

    }

    /**
     * Either adapter can call this, since both were given this fragment as their drag listener.
     * The helper is attached only to the shown grid and stays null until showColumnList has run.
     */
    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        itemTouchHelper.startDrag(viewHolder);
    }

    public interface OnMineItemClickListener {
        /**
         * Reports a tap on a shown item only while edit mode is off.
         */
        void onItemClick(int position);
    }

    public void setOnMineItemClickListener(final OnMineItemClickListener listener) {
        mOnMineItemClickListener = listener;
    }

    /**
     * Only one listener is kept. A later call replaces it, and null disables notifications.
     */
    public void setOnChangedListener(OnChangedListener mOnChangedListener) {
        this.mOnChangedListener = mOnChangedListener;
    }

    public interface OnChangedListener {
        /**
         * Each method fires after the presenter update: addColumn with the bean appended to the
         * shown list, deleteColumn with the removed item's former position, and moveColumn with
         * the drag's start and end positions.
         */
        void addColumn(ResourceBean resourceBean);

        void deleteColumn(int position);

        void moveColumn(int fromPosition, int targetpos);
    }

}
