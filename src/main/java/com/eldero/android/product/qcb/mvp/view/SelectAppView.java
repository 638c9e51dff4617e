package com.eldero.android.product.qcb.mvp.view;

import com.eldero.android.complat.base.IView;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.lightapp.LightAppBean;

import java.util.List;

/**
 * The app chooser of a calendar reminder: the subscription channel's columns, or search results.
 */
public interface SelectAppView extends IView {

    void showColumnList(List<ResourceBean> list);

    void showSearchList(List<LightAppBean> list);
}
