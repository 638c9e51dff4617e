package com.eldero.android.product.qcb.mvp.view;

import com.eldero.android.complat.base.IView;
import com.eldero.android.product.qcb.bean.MsgSubscribeBean;

import java.util.List;

/**
 * The message-subscription screen as its presenter drives it.
 */
public interface MsgSubscribeView extends IView {

    void showMsgList(List<MsgSubscribeBean.SubscribeBean> subscribeBeans);

    /** The subscription the user switched was accepted by the server. */
    void changeSubscribeState();
}
