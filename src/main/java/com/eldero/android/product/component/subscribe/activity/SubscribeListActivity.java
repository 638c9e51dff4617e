/*
 * Lists subscription categories and, for the selected one, its resources, and lets the user add a
 * resource to their subscriptions. initView builds both adapters, the listeners and the loading
 * dialog that initData then shows, so initView must run first. The presenter delivers results
 * through the View callbacks: the category list goes to showClassList, resources go to
 * showResourceList, and the outcome of an add goes to refreshItem or resetItem. A successful add
 * posts a "subscribe" RxBus event, which SubscribeMyListActivity listens for to reload its list.
 */
package com.eldero.android.product.component.subscribe.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.RxBus;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.dialog.JmTipDialog;
import com.eldero.android.product.component.subscribe.SubscribeContract;
import com.eldero.android.product.component.subscribe.SubscribePresenter;
import com.eldero.android.product.component.subscribe.adapter.SubscribeClassifyAdapter;
import com.eldero.android.product.component.subscribe.adapter.SubscribeListAdapter;
import com.eldero.android.product.component.subscribe.bean.SubscribeClassifyBean;
import com.eldero.android.product.component.subscribe.bean.SubscribeInfoBean;
import com.eldero.android.product.databinding.SubscribeInfolistBinding;

import java.util.List;

public class SubscribeListActivity extends BaseActivity<SubscribePresenter, SubscribeInfolistBinding> implements SubscribeContract.View {

    /**
     * Extra key written by intent() and read back in initView; SubscribeMyListActivity uses the
     * same literal for its own extra.
     */
    private static final String LOGID_ID = "LOGID_ID";
    private SubscribeClassifyAdapter classAdapter;
    private SubscribeListAdapter listAdapter;
    private JmTipDialog mTipDialog;
    /**
     * Index of the highlighted category in classAdapter; showClassList resets it to 0 whenever a
     * new category list arrives.
     */
    private int choicePoi = 0;
    private String loginId;

    public static void intent(Activity activity, String login) {
        Intent intent = new Intent();
        intent.putExtra(LOGID_ID, login);
        intent.setClass(activity, SubscribeListActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected SubscribeInfolistBinding getBinding(LayoutInflater inflater) {
        return SubscribeInfolistBinding.inflate(inflater);
    }

    @Override
    protected void initView() {
        // If the extra is missing this is null, and it is passed unchanged to
        // presenter.requstAddCates.
        loginId = getIntent().getStringExtra(LOGID_ID);

        classAdapter = new SubscribeClassifyAdapter(this);
        binding.subscribeClassifyListview.setAdapter(classAdapter);

        binding.subscribeInfoListview.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        binding.subscribeInfoListview.setItemAnimator(new DefaultItemAnimator());
        listAdapter = new SubscribeListAdapter();
        binding.subscribeInfoListview.setAdapter(listAdapter);

        // A category click only calls queryBookcates, whereas showClassList calls both
        // queryBookcates and requestBookcates for the first category.
        binding.subscribeClassifyListview.setOnItemClickListener((parent, view, position, id) -> {
            choicePoi = position;
            presenter.queryBookcates(classAdapter.getClassList().get(choicePoi).getClassid());
            classAdapter.notifyChangeItem(choicePoi);
        });

        // The row position is forwarded so the presenter's answer through refreshItem or resetItem
        // can update that same row.
        listAdapter.setListener(new SubscribeListAdapter.ListItemListener() {
            @Override
            public void OnAddBtnClick(String resourceId, int type, int position) {
                presenter.requstAddCates(resourceId, loginId, type, position);
            }

            @Override
            public void OnItemClickListener(View view, int position) {

            }
        });

        binding.topToolbar.setOnLeftClickListener(this::onBackPressed);

        mTipDialog = new JmTipDialog.Builder(this)
                .setIconType(1)
                .setTipWord("加载中")
                .create();
    }

    @Override
    protected void initData() {
        // The dialog shown here is closed by showResourceList or showErrorView, whichever callback
        // arrives.
        mTipDialog.show();

        presenter.querySubClassify();

        presenter.requestSubClassify();
    }

    @Override
    public void setPresenter() {
        presenter = new SubscribePresenter();
    }

    @Override
    public void showClassList(List<SubscribeClassifyBean> list) {
        // The first category is selected by default: with three categories, index 0 is highlighted
        // and its classid is queried and requested.
        choicePoi = 0;
        if (list != null && list.size() > 0) {
            classAdapter.notifyChanged(list, choicePoi);
            presenter.queryBookcates(list.get(choicePoi).getClassid());
            presenter.requestBookcates(list.get(choicePoi).getClassid());
        }

        // Runs for empty and non-empty lists alike, so the loading dialog always closes and the
        // no-data view reflects whatever classAdapter now holds.
        showErrorView();
    }

    @Override
    public void showMyList(List<SubscribeInfoBean> list) {
    }

    @Override
    public void showResourceList(List<SubscribeInfoBean> list) {
        mTipDialog.dismiss();
        listAdapter.changeList(list);
    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void showErrorView() {
        mTipDialog.dismiss();
        // The no-data view depends on the number of categories, not on the number of resources.
        if (classAdapter.getClassList().size() > 0) {
            binding.nodataExp.setVisibility(View.GONE);
        } else {
            binding.nodataExp.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void refreshItem(int position, int type) {
        listAdapter.changeItem(position, type);
        // Tells any "subscribe" subscriber, such as SubscribeMyListActivity, to re-query its
        // subscribed list.
        RxBus.getInstance().post("subscribe", null);
    }

    @Override
    public void resetItem(int position, int type) {
        listAdapter.reserItem(position, type);
    }

    @Override
    public void toastMessage(String message) {

    }

    @Override
    public void showErrorMessage(String msg) {
        ToastUtils.showShort(msg);
    }
}
