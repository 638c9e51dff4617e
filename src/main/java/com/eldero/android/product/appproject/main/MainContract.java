/*
 * Pairs the main screen's view and presenter interfaces: MainPresenter implements Presenter and
 * reports results through the View callbacks for city change, notices and version update.
 */
package com.eldero.android.product.appproject.main;

import com.eldero.android.complat.base.IView;

public class MainContract {

    public interface View extends IView {
        void showCityChange(String url);

        void promptAppAvailable(String title, String content,String type);

        void requestVersionUpdate();

    }

    public interface Presenter {
        void getJsearchObject();

        void firstStats(String lbs, String lbsMessage);

        void checkAppAvailable();

        void requestShortCuts();
    }
}
