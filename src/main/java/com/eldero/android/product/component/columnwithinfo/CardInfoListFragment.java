/*
 * Shows one category's info items as a pull-to-refresh card list and acts as the view side of
 * ColumnInfoListPresenter. initView reads the category id from the arguments, wires the
 * CardListAdapter, the click and refresh handlers, and builds the loading dialog. On first
 * visibility the fragment shows that dialog, then asks the presenter for cached items and for a
 * refresh. The presenter answers through showLocalList, showRefreshList or showRefreshError, and
 * each of these hides the dialog and chooses between the list and the no-data view. The banner and
 * column callbacks of the shared contract do nothing here.
 */
package com.eldero.android.product.component.columnwithinfo;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.eldero.android.complat.base.BaseLazyFragment;
import com.eldero.android.complat.widget.dialog.JmTipDialog;
import com.eldero.android.product.component.ListIntentMethod;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.databinding.InfolistFragmentBinding;

import java.util.List;

public class CardInfoListFragment extends BaseLazyFragment<ColumnInfoListPresenter, InfolistFragmentBinding> implements ColumnInfoListContract.View{
    /**
     * Arguments key under which newInstance stores the category id and initView reads it back.
     */
    public static final String CATE_ID = "CATE_ID";

    private String cataId;
    private CardListAdapter mListAdapter;
    private JmTipDialog mTipDialog;

    /**
     * The id goes into the fragment arguments, which Android keeps when it re-creates the
     * fragment.
     */
    public static CardInfoListFragment newInstance(String cateId) {
        Bundle args = new Bundle();
        args.putString(CATE_ID, cateId);
        CardInfoListFragment fragment = new CardInfoListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onFirstUserVisible() {
        // Needs initView to have built mTipDialog first. Cached items are requested before the
        // refresh, and both replies replace the adapter's list, so whichever arrives later is the
        // one shown.
        mTipDialog.show();
        binding.nodataExp.setVisibility(View.GONE);
        presenter.queryLocal(cataId);
        presenter.requestRefresh(cataId);
    }

    @Override
    protected void onUserVisible() {
    }

    @Override
    public void onUserInvisible() {

    }

    @Override
    protected InfolistFragmentBinding getBinding(LayoutInflater inflater, ViewGroup container) {
        return InfolistFragmentBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        Bundle args = getArguments();
        if (args != null) {
            // cataId stays null when there are no arguments, and that null is then passed to every
            // presenter query.
            cataId = args.getString(CATE_ID);
        }
        binding.infolist.setCanRefresh(true);
        binding.infolist.setCanLoadMore(false);
        binding.infolist.setAutoLoadMore(false);
        binding.infolist.setBackgroundColor(Color.parseColor("#f2f2f7"));
        mListAdapter = new CardListAdapter(getActivity());
        binding.infolist.setAdapter(mListAdapter);

        binding.infolist.setOnRefreshListener(() -> presenter.requestRefresh(cataId));

        binding.infolist.setOnItemClickListener((parent, view, position, id) -> {
            // 列表
            if (position >= 1) {
                // List positions run one ahead of adapter indices, so position 0 is skipped and
                // position 3 opens item 2. Rows with a null or empty info id are category headers
                // and do nothing when clicked.
                String typeid = mListAdapter.getList().get(position - 1).getInfoId();
                if (typeid == null || "".equals(typeid))  return;
                ListIntentMethod.intentActivity(getActivity(), mListAdapter.getList().get(position - 1), "");
            }
        });

        mTipDialog = new JmTipDialog.Builder(getContext())
                .setIconType(1)
                .setTipWord("加载中")
                .create();

    }

    private void showInfo() {
        // Both show helpers dismiss the loading dialog, so each presenter reply ends the loading
        // state.
        mTipDialog.dismiss();
        binding.nodataExp.setVisibility(View.GONE);
    }

    private void showNodata() {
        mTipDialog.dismiss();
        binding.nodataExp.setVisibility(View.VISIBLE);
    }

    @Override
    public void setPresenter() {
        presenter = new ColumnInfoListPresenter();
    }

    @Override
    public void setColumnList(List<ResourceBean> list) {
        // 未使用
    }

    @Override
    public void hideBannerView() {
        // 未使用
    }

    @Override
    public void showLocalList(List<InfoBean> locallist) {
        showInfo();
        mListAdapter.notifyChanged(locallist);
    }

    @Override
    public void showLocalBanner(List<InfoBean> localbannerlist) {
        // 未使用
    }

    @Override
    public void showEmptyView() {
        // 未使用
    }

    @Override
    public void showRefreshList(List<InfoBean> refreshlist) {
        binding.infolist.onRefreshComplete();
        mListAdapter.notifyChanged(refreshlist);
        // The no-data view is chosen from what the adapter holds after its list is replaced, so an
        // empty refresh result shows it.
        if(mListAdapter.getList() != null && mListAdapter.getList().size() > 0){
            showInfo();
        }else{
            showNodata();
        }
    }

    @Override
    public void showBannerList(List<InfoBean> bannerlist) {
        // 未使用
    }

    @Override
    public void showRefreshError() {
        binding.infolist.onRefreshComplete();
        // On failure the earlier list stays on screen if it has items. The no-data view is shown
        // only when the adapter holds nothing.
        if(mListAdapter.getList() != null && mListAdapter.getList().size() > 0){
            showInfo();
        }else{
            showNodata();
        }
    }

    @Override
    public void toastMessage(String message) {
        // 未使用
    }
}
