/*
 * Shows the user's message subscription settings as a list and lets each row be switched on or
 * off. initView sets up the list, its adapter and one shared loading dialog. initData shows that
 * dialog and asks the presenter for the locally cached settings and then for the server's copy.
 * Every view callback below dismisses the dialog first, so whichever answer arrives first hides
 * it. A tap on a row shows the dialog again and asks the presenter to submit the opposite state
 * for that row.
 */
package com.eldero.android.product.component.message.setting;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.jpaas.ConstantNew;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.dialog.JmTipDialog;
import com.eldero.android.product.databinding.MsgSettingActivityBinding;
import com.eldero.android.weexlib.intent.WXPageActivity;

import java.util.List;

public class MsgSettingActivity extends BaseActivity<MsgSettingPresenter, MsgSettingActivityBinding> implements MsgSettingContract.View {

    private JmTipDialog mTipDialog;
    private MsgSettingsAdapter settingsAdapter;

    @Override
    protected MsgSettingActivityBinding getBinding(LayoutInflater inflater) {
        return MsgSettingActivityBinding.inflate(inflater);
    }

    @Override
    protected void initView() {
        binding.topToolbar.setOnLeftClickListener(this::onBackPressed);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        binding.msgSettingRv.setLayoutManager(linearLayoutManager);
        settingsAdapter = new MsgSettingsAdapter();
        binding.msgSettingRv.setAdapter(settingsAdapter);

        // Built once and reused for every request. initData depends on this field already being
        // set here.
        mTipDialog = new JmTipDialog.Builder(this)
                .setIconType(1)
                .setTipWord("加载中")
                .create();

        // Only a state of exactly "0" leads to "1" being sent. Any other value, including null,
        // leads to "0": "1" → "0", "0" → "1".
        settingsAdapter.setOnItemClickListener((data, position) -> {
            mTipDialog.show();
            MsgSetting setting = (MsgSetting) data;
            if("0".equals(setting.getSubscriptionState())) {
                presenter.requestSubmitStatus(setting.getAppcode(),"1");
            } else {
                presenter.requestSubmitStatus(setting.getAppcode(),"0");
            }
        });

    }

    @Override
    protected void initData() {
        // Both calls start at once. A non-empty cache fills the list first, and the server result
        // then replaces it.
        mTipDialog.show();
        presenter.queryMsgSettingStatus();
        presenter.requestMsgSettingStatus();
    }

    @Override
    public void setPresenter() {
        presenter = new MsgSettingPresenter();
    }

    @Override
    public void showEmptyView() {
        mTipDialog.dismiss();
        // Only the placeholder is made visible; rows already in the adapter are not cleared.
        binding.nodataExp.setVisibility(View.VISIBLE);
    }

    @Override
    public void toastMessage(String msg) {
        mTipDialog.dismiss();
        ToastUtils.showShort(msg);
    }

    @Override
    public void showRequestList(List<MsgSetting> list) {
        mTipDialog.dismiss();
        binding.nodataExp.setVisibility(View.GONE);
        settingsAdapter.notifyRefresh(list);
    }

    @Override
    public void intentLogin() {
        // Opens the login page and leaves the placeholder visible behind it.
        mTipDialog.dismiss();
        binding.nodataExp.setVisibility(View.VISIBLE);
        WXPageActivity.intentActivity(this, ConstantNew.LOGIN_WEEX_URL, "登录");
    }

}
