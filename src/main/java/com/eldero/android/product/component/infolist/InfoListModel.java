/*
 * Builds the request parameters for one page of a resource's info list and reads cached info items
 * back from the local database as Observables. requestInfoList only assembles a map, and sending
 * it is up to the caller. Both queries keep rows whose mark is "c", which InfoListParser stamps on
 * every parsed item. Both sort by topId descending, then orderId ascending.
 */
package com.eldero.android.product.component.infolist;

import com.eldero.android.complat.http.common.RxSchedulers;
import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.product.InfoBeanDao;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.utils.DbUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/***
 *   信息列表模型层：从网络或者数据库中获取信息列表
 ***/
public class InfoListModel {

    /***
     *  网络请求信息列表；type "1" 刷新首页，"2" 从 topid/orderid/time 所指的那条之后加载下一页
     ***/
    public Map<String, String> requestInfoList(String resourceid, String topid, String orderid, String time,
                                               String type, String count) {
        // One timestamp feeds both uniquecode and the hashed token, so the two values always agree
        // within a request.
        Date date = new Date();
        String uuid = BaseConfig.getUUID();
        String token = date.getTime() + "YOUR_APP_KEY" + uuid;
        Map<String, String> map = new HashMap<>();
        map.put("siteid", "YOUR_SITE_ID");
        map.put("version", "2.8.7");
        map.put("clienttype", "3");
        map.put("uuid", uuid);
        map.put("uniquecode", date.getTime() + "");
        map.put("tokenuuid", EncryptUtils.encryptMD5ToString(token));
        map.put("resourceid", resourceid);
        map.put("topid", topid);
        map.put("orderid", orderid);
        map.put("time", time);
        map.put("type", type);
        map.put("count", count);
        // The flag the last refresh stored for this resource, or "-1".
        map.put("flag", SPUtils.init().getString("infolist_" + resourceid, "-1"));
        return map;
    }

    /***
     *  数据库查询一个资源下缓存的信息，置顶在前
     ***/
    public Observable<List<InfoBean>> queryInfoList(String resourceId, int limit) {
        // The query runs again on every subscription, emits one list, possibly empty, then
        // completes. An exception thrown inside reaches the subscriber through onError.
        return Observable.create((ObservableOnSubscribe<List<InfoBean>>) emitter -> {
            // limit caps the row count after sorting, so a limit of 10 keeps the ten
            // highest-ranked rows.
            List<InfoBean> list = DbUtils.getInstance().info().queryBuilder()
                    .where(InfoBeanDao.Properties.ResourceId.eq(resourceId), InfoBeanDao.Properties.Mark.eq("c"))
                    .orderDesc(InfoBeanDao.Properties.TopId).orderAsc(InfoBeanDao.Properties.OrderId)
                    .limit(limit).build().list();
            emitter.onNext(list);
            emitter.onComplete();
        }).compose(RxSchedulers.applySchedulers());
    }

    /***
     *  数据库查询多个资源（逗号分隔）下缓存的信息
     ***/
    public Observable<List<InfoBean>> queryInfoListByIds(String resourceIds) {
        return Observable.create((ObservableOnSubscribe<List<InfoBean>>) emitter -> {
            // "12,15" gives ids "12" and "15"; split drops trailing empty parts, so "12," gives
            // only "12".
            List<String> ids = Arrays.asList(resourceIds.split(","));
            // Unlike queryInfoList, this query has no row limit.
            List<InfoBean> list = DbUtils.getInstance().info().queryBuilder()
                    .where(InfoBeanDao.Properties.ResourceId.in(ids), InfoBeanDao.Properties.Mark.eq("c"))
                    .orderDesc(InfoBeanDao.Properties.TopId).orderAsc(InfoBeanDao.Properties.OrderId)
                    .build().list();
            emitter.onNext(list);
            emitter.onComplete();
        }).compose(RxSchedulers.applySchedulers());
    }
}
