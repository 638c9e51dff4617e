/*
 * Builds the parameter maps for the two column requests and wraps database reads of column, info
 * and light-app rows in RxJava Observables that each emit one list and then complete. The
 * presenter posts these maps, stores the parsed reply, and reads it back through the query
 * methods. The query methods run their database work only when subscribed, and each passes through
 * RxSchedulers.applySchedulers before it reaches the caller. The two update methods write on newly
 * started threads and return at once. Rows are linked by channelid or cateid plus parid, and child
 * info and app rows by resource id with mark "c".
 */
package com.eldero.android.product.component.column;

import com.eldero.android.complat.http.common.RxSchedulers;
import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.product.InfoBeanDao;
import com.eldero.android.product.LightAppBeanDao;
import com.eldero.android.product.ResourceBeanDao;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.lightapp.LightAppBean;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.utils.DbUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/***
 *   栏目模型层：从网络或者数据库中获取数据并返回
 ***/
public class ColumnModel {

    /***
     *   网络请求全部栏目数据的信息
     ***/
    public Map<String,String> requestChancates(String channelid){
        // One Date feeds both the hashed token and uniquecode, so the timestamp inside tokenuuid
        // is the same one sent in clear. tokenuuid is the MD5 of the millisecond time, the app key
        // text and the uuid joined in that order.
        Date date = new Date();
        String uuid = BaseConfig.getUUID();
        String token = date.getTime()+"YOUR_APP_KEY"+uuid;
        Map<String,String> map = new HashMap<>();
        map.put("siteid","YOUR_SITE_ID");
        map.put("channelid",channelid);
        map.put("version", "2.8.7");
        map.put("clienttype","3");
        map.put("uuid",uuid);
        map.put("uniquecode",date.getTime()+"");
        // If the time, the key or the uuid differs between the hash and the sent fields, the two
        // no longer match, so all three must come from the values above.
        map.put("tokenuuid", EncryptUtils.encryptMD5ToString(token));
        return map;
    }

    /***
     *  网络请求栏目数据
     ***/
    public Map<String,String> requestCates(String cateid){
        // Same signing scheme as requestChancates. It adds cateid, type and the last cached flag
        // for this cateid.
        Date date = new Date();
        String uuid = BaseConfig.getUUID();
        String token = date.getTime()+"YOUR_APP_KEY"+uuid;
        // The flag defaults to "-1" when nothing is stored. requestColUrl in the presenter writes
        // the server's flag under this same "cates_" key, so each request echoes the flag last
        // seen.
        String flag = SPUtils.init().getString("cates_"+cateid,"-1");
        Map<String,String> map = new HashMap<>();
        map.put("siteid","YOUR_SITE_ID");
        map.put("version", "2.8.7");
        map.put("clienttype","3");
        map.put("uuid",uuid);
        map.put("uniquecode",date.getTime()+"");
        map.put("tokenuuid", EncryptUtils.encryptMD5ToString(token));
        map.put("cateid",cateid);
        map.put("flag",flag);
        map.put("type","1");
        return map;
    }

    /***
     *  数据库查询全部栏目数据
     ***/
    public Observable<List<ResourceBean>> queryChancates(String channelid,String isShow){
        // The query runs inside the create lambda, so nothing touches the database until a
        // subscriber arrives.
        return Observable.create((ObservableOnSubscribe<List<ResourceBean>>)emitter-> {
            List<ResourceBean> column;
            // An empty or null isShow drops the isShow filter. Otherwise only rows whose isShow
            // equals it are returned, in ascending orderid.
            if(StringUtils.isEmpty(isShow)){column = DbUtils.getInstance().resource()
                    .queryBuilder().where(ResourceBeanDao.Properties.Channelid.eq(channelid)).orderAsc(ResourceBeanDao.Properties.Orderid).build().list();}
            else {column = DbUtils.getInstance().resource()
                    .queryBuilder().where(ResourceBeanDao.Properties.Channelid.eq(channelid),ResourceBeanDao.Properties.IsShow.eq(isShow)).orderAsc(ResourceBeanDao.Properties.Orderid).build().list(); }
            // Exactly one list is emitted, even when no rows match, and then the stream completes.
            emitter.onNext(column);
            emitter.onComplete();
        }).compose(RxSchedulers.applySchedulers());
    }

    /***
     *  数据库查询全部栏目数据，降序排列
     ***/
    public Observable<List<ResourceBean>> backChancates(String channelid,String isShow){
        // Same filters as queryChancates, but rows come back in descending orderid.
        return Observable.create((ObservableOnSubscribe<List<ResourceBean>>)emitter-> {
            List<ResourceBean> column;
            if(StringUtils.isEmpty(isShow)){column = DbUtils.getInstance().resource()
                    .queryBuilder().where(ResourceBeanDao.Properties.Channelid.eq(channelid)).orderDesc(ResourceBeanDao.Properties.Orderid).build().list();}
            else {column = DbUtils.getInstance().resource()
                    .queryBuilder().where(ResourceBeanDao.Properties.Channelid.eq(channelid),ResourceBeanDao.Properties.IsShow.eq(isShow)).orderDesc(ResourceBeanDao.Properties.Orderid).build().list(); }
            emitter.onNext(column);
            emitter.onComplete();
        }).compose(RxSchedulers.applySchedulers());
    }

    /***
     *  数据库查询栏目数据
     ***/
    public Observable<List<ResourceBean>> queryCates(String cateid,String parid){
        return Observable.create((ObservableOnSubscribe<List<ResourceBean>>)emitter-> {
            // Both cateid and parid must match. The presenter's getColInfo passes the same id for
            // both.
            List<ResourceBean> data = DbUtils.getInstance().resource().queryBuilder().where(ResourceBeanDao.Properties.Cateid.eq(cateid),
                    ResourceBeanDao.Properties.Parid.eq(parid)).orderAsc(ResourceBeanDao.Properties.Orderid).build().list();
            emitter.onNext(data);
            emitter.onComplete();
        }).compose(RxSchedulers.applySchedulers());
    }


    /**
     * 根据cateid parid 组装数据 (资讯、标题、图片等数据集合)
     * @param cateid 内容区硬编码id
     * @param parid 内容区硬编码id
     * */
    public Observable<List<ResourceBean>> queryCatesNew(String cateid, String parid) {
        return Observable.create((ObservableOnSubscribe<List<ResourceBean>>) emitter -> {


            // Parent rows are fetched first, then one child query runs per row, so the cost grows
            // with the number of resources.
            List<ResourceBean> data = DbUtils.getInstance().resource().queryBuilder().where(ResourceBeanDao.Properties.Cateid.eq(cateid), ResourceBeanDao.Properties.Parid.eq(parid)).orderAsc(ResourceBeanDao.Properties.Orderid).build().list();

            for (ResourceBean resourceBean : data) {

                // Type "2" rows get their mark "c" infos, sorted by topId descending and then
                // orderId ascending. For example, (topId 1, orderId 5) comes before (topId 0,
                // orderId 1), and equal topIds fall back to orderId.
                if ("2".equals(resourceBean.getResourceType())) {

                    List<InfoBean> infos = DbUtils.getInstance().info().queryBuilder().where(InfoBeanDao.Properties.ResourceId.eq(resourceBean.getResourceId()), InfoBeanDao.Properties.Mark.eq("c")).orderDesc(InfoBeanDao.Properties.TopId).orderAsc(InfoBeanDao.Properties.OrderId).build().list();

                    resourceBean.setInfos(infos);


                } else if ("3".equals(resourceBean.getResourceType())) {
                    // Type "3" rows get their mark "c" light apps with no explicit ordering. Rows
                    // of any other type are emitted without children.
                    List<LightAppBean> apps = DbUtils.getInstance().app().queryBuilder().where(LightAppBeanDao.Properties.Resourceid.eq(resourceBean.getResourceId()), LightAppBeanDao.Properties.Mark.eq("c")).build().list();
                    resourceBean.setApps(apps);
                }

            }


            emitter.onNext(data);
            emitter.onComplete();
        }).compose(RxSchedulers.applySchedulers());
    }

    /**
     * Collects matching light apps from every type "3" resource under cateid and parid. Each app's
     * name must contain appname anywhere, because it is wrapped in % wildcards for LIKE. An empty
     * appname gives "%%", which matches every non-null name. Results are joined in the resources'
     * orderid order.
     */
    public Observable<List<LightAppBean>> search(String cateid, String parid,String appname) {
        return Observable.create((ObservableOnSubscribe<List<LightAppBean>>) emitter -> {
            List<LightAppBean> apps = new ArrayList<>();
            List<ResourceBean> data = DbUtils.getInstance().resource().queryBuilder().where(ResourceBeanDao.Properties.Cateid.eq(cateid), ResourceBeanDao.Properties.Parid.eq(parid)).orderAsc(ResourceBeanDao.Properties.Orderid).build().list();

            for (ResourceBean resourceBean : data) {
                if ("3".equals(resourceBean.getResourceType())) {
                    List<LightAppBean> lightAppBeans = DbUtils.getInstance().app().queryBuilder().where(LightAppBeanDao.Properties.Resourceid.eq(resourceBean.getResourceId()), LightAppBeanDao.Properties.Mark.eq("c"),LightAppBeanDao.Properties.Appname.like("%"+appname+"%")).build().list();
                    apps.addAll(lightAppBeans);
                }

            }
            emitter.onNext(apps);
            emitter.onComplete();
        }).compose(RxSchedulers.applySchedulers());
    }




    /***
     *  更新栏目状态信息
     ***/
    public void updateIsShow(final ResourceBean entity, final String channelid){
        // The whole entity is written by key on a fresh thread, and the caller gets no signal when
        // the write finishes.
        new Thread(()->
                DbUtils.getInstance().resource().updateInTx(entity)).start();
    }

    /***
     *  根据排列的先后顺序给栏目添加序号，根据序号重新更新数据库栏目数据
     ***/
    public void updateOrderId(final List<ResourceBean> list, final String channelid) {
        // The orderid values are changed on the background thread, so the caller should not
        // reorder or edit the list while this runs.
        new Thread(() -> {
            for (int i = 0; i < list.size(); i++) {
                // Each row's position becomes its orderid. For [A, B, C] this gives 0, 1, 2, so
                // the ascending queries above return that same order.
                list.get(i).setOrderid(i);
            }
            // All renumbered rows are written in one transaction.
            DbUtils.getInstance().resource().updateInTx(list);
        }).start();
    }


}
