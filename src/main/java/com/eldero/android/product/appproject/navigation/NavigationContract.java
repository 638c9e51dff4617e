package com.eldero.android.product.appproject.navigation;

import com.eldero.android.complat.base.IView;

/**
 * Cache size and cache clearing of the navigation page. The model answers through Callback.
 */
public class NavigationContract {

    public interface View extends IView {
        void showCacheSize(String cacheSize);
    }

    public interface Presenter {
        void computeCacheSize();

        void clearCache();
    }

    public interface Callback {
        void computeSuccess(String cacheSize);

        void clearSuccess();
    }
}
