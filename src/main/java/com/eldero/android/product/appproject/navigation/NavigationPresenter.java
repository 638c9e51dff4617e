/*
 * Connects the navigation screen to NavigationModel, giving each model task a callback that
 * implements only the half it needs. A finished clear chains into a fresh size computation, so the
 * view's showCacheSize both closes the clearing dialog and updates the label.
 */
package com.eldero.android.product.appproject.navigation;

import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.trello.rxlifecycle2.android.FragmentEvent;

public class NavigationPresenter extends BasePresenter<NavigationContract.View, FragmentEvent> implements NavigationContract.Presenter {

    private NavigationModel mNavigationModel;

    public NavigationPresenter() {
        mNavigationModel = new NavigationModel();
    }

    @Override
    public void computeCacheSize() {
        mNavigationModel.computeCacheSize(new NavigationContract.Callback() {
            @Override
            public void computeSuccess(String cacheSize) {
                // The view can be detached by the time the background task finishes, and the
                // result is then dropped.
                if (getView() != null) {
                    getView().showCacheSize(cacheSize);
                }
            }

            @Override
            public void clearSuccess() {

            }
        });
    }

    @Override
    public void clearCache() {
        mNavigationModel.clearCache(new NavigationContract.Callback() {
            @Override
            public void computeSuccess(String cacheSize) {

            }

            @Override
            public void clearSuccess() {
                // The toast shows right away, before the new size has been computed.
                computeCacheSize();
                ToastUtils.showShort(R.string.navigation_clearcache_success);
            }
        });
    }


}
