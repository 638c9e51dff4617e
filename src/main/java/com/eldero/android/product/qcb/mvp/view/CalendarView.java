package com.eldero.android.product.qcb.mvp.view;

import com.eldero.android.complat.base.IView;
import com.eldero.android.product.qcb.bean.AllWarnBean;
import com.eldero.android.product.qcb.bean.CalendarBean;

/**
 * The calendar screens as CalendarPresenter drives them: a month's reminders, all reminders, and
 * the server's code for a submit or delete ("200" on success).
 */
public interface CalendarView extends IView {

    void showCurMonth(CalendarBean bean);

    void showAllWarn(AllWarnBean bean);

    void showSubmit(String result);

    void showDelete(String result);
}
