/*
 * Shows the user's subscriptions, keeps a local cache of column resources per category, and
 * subscribes the user to a set of ids, reporting to SubscribeView. SubscribeModel builds the
 * parameters for the subscription requests, and ColumnModel builds those for the column requests.
 * JPaaSRequest posts them, and the callbacks parse the replies. The column refresh fetches the
 * category, compares the server flag with the one in preferences, rewrites that category's
 * database rows, and only then reads them back through getColInfo.
 */
package com.eldero.android.product.qcb.mvp.presenter;

import com.google.gson.Gson;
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
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.qcb.bean.MySubscribeEntity;
import com.eldero.android.product.qcb.mvp.model.SubscribeModel;
import com.eldero.android.product.qcb.mvp.view.SubscribeView;
import com.eldero.android.product.utils.DbUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SubscribePresenter extends BasePresenter<SubscribeView, ActivityEvent> {

    private SubscribeModel model;
    private ColumnModel columnModel;

    public SubscribePresenter() {
        model = new SubscribeModel();
        columnModel = new ColumnModel();
    }

    public void requestMySubscribe(String userId) {
        JPaaSRequest.post("wdsc", "qcbwddy", model.getMySubscribe(userId), new RequestCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                Gson gson = new Gson();
                MySubscribeEntity entity = gson.fromJson(data, MySubscribeEntity.class);
                // Gson yields null for an empty body. A null entity, a false isResut or missing
                // data all show an empty list rather than an error, so only transport failures
                // reach showErrorMessage.
                if (entity != null && entity.isResut() && entity.getData() != null) {
                    List<MySubscribeEntity.DataBean.ListBean> list = entity.getData().getList();
                    if (getView() != null) {
                        getView().showMyList(list);
                    }
                } else {
                    if (getView() != null) {
                        getView().showMyList(new ArrayList<>());
                    }
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                if (getView() != null) {
                    getView().showErrorMessage(errMsg);
                }
            }
        });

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
                    // Returns early, leaving the cache and the view untouched, when the body is
                    // empty, is not JSON, or has no "resource" entries.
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
                // Preferences hold the flag last saved for each category under "cates_" plus its
                // id, defaulting to "-1". For cateid "12" the key is "cates_12".
                String oldString = SPUtils.init().getString("cates_" + cateid, "-1");
                // A rebuild happens only if no rows are cached or a non-null flag differs from the
                // saved one. getColInfo runs only after a rebuild, so an unchanged category does
                // not refresh the view here.
                if (list == null || list.size() == 0 || (currentIds != null && !currentIds.equals(oldString))) {
                    SPUtils.init().put("cates_" + cateid, currentIds);
                    // The delete removes exactly this category's rows before insertInTx writes the
                    // parsed ones in a single transaction.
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
        // The subscription is disposed at activity DESTROY. onFail is empty, so a failed read
        // leaves the shown list as it was.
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
     * ids is passed to SubscribeModel as given. The reply is reduced to a status code for the
     * view: 200 when "result" is "success", and 500 for any other result, an unparsable body or a
     * transport failure.
     */
    public void subscribe(UserInfoBean userInfoBean, String ids) {
        JPaaSRequest.post("jmportalnzjk", "lightorderall", model.subscribe(userInfoBean, ids), new RequestCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                // Returns early when no view is attached, since every branch below reports to it.
                if (getView() == null) {
                    return;
                }
                try {
                    JSONObject ob = new JSONObject(data);
                    if ("success".equals(ob.optString("result"))) {
                        getView().showSubscribeSuccess(200);
                    } else {
                        getView().showSubscribeSuccess(500);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    getView().showSubscribeSuccess(500);
                }

            }

            @Override
            public void onFail(int errCode, String errMsg) {
                if (getView() != null) {
                    getView().showSubscribeSuccess(500);
                }
            }
        });
    }
}
