/*
 * Presenter and view pair for one resource's info list. The presenter loads cached items,
 * refreshes a page or fetches more. The view receives items, banner items with image and title
 * lists, errors and a top message.
 */
package com.eldero.android.product.component.infolist;

import com.eldero.android.complat.base.IView;

import java.util.List;

/**
 * Info list: the cached list, a refresh (first page) and the next pages of one resource.
 */
public class InfoListContract {

    public interface Presenter {
        void queryInfoList(String resourceId, int limit, boolean isBanner);

        void requestRefresh(String resourceId, int page, boolean isBanner);

        /**
         * Uses the same topid, orderid and time names that InfoListModel.requestInfoList sends,
         * but takes type and size as ints.
         */
        void requestMore(String resourceid, String topid, String orderid, String time, int type, int size);
    }

    public interface View extends IView {
        void showLocalList(List<InfoBean> infos);

        void showLocalBanner(List<InfoBean> infos, List<String> images, List<String> titles);

        void showRefreshList(List<InfoBean> infos);

        void showMoreInfoList(List<InfoBean> infos);

        void showBannerList(List<InfoBean> infos, List<String> images, List<String> titles);

        void showRefreshError();

        void showMoreError();

        void showTopMessage(String message);
    }
}
