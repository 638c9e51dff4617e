/*
 * The presenter requests one user's collection list by user id, and the view receives it as
 * light-app beans.
 */
package com.eldero.android.product.component.favorite.contract;

import com.eldero.android.complat.base.IView;
import com.eldero.android.product.component.lightapp.LightAppBean;

import java.util.List;

/**
 * Contract of the favourite light apps screen.
 */
public class FavoriteAppContract {

    public interface Presenter {
        void requestCollectionList(String userid);
    }

    public interface View extends IView {
        void showCollectionList(List<LightAppBean> data);
    }
}
