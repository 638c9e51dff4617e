/*
 * Supplies the home screen's data: a parameter map for the home page request and an Observable
 * that reads a channel's sections from the local database. Neither method keeps state; each call
 * builds its map or query afresh.
 */
package com.eldero.android.product.component.home;

import com.eldero.android.complat.http.common.RxSchedulers;
import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.product.InfoBeanDao;
import com.eldero.android.product.LightAppBeanDao;
import com.eldero.android.product.ResourceBeanDao;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.utils.DbUtils;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeModel {

    /**
     * Builds the request parameters. One timestamp feeds both uniquecode and the MD5 token, which
     * hashes the time in milliseconds, a fixed salt and the device uuid, joined in that order.
     */
    public Map<String, String> requestFirst(String channelid) {
        Date date = new Date();
        String uuid = BaseConfig.getUUID();
        Map<String, String> map = new HashMap<>();
        map.put("siteid", "YOUR_SITE_ID");
        map.put("version", "2.8.7");
        map.put("clienttype", "3");
        map.put("uuid", uuid);
        map.put("uniquecode", date.getTime() + "");
        map.put("tokenuuid", EncryptUtils.encryptMD5ToString(date.getTime() + "YOUR_TOKEN_SALT" + uuid));
        map.put("channelid", channelid);
        return map;
    }

    public Observable<List<ResourceBean>> queryChancates(String channelid) {
        // Runs the database reads when subscribed, not when called, and emits the whole list once
        // before completing; RxSchedulers.applySchedulers decides the threads.
        return Observable.<List<ResourceBean>>create(emitter -> {
            // 栏目
            List<ResourceBean> resourceBeans = DbUtils.getInstance().resource().queryBuilder()
                    .where(ResourceBeanDao.Properties.Channelid.eq(channelid))
                    .orderAsc(ResourceBeanDao.Properties.Orderid)
                    .build().list();
            // Sections arrive sorted by Orderid ascending. Type "2" gets its info rows marked "c",
            // ordered by TopId descending and then OrderId ascending. Type "3" gets its app rows
            // marked "c" in database order, and any other type gets neither list.
            for (ResourceBean bean : resourceBeans) {
                if("2".equals(bean.getResourceType())){
                    bean.setInfos(DbUtils.getInstance().info().queryBuilder()
                            .where(InfoBeanDao.Properties.ResourceId.eq(bean.getResourceId()), InfoBeanDao.Properties.Mark.eq("c"))
                            .orderDesc(InfoBeanDao.Properties.TopId).orderAsc(InfoBeanDao.Properties.OrderId).build().list());
                }else if("3".equals(bean.getResourceType())){
                    bean.setApps(DbUtils.getInstance().app().queryBuilder()
                            .where(LightAppBeanDao.Properties.Resourceid.eq(bean.getResourceId()), LightAppBeanDao.Properties.Mark.eq("c"))
                            .build().list());
                }
            }
            emitter.onNext(resourceBeans);
            emitter.onComplete();
        }).observeOn(Schedulers.io()).compose(RxSchedulers.applySchedulers());
    }


}
