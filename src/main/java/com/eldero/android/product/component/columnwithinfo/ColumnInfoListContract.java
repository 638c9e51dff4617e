/*
 * Presenter and view pair for a category's screen. Both presenter calls take a category id. The
 * view receives the column list, info items and banner items in local and refreshed variants, can
 * hide its banner, and is told when a refresh fails.
 */
package com.eldero.android.product.component.columnwithinfo;

import com.eldero.android.complat.base.IView;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.infolist.InfoBean;

import java.util.List;

/**
 * A category's columns with their first items and the category's banner.
 */
public class ColumnInfoListContract {

    public interface Presenter {
        void queryLocal(String cateid);

        void requestRefresh(String cateid);
    }

    public interface View extends IView {
        void setColumnList(List<ResourceBean> list);

        void hideBannerView();

        void showLocalList(List<InfoBean> localList);

        void showLocalBanner(List<InfoBean> localbannerlist);

        void showRefreshList(List<InfoBean> refreshList);

        void showBannerList(List<InfoBean> bannerlist);

        void showRefreshError();
    }
}
