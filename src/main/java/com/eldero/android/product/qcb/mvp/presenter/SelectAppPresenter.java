/*
 * Refreshes a cached list of column resources for a category, and searches light apps, passing
 * results to SelectAppView. requestColNew fetches the category from the server. It rewrites the
 * local database rows for that category when there are none or when the server's flag has changed,
 * and then calls getColInfo. getColInfo reads the list back through ColumnModel as an observable.
 * getColInfo and search are bound to the activity lifecycle, so their subscriptions end at
 * DESTROY.
 */
package com.eldero.android.product.qcb.mvp.presenter;

import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.http.exception.ApiException;
import com.eldero.android.complat.http.observer.BaseObserver;
import com.eldero.android.complat.jpaas.JPaaSRequest;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.ResourceBeanDao;
import com.eldero.android.product.component.column.ColumnEntity;
import com.eldero.android.product.component.column.ColumnModel;
import com.eldero.android.product.component.column.ColumnParser;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.lightapp.LightAppBean;
import com.eldero.android.product.qcb.mvp.view.SelectAppView;
import com.eldero.android.product.utils.DbUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectAppPresenter extends BasePresenter<SelectAppView, ActivityEvent> {

    private ColumnModel columnModel;

    public SelectAppPresenter() {
        columnModel = new ColumnModel();
    }

    public void requestColNew(final String cateid) {
        JPaaSRequest.post("jmportalnzjk", "catesnew", columnModel.requestCates(cateid), new RequestCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                try {
                    if (StringUtils.isEmpty(data)) {
                        //无数据 不解析
                        return;
                    }
                    JSONObject ob = new JSONObject(data);
                    // An empty body, unparsable JSON, or a reply with no "resource" entries
                    // returns before any database or preference work. The cached rows stay, and
                    // the view is not updated.
                    if (ob.optJSONArray("resource") == null || ob.optJSONArray("resource").length() == 0) {
                        //无栏目数据 不解析
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
                ColumnEntity entity = new ColumnParser().parseCol(data, cateid, false);
                List<ResourceBean> list = DbUtils.getInstance().resource().queryBuilder()
                        .where(ResourceBeanDao.Properties.Cateid.eq(cateid))
                        .build()
                        .list();
                String currentIds = entity.getFlag();
                // The flag last saved for this category defaults to "-1". On the first run, any
                // non-null flag other than "-1" therefore differs and forces a refresh.
                String oldString = SPUtils.init().getString("cates_" + cateid, "-1");
                // The cache is rebuilt when the category has no local rows or the flag has
                // changed. If rows exist and the flag is unchanged or null, nothing is written and
                // this path does not refresh the view.
                if (list == null || list.size() == 0 || (currentIds != null && !currentIds.equals(oldString))) {
                    SPUtils.init().put("cates_" + cateid, currentIds);
                    // This category's rows are deleted before the new ones are inserted in one
                    // transaction, so stale entries do not remain beside fresh ones. Rows of other
                    // categories are untouched.
                    DbUtils.getInstance().resource().queryBuilder().where(ResourceBeanDao.Properties.Cateid.eq(cateid))
                            .buildDelete().executeDeleteWithoutDetachingEntities();
                    DbUtils.getInstance().resource().insertInTx(entity.getResource());
                    getColInfo(cateid, cateid);
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                ToastUtils.showShort(errMsg);

            }
        });
    }

    public void getColInfo(String cateid, String parentid) {
        // bindUntilEvent(DESTROY) disposes the subscription when the activity is destroyed. Errors
        // reach the empty onFail and are dropped.
        columnModel.queryCatesNew(cateid, parentid)
                .compose(getLifecycle().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<List<ResourceBean>>() {
                    @Override
                    public void onSuccess(List<ResourceBean> list) {
                        if (getView() != null) {
                            getView().showColumnList(list);
                        }
                    }

                    @Override
                    public void onFail(ApiException apiException) {

                    }
                });
    }

    /**
     * Same lifecycle binding as getColInfo. A failed search leaves the shown results unchanged.
     */
    public void search(String cateid, String parentid, String text) {
        columnModel.search(cateid, parentid, text)
                .compose(getLifecycle().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<List<LightAppBean>>() {
                    @Override
                    public void onSuccess(List<LightAppBean> list) {
                        if (getView() != null) {
                            getView().showSearchList(list);
                        }
                    }

                    @Override
                    public void onFail(ApiException apiException) {

                    }
                });
    }
}
