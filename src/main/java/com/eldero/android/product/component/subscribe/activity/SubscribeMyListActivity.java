/*
 * Shows the user's subscribed resources and lets them open, pin, unpin or unsubscribe each one.
 * initData calls queryMycates and requestBookcates(""). A non-empty showResourceList then triggers
 * requestMyCateslist(loginId), whose result fills the adapter in showMyList. A long press stores
 * the item index in poi and opens a dialog; an unsubscribe from that dialog ends in refreshItem,
 * which removes the item at poi, or in resetItem, which only closes the dialog. "subscribe" RxBus
 * events, which SubscribeListActivity posts after an add, re-run queryMycates for as long as the
 * lifecycle binding allows.
 */
package com.eldero.android.product.component.subscribe.activity;

import android.app.Activity;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.RxBus;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.WrapFragmentActivity;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.subscribe.SubscribeContract;
import com.eldero.android.product.component.subscribe.SubscribePresenter;
import com.eldero.android.product.component.subscribe.adapter.SubscribeMyListAdapter;
import com.eldero.android.product.component.subscribe.bean.SubscribeClassifyBean;
import com.eldero.android.product.component.subscribe.bean.SubscribeInfoBean;
import com.eldero.android.product.databinding.SubscribeMyInfolistBinding;

import java.util.List;

public class SubscribeMyListActivity extends BaseActivity<SubscribePresenter, SubscribeMyInfolistBinding> implements SubscribeContract.View {

    private static final String LOGID_ID = "LOGID_ID";
    private SubscribeMyListAdapter mAdapter;
    private AlertDialog mAlertDialog;
    /**
     * Adapter index of the long-pressed item, shared by the dialog's unsubscribe request and the
     * removal in refreshItem.
     */
    private int poi;
    private String loginId;

    public static void intent(Activity activity, String login) {
        Intent intent = new Intent();
        intent.putExtra(LOGID_ID, login);
        intent.setClass(activity, SubscribeMyListActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected SubscribeMyInfolistBinding getBinding(LayoutInflater inflater) {
        return SubscribeMyInfolistBinding.inflate(inflater);
    }

    @Override
    protected void initView() {
        loginId = getIntent().getStringExtra(LOGID_ID);
        binding.topToolbar.setOnLeftClickListener(this::onBackPressed);
        // Both the right toolbar button and mySubscribeAdd open SubscribeListActivity with the
        // same loginId.
        binding.topToolbar.setOnRightClickListener(() -> SubscribeListActivity.intent(SubscribeMyListActivity.this, loginId));
        // Stays visible until showErrorView hides it.
        binding.mySubscribeProgressbar.setVisibility(View.VISIBLE);
        // Paging and pull-to-refresh are disabled; the list changes only through showMyList and
        // refreshItem.
        binding.mySubscribeInfoList.setCanLoadMore(false);
        binding.mySubscribeInfoList.setAutoLoadMore(false);
        binding.mySubscribeInfoList.setCanRefresh(false);
        mAdapter = new SubscribeMyListAdapter(this);
        binding.mySubscribeInfoList.setAdapter(mAdapter);
        binding.mySubscribeInfoList.setOnItemLongClickListener((parent, view, position, id) -> {
            // List positions are one ahead of adapter indexes, so position 3 maps to adapter item
            // 2.
            poi = position - 1;
            showDialog(mAdapter.getList().get(poi));
            return true;
        });
        binding.mySubscribeInfoList.setOnItemClickListener((parent, view, position, id) -> {
            // Applies the same one-off shift as the long-press handler.
            SubscribeInfoBean entity = mAdapter.getList().get(position - 1);
            ResourceBean bean = new ResourceBean();
            bean.setResourceId(entity.getResourceid());
            bean.setResourceName(entity.getResourcename());
            bean.setResourceType(entity.getResourcetype());
            bean.setCommonType(entity.getCommontype());
            bean.setHudongType(entity.getHudongtype());
            bean.setHudongUrl(entity.getHudongurl());
            bean.setIslogin(entity.getIslogin());
            bean.setBannerid(entity.getBannerid());
            bean.setWeibotype(entity.getWeibotype());
            // parseInt needs issearch to be a decimal integer string; otherwise it throws
            // NumberFormatException before the resource is opened.
            bean.setIssearch(Integer.parseInt(entity.getIssearch()));
            WrapFragmentActivity.intent(SubscribeMyListActivity.this, bean);
        });
        binding.mySubscribeAdd.setOnClickListener(v -> SubscribeListActivity.intent(SubscribeMyListActivity.this, loginId));
    }

    @Override
    protected void initData() {
        presenter.queryMycates();
        presenter.requestBookcates("");

        //订阅的消息订阅
        RxBus.getInstance().toObservable("subscribe").compose(this.bindToLifecycle()).subscribe(rxEventMsg -> presenter.queryMycates());
    }

    @Override
    public void setPresenter() {
        presenter = new SubscribePresenter();
    }

    @Override
    public void showClassList(List<SubscribeClassifyBean> list) {
    }

    @Override
    public void showResourceList(List<SubscribeInfoBean> list) {
        // Only a non-empty resource list leads on to fetching this user's subscriptions; an empty
        // or null list goes straight to hiding the progress bar and showing the no-data layout.
        if (list != null && list.size() > 0) {
            presenter.requestMyCateslist(loginId);
        } else {
            showErrorView();
        }
    }

    @Override
    public void showMyList(List<SubscribeInfoBean> list) {
        // showErrorView runs after the adapter is refilled, so the progress bar hides and the
        // no-data layout follows the new list size.
        mAdapter.notifyChanged(list);
        showErrorView();
    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void showErrorView() {
        binding.mySubscribeProgressbar.setVisibility(View.GONE);
        // An empty adapter list, for example after the last item is removed in refreshItem, brings
        // the no-data layout back.
        if (mAdapter.getList().size() > 0) {
            binding.nodataLayout.setVisibility(View.GONE);
        } else {
            binding.nodataLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void refreshItem(int position, int type) {
        // The position argument is ignored; the item removed is the one at poi, set by the last
        // long press.
        mAlertDialog.dismiss();
        mAdapter.getList().remove(poi);
        mAdapter.notifyDataSetChanged();
        showErrorView();
    }

    @Override
    public void resetItem(int position, int type) {
        // On a failed or rejected request the list is left unchanged and only the dialog closes.
        mAlertDialog.dismiss();
    }

    @Override
    public void toastMessage(String message) {
    }

    @Override
    public void showErrorMessage(String msg) {
        ToastUtils.showShort(msg);
    }

    /**
     * 长按我的订阅信息条目显示对话框
     */
    private void showDialog(final SubscribeInfoBean entity) {
        // 构造对话框
        mAlertDialog = new AlertDialog.Builder(this).create();
        // Reset to false once an unsubscribe starts, so the dialog cannot be dismissed
        // mid-request.
        mAlertDialog.setCanceledOnTouchOutside(true);
        Window window = mAlertDialog.getWindow();
        // The dialog is shown before its window is configured; if getWindow returned null it stays
        // up as an empty default dialog.
        mAlertDialog.show();
        if (window == null) {
            return;
        }

        // 对话框内容
        window.setContentView(R.layout.subscribe_dialog);
        window.setGravity(Gravity.CENTER);
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        WindowManager windowManager = getWindowManager();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Width is 85% of the screen width, for example 918 px on a 1080 px wide display.
        lp.width = (int) (0.85 * displayMetrics.widthPixels);
        window.setAttributes(lp);
        // 对话框事件处理
        TextView titleTxt = window.findViewById(R.id.dialog_title);
        final TextView stickTxt = window.findViewById(R.id.dialog_stick);
        TextView cancleTxt = window.findViewById(R.id.dialog_cancle);
        final ProgressBar progressBar = window.findViewById(R.id.dialog_progressbar);

        // 显示标题
        titleTxt.setText(entity.getResourcename());
        // 判断是否已置顶
        if (entity.getTopid() != 0) {
            // A non-zero topid marks the item as already pinned, so the button offers to unpin it.
            stickTxt.setText(R.string.subscribe_top_cancle);
        } else {
            stickTxt.setText(R.string.subscribe_top);
        }

        // 置顶或者取消置顶
        stickTxt.setOnClickListener(v -> {
            // The same topid test chooses the action: non-zero sends false (unpin), zero sends
            // true (pin).
            if (entity.getTopid() != 0) {
                presenter.stickItem(entity.getResourceid(), false);
            } else {
                presenter.stickItem(entity.getResourceid(), true);
            }
            // Re-queries the list right after the pin request so that the new order is shown.
            presenter.queryMycates();
            mAlertDialog.dismiss();
        });

        // 取消订阅
        cancleTxt.setOnClickListener(v -> {
            // Keeps the dialog open with the progress bar visible until refreshItem or resetItem
            // dismisses it.
            mAlertDialog.setCanceledOnTouchOutside(false);
            progressBar.setVisibility(View.VISIBLE);
            // Type 2 is the unsubscribe request; poi is passed along with it as the row position.
            presenter.requstAddCates(entity.getResourceid(), loginId, 2, poi);
        });
    }
}
