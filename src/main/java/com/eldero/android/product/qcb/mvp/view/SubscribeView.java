package com.eldero.android.product.qcb.mvp.view;

import com.eldero.android.complat.base.IView;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.qcb.bean.MySubscribeEntity;

import java.util.List;

/**
 * The subscription screens as SubscribePresenter drives them: the user's subscribed apps, the
 * channel's columns, and the result code of a save (200 on success, 500 otherwise).
 */
public interface SubscribeView extends IView {

    void showMyList(List<MySubscribeEntity.DataBean.ListBean> data);

    void showErrorMessage(String msg);

    void showSubscribeSuccess(int data);

    void showColumnList(List<ResourceBean> beans);
}
