/*
 * Drives the column screen. It posts the model's parameter maps through JPaaSRequest, parses
 * replies with ColumnParser, and rewrites the resource table when the cache is empty or the server
 * flag differs from the one saved in SPUtils. Reads go back through the model's Observables, bound
 * to the fragment's DESTROY event, and end in the view's showColumnList or noShowColumnList.
 * Reorder and visibility changes go straight to the model's background writes. A few contract
 * methods have empty bodies.
 */
package com.eldero.android.product.component.column;

import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.http.exception.ApiException;
import com.eldero.android.complat.http.observer.BaseObserver;
import com.eldero.android.complat.jpaas.JPaaSRequest;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.product.ResourceBeanDao;
import com.eldero.android.product.utils.DbUtils;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.List;

/***
 *   栏目P层：栏目的业务逻辑层
 ***/
public class ColumnPresenter extends BasePresenter<ColumnContract.View, FragmentEvent> implements ColumnContract.Presenter {

    /**
     * The model keeps no state of its own, so one instance serves every call.
     */
    private ColumnModel mColumnModel = new ColumnModel();

    /***
     *   根据栏目的id与状态从数据库查询栏目所对应的的信息，并且通过链接返回给view层
     ***/
    @Override
    public void getAllcolInfo(String channelid, final String isShow) {
        // Binding until DESTROY drops results that arrive after the fragment is gone. An empty or
        // null list shows nothing.
        mColumnModel.queryChancates(channelid,isShow).compose(getLifecycle().bindUntilEvent(FragmentEvent.DESTROY)).subscribe(new BaseObserver<List<ResourceBean>>() {
            @Override
            public void onSuccess(List<ResourceBean> list) {
                if(list!=null && list.size()>0) {
                    // A null, empty or "1" isShow goes to showColumnList. Any other value, such as
                    // "0", goes to noShowColumnList.
                    if (isShow == null || "".equals(isShow) || "1".equals(isShow)) {
                        if (getView() != null) {getView().showColumnList(list);}
                    } else {if (getView() != null) {getView().noShowColumnList(list);}}
                }
            }

            @Override
            public void onFail(ApiException e) {}
        });
    }

    /***
     *  将数据库内获得的数据按照降序排列并返回给view层
     ***/
    public void getAllcolInfoBack(String channelid, String isShow) {
        // Same routing as getAllcolInfo, but over the descending query, so the view receives the
        // highest orderid first.
        mColumnModel.backChancates(channelid,isShow).compose(getLifecycle().bindUntilEvent(FragmentEvent.DESTROY)).subscribe(new BaseObserver<List<ResourceBean>>() {
            @Override
            public void onSuccess(List<ResourceBean> list) {
                if(list!=null && list.size()>0) {
                    if (isShow == null || "".equals(isShow) || "1".equals(isShow)) {
                        if (getView() != null) {getView().showColumnList(list);}
                    }else if (getView() != null) {
                        getView().noShowColumnList(list);
                    }
                }
            }

            @Override
            public void onFail(ApiException e) {

            }
        });
    }


    /***
     *   更新栏目的状态信息
     ***/
    @Override
    public void updateIsShow(ResourceBean entity, String channelid) {
        // Returns before the database write completes.
        mColumnModel.updateIsShow(entity,channelid);
    }


    /***
     *   排序栏目
     ***/
    @Override
    public void updateOrderId(List<ResourceBean> list, String channelid) {
        // List positions become orderids on a background thread, so a read started right after may
        // still see the old order.
        mColumnModel.updateOrderId(list,channelid);
    }


    /**
     * Contract method with an empty body.
     */
    @Override
    public void getFatherColInfo(String parid) {
    }


    /***
     *   根据栏目的id或取栏目详细信息，并返回给view层
     ***/
    @Override
    public void getColInfo(String cateid,String parid) {
        // Unlike the all-column loads, this passes the list to the view even when it is empty.
        mColumnModel.queryCates(cateid,parid).compose(getLifecycle().bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new BaseObserver<List<ResourceBean>>() {
                    @Override
                    public void onSuccess(List<ResourceBean> list) {
                        if(getView()!=null){getView().showColumnList(list);}
                    }

                    @Override
                    public void onFail(ApiException e) {
                    }
                });
    }



    /***
     *   JPaas请求全部栏目数据，并且判断缓存是否存在，对缓存进行修改，根据flag对栏目信息进行判断，根据id查询相应的栏目
     ***/
    @Override
    public void requestAllcolUrl(final String id, final String isShow) {
        // The full-column reply is parsed with isAllcol true, so rows are keyed by channelid and
        // the first entries are marked visible.
        JPaaSRequest.post("YOUR_JPAAS_APP_ID","chancatescol",mColumnModel.requestChancates(id),new RequestCallBack<String>(){
            @Override
            public void onSuccess(String resultjson) {
                if(StringUtils.isEmpty(resultjson)){return;}
                ColumnEntity entity = new ColumnParser().parseCol(resultjson,id,true);
                if(entity==null){return;}
                String falg = entity.getFlag();
                List<ResourceBean> colunm = DbUtils.getInstance().resource().queryBuilder().
                        where(ResourceBeanDao.Properties.Channelid.eq(id)).build().list();
                String cacheflag = SPUtils.init().getString("chancates_"+id,"-1");
                // The rows are rewritten when none are cached or the flag changed. For example, a
                // cached "-1" against a server "5" triggers a rewrite and saves "5". The next "5"
                // reply matches, so the rewrite is skipped and the view is not refreshed from this
                // callback.
                if(colunm==null || colunm.size()==0 || (falg!=null && !falg.equals(cacheflag))){
                    if (null != falg) {
                        SPUtils.init().put("chancates_"+id, falg);
                    }
                    // Deleting before inserting removes columns that are no longer in the reply.
                    DbUtils.getInstance().resource().queryBuilder().where(ResourceBeanDao.Properties.Channelid.eq(id)).buildDelete().executeDeleteWithoutDetachingEntities();
                    if(entity.getResource()!=null){
                        DbUtils.getInstance().resource().insertInTx(entity.getResource());
                    }
                    // The view is reloaded from the database only after a rewrite.
                    getAllcolInfo(id,isShow);
                }
            }
            @Override
            public void onFail(int errCode, String errMsg) {

            }
        });
    }


    /***
     *   JPaas根据栏目id获得栏目的详细数据，并由view层显示，完成数据更新
     ***/
    @Override
    public void requestColUrl(final String id) {
        // Parsed with isAllcol false, so rows carry the id as cateid and are all marked not shown.
        JPaaSRequest.post("YOUR_JPAAS_APP_ID", "catescol", mColumnModel.requestCates(id), new RequestCallBack<String>() {
            @Override
            public void onSuccess(String resultjson) {
                if (StringUtils.isEmpty(resultjson)) {
                    return;
                }
                ColumnEntity entity = new ColumnParser().parseCol(resultjson, id, false);
                if (entity == null) {
                    return;
                }
                String flag = entity.getFlag();
                List<ResourceBean> colunm = DbUtils.getInstance().resource()
                        .queryBuilder().where(ResourceBeanDao.Properties.Channelid.eq(id)).build().list();
                String cacheflag = SPUtils.init().getString("cates_"+id,"-1");

                // When the rows are rewritten, the new flag is saved under the same "cates_" key
                // that requestCates sends on the next call.
                if (colunm == null || colunm.size() == 0 || (flag != null && !flag.equals(cacheflag))) {
                    SPUtils.init().put("cates_"+id, flag);
                    DbUtils.getInstance().resource().queryBuilder().where(ResourceBeanDao.Properties.Cateid.eq(id)).buildDelete().executeDeleteWithoutDetachingEntities();
                    if (entity.getResource() != null) {
                        DbUtils.getInstance().resource().insertInTx(entity.getResource());
                    }
                }
                // Unlike requestAllcolUrl, this always reloads the view, passing the id as both
                // cateid and parid.
                getColInfo(id, id);
            }

            @Override
            public void onFail(int errCode, String errMsg) {

            }
        });
    }

    /**
     * Contract method with an empty body.
     */
    @Override
    public void requestCardColUrl(String id, String cardtype, String orderid) {

    }



}
