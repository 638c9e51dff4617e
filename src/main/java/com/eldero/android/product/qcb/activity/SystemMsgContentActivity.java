/*
 * Displays one message passed in through the intent as a Parcelable MsgBean: its title, source,
 * time and content. When the extra is missing, the content area is hidden and an empty view is
 * shown instead.
 */
package com.eldero.android.product.qcb.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.base.IView;
import com.eldero.android.product.databinding.ActivityMsgSytstemContentBinding;
import com.eldero.android.product.qcb.bean.MsgCenterSubsribeBean;
import com.trello.rxlifecycle2.android.ActivityEvent;

public class SystemMsgContentActivity extends BaseActivity<BasePresenter<IView, ActivityEvent>, ActivityMsgSytstemContentBinding> {

    public static final String BEAN = "bean";

    /**
     * Stores the message under BEAN, the same key that initData reads back.
     */
    public static void intent(Context context, MsgCenterSubsribeBean.MsgBean bean) {
        Intent intent = new Intent(context, SystemMsgContentActivity.class);
        intent.putExtra(BEAN, bean);
        context.startActivity(intent);
    }

    @Override
    protected ActivityMsgSytstemContentBinding getBinding(@NonNull LayoutInflater inflater) {
        return ActivityMsgSytstemContentBinding.inflate(inflater);
    }

    @Override
    protected void initView() {
        // Back goes through onBackPressed, so it behaves like the system back key.
        binding.back.setOnClickListener(v -> onBackPressed());
    }

    @Override
    protected void initData() {
        // The extra is read twice; the second read fills bean, which is checked again before use.
        if (getIntent().getParcelableExtra(BEAN) != null) {
            this.bean = getIntent().getParcelableExtra(BEAN);
            if (bean!=null){
                // Title and source both show the app name, except that one specific app name is
                // replaced by a fixed label.
                binding.tvTitle.setText("其他".equals(bean.getAppName())?"系统消息":bean.getAppName());
                binding.tvName.setText(bean.getTitle());
                binding.tvSource.setText("其他".equals(bean.getAppName())?"系统消息":bean.getAppName());
                binding.tvTime.setText(bean.getSendTime());
                binding.tvContent.setText(bean.getContent());
            }
        } else {
            binding.scrollLayout.setVisibility(View.GONE);
            binding.nodataExp.setVisibility(View.VISIBLE);
        }
    }

    private MsgCenterSubsribeBean.MsgBean bean;

    @Override
    public void toastMessage(String message) {

    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void setPresenter() {

    }
}
