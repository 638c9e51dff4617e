/*
 * Search screen that switches one RecyclerView between two states tracked by flag: 0 shows the
 * hot-search tags with the history list, 1 shows app and information results. A typed keyword, a
 * history tap or a hot-tag tap each reset page to 1, show the loading dialog and call
 * presenter.requestRefresh. The results come back through showSearch, which switches to state 1.
 * Back, from the icon or the system key, goes from state 1 to state 0 by rebuilding the hot-search
 * row and reloading history, and finishes the activity from state 0.
 */
package com.eldero.android.product.component.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.dialog.JmTipDialog;
import com.eldero.android.product.R;
import com.eldero.android.product.databinding.SearchInfolistBinding;

import java.util.List;
import java.util.Objects;

public class SearchActivity extends BaseActivity<SearchPresenter, SearchInfolistBinding> implements SearchContract.View{
    SearchInfoAdapter infoAdapter;
    SearchAppAdapter appAdapter;
    private SearchHistoryAdapter mHistoryAdapter;

    DelegateAdapter delegateAdapter;
    private HotSearchAdapter hotSearchAdapter;

    private JmTipDialog mTipDialog;

    /**
     * Every search here resets page to 1 and asks for 9999 rows, so results arrive in one request
     * and no later page is requested.
     */
    protected int page = 1;
    private int pageSize = 9999;
    private int flag = 0;//判断是搜索界面还是热门界面
    private String keyword = "";

    @Override
    protected SearchInfolistBinding getBinding(@NonNull LayoutInflater inflater) {
        return SearchInfolistBinding.inflate(inflater);
    }

    /**
     * 描述 初始化view
     */
    @Override
    protected void initView() {
        binding.searchTv.setOnClickListener(v -> {
            search_txtClick();
        });
        binding.searchEt.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {// 判断是否为键盘上的“搜索”键
                search_txtClick();
                return true;
            }
            return false;
        });
        mTipDialog = new JmTipDialog.Builder(this)
                .setIconType(1)
                .setTipWord(getString(R.string.pull_doing_end_refresh))
                .create(true);
        // Shown at start and closed in showHotSearch when the hot-search list arrives.
        mTipDialog.show();

        VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        binding.infoRv.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        binding.infoRv.setRecycledViewPool(viewPool);
        // Lets the shared pool keep up to ten recycled holders of view type 0.
        viewPool.setMaxRecycledViews(0,10);

        delegateAdapter = new DelegateAdapter(layoutManager,true);
        hotSearchAdapter = new HotSearchAdapter();
        appAdapter = new SearchAppAdapter();
        infoAdapter = new SearchInfoAdapter();

        // Initial state 0: the hot-search row is the only entry in the list.
        delegateAdapter.addAdapter(hotSearchAdapter);

        binding.infoRv.setAdapter(delegateAdapter);

        //展示历史记录
        binding.searchHistoryRv.setLayoutManager(new LinearLayoutManager(this,RecyclerView.VERTICAL,false));
        binding.searchHistoryRv.setItemAnimator(new DefaultItemAnimator());
        mHistoryAdapter = new SearchHistoryAdapter();
        binding.searchHistoryRv.setAdapter(mHistoryAdapter);

        binding.searchBackIv.setOnClickListener(v -> {
            if (flag == 1) {
                // Clearing first drops the result adapters so that only the hot row remains.
                // setAdapter is called again so the RecyclerView picks up the rebuilt list.
                delegateAdapter.clear();
                delegateAdapter.addAdapter(hotSearchAdapter);
                binding.infoRv.setAdapter(delegateAdapter);
                presenter.queryHistory();
                binding.searchHistoryRv.setVisibility(View.VISIBLE);
                flag = 0;
            } else {
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Same state switch as the back icon, so the system back key and the icon behave alike.
        if (flag == 1) {
            delegateAdapter.clear();
            delegateAdapter.addAdapter(hotSearchAdapter);
            binding.infoRv.setAdapter(delegateAdapter);
            presenter.queryHistory();
            binding.searchHistoryRv.setVisibility(View.VISIBLE);
            flag = 0;
        } else {
            finish();
        }
    }

    /**
     * 描述 初始化数据
     */
    @Override
    protected void initData() {
        presenter.queryHistory();//展示搜索历史

        //加载热门搜索
        presenter.requestHotSearch();

        //历史记录删除和点击事件
        mHistoryAdapter.setDeleteListener(position -> {
            // Reads the item before deleteItem removes it, because after removal the same position
            // points at the next entry or past the end.
            presenter.deleteHistory(mHistoryAdapter.getItem(position));
            mHistoryAdapter.deleteItem(position);
            // Deleting the last entry switches the screen to the empty-history hint.
            if (mHistoryAdapter.getItemCount() > 0) {
                binding.historyLl.setVisibility(View.VISIBLE);
                binding.pleaseMessage.setVisibility(View.GONE);
            } else {
                showEmptyHistory();
            }
        });
        mHistoryAdapter.setOnItemClickListener((data, position) -> {
            keyword = ((SearchHistoryBean) data).getKeyword();
            binding.searchEt.setText(keyword);
            page = 1;
            if (mTipDialog != null) {
                mTipDialog.show();
            }
            // A history tap does not save the keyword again, unlike a hot-tag tap or a typed
            // search.
            presenter.requestRefresh(keyword, page, pageSize);
        });
        binding.searchEt.setOnDeleteListener(() -> {

        });
        binding.clearHistoryTv.setOnClickListener(v -> {
            presenter.deleteAllHistory();
            mHistoryAdapter.deleteAll();
        });

        hotSearchAdapter.setOnClick(content -> {
            keyword = content;
            binding.searchEt.setText(keyword);
            page = 1;
            if (mTipDialog != null) {
                mTipDialog.show();
            }
            presenter.requestRefresh(keyword, page, pageSize);
            presenter.saveHistory(keyword);
        });
    }

    private void search_txtClick() {
        ((InputMethodManager)(SearchActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE))).hideSoftInputFromWindow(binding.searchEt.getWindowToken(), 0);
        // requireNonNull fails fast if the field has no Editable. The text is trimmed, so input
        // made only of spaces counts as empty and shows search_toast_one.
        keyword = Objects.requireNonNull(binding.searchEt.getText()).toString().trim();
        if (!"".equals(keyword)) {
            keyword = keyword.trim();
            if (!"".equals(keyword)) {
                page = 1;
                if (mTipDialog != null) {
                    mTipDialog.show();
                }
                // The keyword is saved before the request, so it enters history even if the search
                // then fails.
                presenter.saveHistory(keyword);
                presenter.requestRefresh(keyword, page, pageSize);
            } else {
                ToastUtils.showShort(R.string.search_toast_two);
            }

        } else {
            ToastUtils.showShort(R.string.search_toast_one);
        }
    }


    @Override
    public void toastMessage(@NonNull String msg) {

    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void showHotSearch(@NonNull List<String> list) {
        if (mTipDialog != null)
            mTipDialog.cancel();
        hotSearchAdapter.setData(list);
    }

    /**
     * 初始化presenter
     */
    @Override
    public void setPresenter() {
        presenter = new SearchPresenter();
    }

    @Override
    public void showSearch(@NonNull SearchBean searchBean) {
        // The result state is rebuilt each time: the old adapters are dropped, then app results
        // are added ahead of information results, which fixes their order on screen.
        delegateAdapter.clear();
        flag = 1;
        binding.historyLl.setVisibility(View.GONE);
        binding.line.setVisibility(View.VISIBLE);
        binding.pleaseMessage.setVisibility(View.GONE);
        appAdapter.setData(searchBean.getApplist());
        infoAdapter.setData(searchBean.getInfo());
        delegateAdapter.addAdapter(appAdapter);
        delegateAdapter.addAdapter(infoAdapter);
        binding.infoRv.setAdapter(delegateAdapter);
        if (mTipDialog != null) {
            mTipDialog.cancel();
        }
    }

    //展示历史记录
    @Override
    public void showHistory(List<SearchHistoryBean> objects) {
        // Refills the history list and shows its block, hiding the empty hint and the divider
        // line.
        mHistoryAdapter.notifyRefresh(objects);
        binding.historyLl.setVisibility(View.VISIBLE);
        binding.line.setVisibility(View.GONE);
        binding.pleaseMessage.setVisibility(View.GONE);
    }

    //展示空的历史记录
    @Override
    public void showEmptyHistory() {
        binding.historyLl.setVisibility(View.GONE);
        binding.line.setVisibility(View.GONE);
        binding.pleaseMessage.setVisibility(View.VISIBLE);
    }

    //添加一个历史纪录
    @Override
    public void addHistory(SearchHistoryBean searchHistoryBean) {
        mHistoryAdapter.addItem(searchHistoryBean);
    }
}
