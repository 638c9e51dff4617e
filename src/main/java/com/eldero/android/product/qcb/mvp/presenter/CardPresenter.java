/*
 * Keeps a local database copy of a column's resources in step with the server and shows it on the
 * home view. requestColNew fetches the column and replaces the cached rows only when the cache is
 * empty or the server's flag differs from the one saved in SPUtils. It then calls getColInfo,
 * which loads the column through ColumnModel to display it. When nothing has changed, no view
 * method is called.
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
import com.eldero.android.product.component.home.HomeContract;
import com.eldero.android.product.utils.DbUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CardPresenter extends BasePresenter<HomeContract.View, ActivityEvent> {

    /**
     * One ColumnModel instance supplies both the request parameters and the later column query.
     */
    private ColumnModel mColumnModel = new ColumnModel();

    public void requestColNew(final String cateId) {
        JPaaSRequest.post("jmportalnzjk", "catesnew", mColumnModel.requestCates(cateId),
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            // A blank body, a body without a resource array and an empty array all
                            // return here quietly, with no view update. Only a body that is not
                            // JSON shows the empty view.
                            JSONArray resource = StringUtils.isEmpty(result) ? null : new JSONObject(result).optJSONArray("resource");
                            if (resource == null || resource.length() == 0) {
                                return;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            getView().showEmptyView();
                            return;
                        }
                        //解析出来在保存
                        ColumnParser parser = new ColumnParser();
                        ColumnEntity columnEntity = parser.parseCol(result, cateId, false);
                        List<ResourceBean> resources = DbUtils.getInstance().resource()
                                .queryBuilder().where(ResourceBeanDao.Properties.Cateid.eq(cateId)).build().list();
                        String newFlag = columnEntity.getFlag();
                        // The saved flag is keyed per column as "cates_" plus cateId and defaults
                        // to "-1" when none is stored. So on first run a server flag of "5"
                        // differs and forces a refresh.
                        String oldFlag = SPUtils.init().getString("cates_" + cateId, "-1");
                        // A null server flag never forces a refresh on its own; it matters only
                        // when the local table has no rows for this cateId.
                        if (resources == null || resources.size() == 0 || (newFlag != null && !newFlag.equals(oldFlag))) {
                            // The new flag is saved before the rows are swapped. The old rows for
                            // this cateId are deleted before the insert, so the table never holds
                            // two generations of the same column.
                            SPUtils.init().put("cates_" + cateId, newFlag);
                            DbUtils.getInstance().resource().queryBuilder()
                                    .where(ResourceBeanDao.Properties.Cateid.eq(cateId))
                                    .buildDelete().executeDeleteWithoutDetachingEntities();
                            DbUtils.getInstance().resource().insertInTx(columnEntity.getResource());
                            // Only this refresh path goes on to load the column for display.
                            getColInfo(cateId, cateId);
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        ToastUtils.showShort(errMsg);
                        getView().showEmptyView();
                    }
                });
    }

    public void getColInfo(String cateId, String parentId) {
        // The subscription is bound to ActivityEvent.DESTROY, so results arriving after the
        // activity is destroyed are dropped. A non-null view with an empty list gets no call at
        // all.
        mColumnModel.queryCatesNew(cateId, parentId)
                .compose(getLifecycle().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<List<ResourceBean>>() {
                    @Override
                    public void onSuccess(List<ResourceBean> list) {
                        if (null != getView()) {
                            if (list.size() > 0) {
                                getView().showColumnList(list);
                            }
                        }
                    }

                    @Override
                    public void onFail(ApiException e) {
                        getView().showEmptyView();
                    }
                });
    }
}
