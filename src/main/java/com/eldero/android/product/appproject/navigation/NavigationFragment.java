/*
 * Settings-style screen that shows the size of the image disk cache, lets the user clear it after
 * a confirmation, and opens the about, guide and version-update pages. initData asks the presenter
 * for the size, and the result comes back through showCacheSize. Clearing shows computePd and
 * calls presenter.clearCache; the presenter then recomputes the size, so the same showCacheSize
 * call both updates the label and closes that dialog. The label text doubles as state: an empty
 * label is read as nothing to clear.
 */
package com.eldero.android.product.appproject.navigation;

import android.app.ProgressDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import com.eldero.android.complat.base.BaseFragment;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.AboutUsActivity;
import com.eldero.android.product.appproject.helpguide.HelpGuideActivity;
import com.eldero.android.product.component.versionupdate.VersionUpdate;
import com.eldero.android.product.databinding.FragmentNavigationBinding;

public class NavigationFragment extends BaseFragment<NavigationPresenter, FragmentNavigationBinding> implements NavigationContract.View, View.OnClickListener {

    /**
     * Shown while clearing and closed by showCacheSize when the recomputed size arrives; it is
     * still null during the first size computation.
     */
    private ProgressDialog computePd;
    /**
     * Stays null when the activity lacked window focus at click time, so the completion callback
     * skips the dismiss.
     */
    private ProgressDialog updatePd;

    @Override
    protected FragmentNavigationBinding getBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentNavigationBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(View contentview) {
        binding.clearCacheRl.setOnClickListener(this);
        binding.navigationAboutus.setOnClickListener(this);
        binding.navigationGuide.setOnClickListener(this);
        binding.navigationUpdata.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Starts the background size computation; the label keeps its inflated text until
        // showCacheSize is called.
        presenter.computeCacheSize();
    }

    @Override
    public void setPresenter() {
        presenter = new NavigationPresenter();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.clear_cache_rl:
                // The label set by showCacheSize is the only record of the size. It is empty when
                // the model found 0 bytes or no cache directory, and then a success toast is shown
                // without touching the disk.
                String cacheSize = binding.cacheSizeTv.getText().toString();
                if (StringUtils.isEmpty(cacheSize)) {
                    ToastUtils.showShort(R.string.navigation_clearcache_success);
                } else {
                    // The confirmation is built only while an activity is attached and its window
                    // has focus; otherwise the click does nothing.
                    if (getActivity() != null && getActivity().hasWindowFocus()) {
                        new AlertDialog.Builder(getActivity()).setTitle("提示").setMessage("确定清空缓存？").setPositiveButton("确定", (dialog, which) -> {
                            dialog.dismiss();
                            // A new dialog replaces any earlier one in the field, and
                            // showCacheSize dismisses whichever is current.
                            computePd = new ProgressDialog(getActivity());
                            computePd.setMessage(getString(R.string.navigation_clearcache_loading));
                            computePd.show();
                            presenter.clearCache();
                        }).setNegativeButton("取消", (dialog, which) -> dialog.dismiss()).show();
                    }
                }
                break;
            case R.id.navigation_aboutus:
                AboutUsActivity.intent(requireActivity());
                break;
            case R.id.navigation_guide:
                HelpGuideActivity.intent(requireActivity());
                break;
            case R.id.navigation_updata:
                // The wait dialog needs a focused, attached activity, but the update request below
                // runs either way.
                if (getActivity() != null && getActivity().hasWindowFocus()) {
                    // Kept in a field so the end of the check can dismiss it.
                    updatePd = new ProgressDialog(getActivity());
                    updatePd.setMessage(getString(R.string.please_wait));
                    updatePd.show();
                }
                VersionUpdate versionUpdate = new VersionUpdate(NavigationFragment.this);
                // The callback runs when the update check ends and closes the wait dialog if one
                // was shown.
                versionUpdate.request(() -> {
                    if (updatePd != null) {
                        updatePd.dismiss();
                    }
                });
                break;
        }
    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void showCacheSize(String cacheSize) {
        // Guarded because this also runs for the initial size computation, before any clear has
        // created the dialog.
        if (computePd != null) {
            computePd.dismiss();
        }
        binding.cacheSizeTv.setText(cacheSize);
    }

    @Override
    public void toastMessage(String message) {

    }

}
