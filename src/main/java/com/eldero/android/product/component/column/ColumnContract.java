/*
 * Declares the column screen's presenter requests, keyed by channel, parent or category id, and
 * the view callbacks that receive shown columns, hidden columns or an empty state.
 */
package com.eldero.android.product.component.column;

import com.eldero.android.complat.base.IView;

import java.util.List;

/***
 *   栏目契约：栏目的请求与显示
 ***/
public class ColumnContract {

    public interface Presenter {
        /**
         * Ids and the isShow flag are all Strings, not numbers or booleans.
         */
        void getAllcolInfo(String channelid, String isShow);

        void updateIsShow(ResourceBean entity, String channelid);

        void updateOrderId(List<ResourceBean> list, String channelid);

        void getFatherColInfo(String parid);

        void getColInfo(String cateid, String parid);

        void requestAllcolUrl(String id, String isShow);

        void requestColUrl(String id);

        /**
         * Takes a card type and an order id beside the id, and it is the only request here that
         * does.
         */
        void requestCardColUrl(String id, String cardtype, String orderid);
    }

    public interface View extends IView {
        /** Columns shown (or all of a category). */
        void showColumnList(List<ResourceBean> list);

        /** Columns not shown. */
        void noShowColumnList(List<ResourceBean> list);

        void showNodataView();
    }
}
