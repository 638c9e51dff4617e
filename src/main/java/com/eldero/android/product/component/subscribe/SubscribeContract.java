package com.eldero.android.product.component.subscribe;

import com.eldero.android.complat.base.IView;
import com.eldero.android.product.component.subscribe.bean.SubscribeClassifyBean;
import com.eldero.android.product.component.subscribe.bean.SubscribeInfoBean;

import java.util.List;

/**
 * Links the subscription screens to SubscribePresenter: query* read the local tables, request*
 * fetch from the server and store.
 */
public class SubscribeContract {

    public interface View extends IView {

        void showClassList(List<SubscribeClassifyBean> list);

        void showResourceList(List<SubscribeInfoBean> list);

        void showMyList(List<SubscribeInfoBean> list);

        void showErrorView();

        /**
         * The item at position took the subscribe (1) or unsubscribe (2) change.
         */
        void refreshItem(int position, int type);

        /**
         * The change of the item at position failed and is undone.
         */
        void resetItem(int position, int type);

        void showErrorMessage(String msg);
    }

    public interface Presenter {

        void querySubClassify();

        void queryBookcates(String classid);

        void queryMycates();

        void stickItem(String resourceid, boolean sticky);

        void requestSubClassify();

        void requestBookcates(String classid);

        void requestMyCateslist(String loginId);

        void requstAddCates(String resourceid, String loginId, int type, int position);
    }
}
