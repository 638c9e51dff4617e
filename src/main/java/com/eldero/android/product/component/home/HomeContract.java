/*
 * The contract between the home presenter and its view: HomeFragment calls queryComppage and then
 * requestComppage on start, and only requestComppage on pull-to-refresh.
 */
package com.eldero.android.product.component.home;

import com.eldero.android.complat.base.IView;
import com.eldero.android.product.component.column.ResourceBean;

import java.util.List;

public class HomeContract {

    public interface Presenter{
        void queryComppage(String channelid);
        void requestComppage(String channelid);
        void requestOfficeSpace();
    }

    public interface View extends IView {
        void showHomePage(List<ResourceBean> channels);

        void showColumnList(List<ResourceBean> channels);

        void showOfficeSpace(ResourceBean resourceBean);
    }

}
