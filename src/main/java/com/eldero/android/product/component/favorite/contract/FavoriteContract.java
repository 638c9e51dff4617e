/*
 * Pairs each favorites request with its view callbacks: requestInfoList answers through showList
 * or showEmptyView, and requestMatterList answers through showMatter or showEmptyMatterView.
 */
package com.eldero.android.product.component.favorite.contract;

import com.eldero.android.complat.base.IView;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.qcb.bean.MatterCollectBean;

import java.util.List;

public class FavoriteContract {

    public interface Presenter {
        void requestInfoList(String userId);
        void requestMatterList(String userId);
    }

    public interface View extends IView {
        void showList(List<InfoBean> data);
        void showEmptyView();
        void showMatter(List<MatterCollectBean.MatterBean> data);
        void showEmptyMatterView();
    }
}
