/*
 * Shows the signed-in user's two lists of saved items, matters and info entries, in one
 * RecyclerView, with two tab-like text views that switch which adapter it shows. initView builds
 * both adapters, opens a loading dialog that cannot be dismissed and selects the matter tab.
 * initData then asks the presenter for both lists by the user's uuid, or sends the user to login
 * and closes if no user info is stored. Each presenter callback closes the dialog, sets that tab's
 * count label and rebinds that tab's click listener so a click shows the latest result. A
 * "cancel_collect" bus event reloads only the list of the selected tab and shows the dialog again.
 */
package com.eldero.android.product.qcb.activity;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.RxBus;
import com.eldero.android.complat.widget.dialog.JmTipDialog;
import com.eldero.android.product.R;
import com.eldero.android.product.component.favorite.contract.FavoriteContract;
import com.eldero.android.product.component.favorite.presenter.FavoritePresenter;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.product.databinding.ActivityMyCollectBinding;
import com.eldero.android.product.qcb.adapter.CollectInfoItemAdapter;
import com.eldero.android.product.qcb.adapter.CollectMatterItemAdapter;
import com.eldero.android.product.qcb.bean.MatterCollectBean;
import com.eldero.android.product.utils.LoginUtils;

import java.util.List;

/**
 * 我的收藏
 */

public class CollectActivity extends BaseActivity<FavoritePresenter, ActivityMyCollectBinding>
        implements FavoriteContract.View {

    /**
     * Both adapters live for the whole activity; later results replace their data instead of
     * creating new adapters.
     */
    CollectInfoItemAdapter infoItemAdapter;
    CollectMatterItemAdapter matterItemAdapter;

    private JmTipDialog mTipDialog;
    /**
     * Becomes true only when the "cancel_collect" handler reloads the info list; showEmptyView
     * checks it so that an empty first load of info leaves the matter list on screen, which is the
     * tab selected at start.
     */
    private boolean again = false;

    @Override
    protected ActivityMyCollectBinding getBinding(LayoutInflater inflater) {
        return ActivityMyCollectBinding.inflate(inflater);
    }

    @Override
    protected void initView() {
        infoItemAdapter = new CollectInfoItemAdapter();
        matterItemAdapter = new CollectMatterItemAdapter();
        binding.recycler.setLayoutManager(new LinearLayoutManager(this));
        // Shown here, before the requests in initData start, and closed by whichever presenter
        // callback arrives; the two setCancelable calls stop back presses and outside taps from
        // closing it.
        mTipDialog = new JmTipDialog.Builder(this)
                .setIconType(1)
                .setTipWord(getString(R.string.pull_doing_end_refresh))
                .create(true);
        mTipDialog.setCancelable(false);
        mTipDialog.setCanceledOnTouchOutside(false);
        mTipDialog.show();
        // Both labels start with a count of 0 until each list arrives.
        binding.info.setText(getString(R.string.collect_info, 0));
        binding.matter.setText(getString(R.string.collect_matter, 0));

        // The matter tab starts selected to match the adapter set next; the "cancel_collect"
        // handler reads this selection to choose which list to reload.
        binding.matter.setSelected(true);
        binding.info.setSelected(false);
        binding.recycler.setAdapter(matterItemAdapter);
        binding.back.setOnClickListener(v -> finish());
    }

    @Override
    protected void initData() {
        // A null result means no user is stored, so the user is sent to login and this screen
        // closes.
        UserInfoBean userInfoBean = new UserModel().getUserInfo();
        if (userInfoBean != null) {
            // Both requests go out together, and their callbacks may arrive in either order; each
            // callback updates only its own tab's label and listener.
            presenter.requestMatterList(userInfoBean.getUuid());
            presenter.requestInfoList(userInfoBean.getUuid());
        } else {
            LoginUtils.intentLogin(this);
            finish();
        }
        // bindToLifecycle ends this subscription with the activity's lifecycle, so events after it
        // is destroyed are not handled.
        RxBus.getInstance().toObservable("cancel_collect")
                .compose(this.bindToLifecycle())
                .subscribe(rxEventMsg -> {
                    if (binding.matter.isSelected()) {
                        presenter.requestMatterList(userInfoBean.getUuid());
                    } else {
                        // Set before the info reload so that an empty result now hides the visible
                        // list.
                        again = true;
                        presenter.requestInfoList(userInfoBean.getUuid());
                    }
                    if (mTipDialog != null) {
                        mTipDialog.show();
                    }
                });
    }

    @Override
    public void setPresenter() {
        presenter = new FavoritePresenter();
    }

    @Override
    public void showList(List<InfoBean> infoBeans) {
        if (mTipDialog != null) {
            mTipDialog.cancel();
        }
        infoItemAdapter.setInfoList(infoBeans);
        // A view holds one click listener, so this replaces the previous one; the lambda captures
        // this call's list, and the visibility and adapter change only when the tab is clicked.
        binding.info.setOnClickListener(v -> {
            binding.info.setSelected(true);
            binding.matter.setSelected(false);
            // For example, 3 items show the list and hide the no-data view; 0 items do the
            // opposite.
            binding.recycler.setVisibility(infoBeans.size() > 0 ? View.VISIBLE : View.GONE);
            binding.noData.setVisibility(infoBeans.size() != 0 ? View.GONE : View.VISIBLE);
            binding.noDataText.setText(getString(R.string.no_data_info));
            binding.recycler.setAdapter(infoItemAdapter);
        });
        // The count comes from the format string, e.g. collect_info with 3 for a list of three
        // entries.
        binding.info.setText(getString(R.string.collect_info, infoBeans.size()));
    }

    @Override
    public void showMatter(List<MatterCollectBean.MatterBean> matterBeans) {
        if (mTipDialog != null) {
            mTipDialog.cancel();
        }
        matterItemAdapter.setMatterList(matterBeans);
        binding.matter.setOnClickListener(v -> {
            binding.matter.setSelected(true);
            binding.info.setSelected(false);
            binding.recycler.setVisibility(matterBeans.size() > 0 ? View.VISIBLE : View.GONE);
            binding.noData.setVisibility(matterBeans.size() != 0 ? View.GONE : View.VISIBLE);
            binding.noDataText.setText(getString(R.string.no_data_matter));
            binding.recycler.setAdapter(matterItemAdapter);
        });
        binding.matter.setText(getString(R.string.collect_matter, matterBeans.size()));
    }

    @Override
    public void showEmptyView() {
        if (again) {
            binding.recycler.setVisibility(View.GONE);
            binding.noData.setVisibility(View.VISIBLE);
            binding.noDataText.setText(getString(R.string.no_data_info));
        }
        if (mTipDialog != null) {
            mTipDialog.cancel();
        }
        // With no info entries, the label shows 0 and the click listener always shows the empty
        // state for info.
        binding.info.setText(getString(R.string.collect_info, 0));
        binding.info.setOnClickListener(v -> {
            binding.info.setSelected(true);
            binding.matter.setSelected(false);
            binding.recycler.setVisibility(View.GONE);
            binding.noData.setVisibility(View.VISIBLE);
            binding.noDataText.setText(getString(R.string.no_data_info));
            binding.recycler.setAdapter(infoItemAdapter);
        });
    }

    @Override
    public void showEmptyMatterView() {
        // Unlike showEmptyView, this hides the list at once whichever tab is selected.
        binding.recycler.setVisibility(View.GONE);
        binding.noData.setVisibility(View.VISIBLE);
        binding.noDataText.setText(getString(R.string.no_data_matter));
        binding.matter.setText(getString(R.string.collect_matter, 0));
        if (mTipDialog != null) {
            mTipDialog.cancel();
        }
        binding.matter.setOnClickListener(v -> {
            binding.matter.setSelected(true);
            binding.info.setSelected(false);
            binding.recycler.setVisibility(View.GONE);
            binding.noData.setVisibility(View.VISIBLE);
            binding.noDataText.setText(getString(R.string.no_data_matter));
            binding.recycler.setAdapter(matterItemAdapter);
        });
    }

    @Override
    public void toastMessage(String errorMsg) {

    }
}
