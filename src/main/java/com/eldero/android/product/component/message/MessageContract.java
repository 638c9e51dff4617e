/*
 * Pairs the message list view with its presenter: the presenter loads cached lists, refreshes them
 * from the server, pages and deletes, and reports back through the show methods, or through
 * intentLogin when there is no stored user.
 */
package com.eldero.android.product.component.message;

import com.eldero.android.complat.base.IView;

import java.util.List;

public class MessageContract {
    public interface View extends IView {

        void intentLogin();

        void showMessageList(List<Message> infoList);

        void showMessageMore(List<Message> infoList);

        void showMessageError();

        void showMoreError();
    }

    public interface Presenter {

        void queryUserMsgList();

        void requestUserMsgList();

        /**
         * User messages page by number, starting at 1 for a refresh.
         */
        void requestUserMsgMore(int pageNo);

        void requestDeleteUserMsg(String msgid);

        void querySystemMsgList();

        void requestSystemMsgList();

        /**
         * System messages page by a send time string rather than a page number.
         */
        void requestSystemMsgMore(String time);
    }
}
