/*
 * Declares the feedback screen's view callbacks and presenter requests: a refresh, a time-keyed
 * page load and a feedback upload.
 */
package com.eldero.android.product.appproject.opinion;

import com.eldero.android.complat.base.IView;

import java.util.List;

/**
 * Feedback list (refresh and more) and feedback upload.
 */
public class OpinionContract {

    public interface View extends IView {
        void showRefresh(List<OpinionEntity> opinionEntityList);

        void showMore(List<OpinionEntity> opinionEntityList);

        void showRefreshError();

        void showMoreError();

        void toastSuccessed(String message);

        void toastFailed(String message);
    }

    public interface Presenter {
        void requestRefresh();

        /**
         * The time is passed as a String, like OpinionEntity's createtime.
         */
        void requestMore(String time);

        void uploadFeed(String content, String contact);
    }
}
