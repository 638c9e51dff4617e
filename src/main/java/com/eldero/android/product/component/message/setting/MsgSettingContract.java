/*
 * Declares the view and presenter interfaces that connect the message subscription screen to its
 * presenter.
 */
package com.eldero.android.product.component.message.setting;

import com.eldero.android.complat.base.IView;

import java.util.List;

public class MsgSettingContract {

    public interface View extends IView {
        void showRequestList(List<MsgSetting> list);

        void intentLogin();
    }

    public interface Presenter {

        void queryMsgSettingStatus();

        void requestMsgSettingStatus();

        /**
         * The state is "0" or "1": the opposite of the row's current state, as chosen by the
         * activity.
         */
        void requestSubmitStatus(String appcode, String state);
    }

}
