/*
 * Shows a full-width, full-height dialog whose single grid holds both the channel's shown columns
 * and its hidden ones through one ColumnDragAdapter, with dragging handled by an ItemTouchHelper.
 * initView builds the grid, the drag helper and an adapter with two empty lists. initData then
 * reads the channel id and sends two presenter requests, and the showColumnList and
 * noShowColumnList callbacks replace the adapter's two lists. The adapter's add, delete and move
 * callbacks update the bean's visibility flag or order id, persist the change through the
 * presenter with the channel id, and then forward the event to an optional OnChangedListener.
 */
package com.eldero.android.product.component.column.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;

import com.eldero.android.complat.utils.ScreenUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.BaseDialogFragment;
import com.eldero.android.product.component.column.ColumnContract;
import com.eldero.android.product.component.column.ColumnPresenter;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.column.adapter.ColumnDragAdapter;
import com.eldero.android.product.component.column.helper.ItemDragHelperCallback;
import com.eldero.android.product.databinding.ColumnDragDialogFragmentBinding;

import java.util.ArrayList;
import java.util.List;

public class
ColumnDragDialogFragment extends BaseDialogFragment<ColumnPresenter, ColumnDragDialogFragmentBinding>
        implements ColumnContract.View {

    /**
     * Created once in initView with empty lists. Both view callbacks and every adapter listener
     * read it, so it must exist before any list is delivered.
     */
    private ColumnDragAdapter adapter;
    /**
     * Assigned in initData from the arguments. Without arguments it stays null and is passed as
     * null to every presenter call.
     */
    private String channelid;

    private ColumnDragDialogFragment.OnMineItemClickListener mOnMineItemClickListener;
    private OnChangedListener mOnChangedListener;

    public static final String CHANNEL_ID = "CHANNEL_ID";

    /**
     * The channel id travels in the arguments Bundle, so it is still available after the system
     * recreates the fragment.
     */
    public static ColumnDragDialogFragment newInstance(String channelid) {
        Bundle args = new Bundle();
        args.putString(CHANNEL_ID, channelid);
        ColumnDragDialogFragment fragment = new ColumnDragDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected ColumnDragDialogFragmentBinding getBinding(LayoutInflater inflater, ViewGroup container) {
        return ColumnDragDialogFragmentBinding.inflate(inflater, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog() is null when the fragment is not shown as a dialog, and a missing window
        // also skips the styling. Otherwise the window takes the screen width and fills the
        // parent's height, and a dimAmount of 0 leaves the content behind it undimmed.
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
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
        // The span count of 4 must match the full-row value returned by the span lookup below.
        // Changing one without the other leaves rows partly filled.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 4);
        binding.recy.setLayoutManager(layoutManager);
        // The touch helper is attached to the grid before the adapter exists, and it is then
        // passed into the adapter's constructor.
        ItemDragHelperCallback callback = new ItemDragHelperCallback();
        ItemTouchHelper helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(binding.recy);
        adapter = new ColumnDragAdapter(getActivity(), helper, new ArrayList<>(), new ArrayList<>());
        //Adapter 往RecyclerView中设置要在setLayoutManager方法之后
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // view type 1 is a single column cell, other types span the full row
                return adapter.getItemViewType(position) == 1 ? 1 : 4;
            }
        });
        binding.recy.setAdapter(adapter);
        adapter.setOnMyChannelItemClickListener(new ColumnDragAdapter.OnMyChannelItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                if (mOnMineItemClickListener != null) {
                    mOnMineItemClickListener.onItemClick(position);
                }
            }

            @Override
            public void addColumn(ResourceBean resourceBean) {
                // The bean is marked shown and gets the next order id after the last shown item,
                // so a last order id of 7 gives 8. It is then persisted and forwarded.
                resourceBean.setIsShow("1");
                List<ResourceBean> mineList = adapter.getmMyChannelItems();
                // This reads the last element of the current mine list; an empty list gives 1.
                if (mineList.isEmpty()) {
                    resourceBean.setOrderid(1);
                } else {
                    resourceBean.setOrderid(mineList.get(mineList.size() - 1).getOrderid() + 1);
                }
                presenter.updateIsShow(resourceBean, channelid);
                if (mOnChangedListener != null) {
                    mOnChangedListener.addColumn(resourceBean);
                }
            }

            @Override
            public void deleteColumn(int position) {
                // The position must index the current shown list. The removed bean is marked
                // hidden and ordered one past the first hidden item, so a first hidden order id of
                // 3 gives 4. This method does not remove the bean from either list itself.
                List<ResourceBean> mineList = adapter.getmMyChannelItems();
                List<ResourceBean> moreList = adapter.getmOtherChannelItems();
                ResourceBean deleteColumn = mineList.get(position);
                deleteColumn.setIsShow("0");
                if (moreList.size() == 0) {
                    deleteColumn.setOrderid(1);
                } else {
                    deleteColumn.setOrderid(moreList.get(0).getOrderid() + 1);
                }
                presenter.updateIsShow(deleteColumn, channelid);
                if (mOnChangedListener != null) {
                    mOnChangedListener.deleteColumn(position);
                }
            }

            @Override
            public void moveColumn(int fromPosition, int targetpos) {
                // Sends the adapter's whole shown list, in whatever order it holds when this
                // fires, so the presenter receives the new order. The listener gets only the two
                // positions.
                presenter.updateOrderId(adapter.getmMyChannelItems(), channelid);
                if (mOnChangedListener != null) {
                    mOnChangedListener.moveColumn(fromPosition, targetpos);
                }
            }

        });
        //完成底部点击关闭
        binding.managerCloseIv.setOnClickListener(v -> {
            dismiss();
        });
    }

    @Override
    protected void initData() {
        // channelid is set only here. One request goes through getAllcolInfoBack with flag "0" and
        // one through getAllcolInfo with flag "1". The view callbacks below are what place lists
        // into the adapter.
        Bundle args = getArguments();
        if (args != null) {
            channelid = args.getString(CHANNEL_ID);
        }
        presenter.getAllcolInfoBack(channelid, "0");
        presenter.getAllcolInfo(channelid, "1");
    }

    @Override
    public void setPresenter() {
        presenter = new ColumnPresenter();
    }

    @Override
    public void showColumnList(List<ResourceBean> mineList) {
        // Replaces the adapter's shown list. A list arriving before initView has run would fail,
        // because adapter is still null then.
        adapter.setmMyChannelItems(mineList);
    }

    @Override
    public void noShowColumnList(List<ResourceBean> moreList) {
        adapter.setmOtherChannelItems(moreList);
    }

    /**
     * The empty, no-data and message callbacks do nothing, so neither an empty result nor a
     * message is shown to the user.
     */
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
     * 设置点击item监听
     */
    public interface OnMineItemClickListener {
        /**
         * Receives the shown-list position of a tapped item, as passed on from the adapter.
         */
        void onItemClick(int position);
    }

    public void setOnMineItemClickListener(final ColumnDragDialogFragment.OnMineItemClickListener listener) {
        mOnMineItemClickListener = listener;
    }

    /**
     * Only one listener is kept. A later call replaces the earlier one, and null turns the
     * notifications off.
     */
    public void setOnChangedListener(OnChangedListener mOnChangedListener) {
        this.mOnChangedListener = mOnChangedListener;
    }

    /**
     * 新增和删除监听
     */
    public interface OnChangedListener {
        /**
         * Each method is called after the presenter update, with the same bean or positions that
         * the adapter reported.
         */
        void addColumn(ResourceBean resourceBean);

        void deleteColumn(int position);

        void moveColumn(int fromPosition, int targetpos);
    }
}
