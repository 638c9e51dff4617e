/*
 * Reads the subscription catalog and the user's own subscriptions from the local database, and
 * builds GET requests for the matching server endpoints. Each query wraps a synchronous DAO read
 * in an Observable and applies the shared scheduler transformer, so the table is read again on
 * every subscription. The my-subscription table links a resourceid to a topid and an oprtime. A
 * higher topid sorts first and 0 means not pinned, and queryMyList joins these rows to the catalog
 * entries. Every request carries the device UUID, the current time as uniquecode and an MD5 token
 * over that same time, a salt and the UUID. The two catalog requests also send the flag last saved
 * in preferences.
 */
package com.eldero.android.product.component.subscribe;

import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.common.RxSchedulers;
import com.eldero.android.complat.http.request.GetRequest;
import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.product.MySubscribeBeanDao;
import com.eldero.android.product.SubscribeClassifyBeanDao;
import com.eldero.android.product.SubscribeInfoBeanDao;
import com.eldero.android.product.component.subscribe.bean.MySubscribeBean;
import com.eldero.android.product.component.subscribe.bean.SubscribeClassifyBean;
import com.eldero.android.product.component.subscribe.bean.SubscribeInfoBean;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.utils.DbUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SubscribeModel {

    /**
     * Classes come out ordered by Orderid descending. An empty table emits an empty list rather
     * than an error.
     */
    public Observable<List<SubscribeClassifyBean>> querySubClassify(){
        return Observable.create(new ObservableOnSubscribe<List<SubscribeClassifyBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<SubscribeClassifyBean>> emitter) throws Exception {
                List<SubscribeClassifyBean> classifyBeanList = DbUtils.getInstance()
                        .subscribe_classify()
                        .queryBuilder().orderDesc(SubscribeClassifyBeanDao.Properties.Orderid).build().list();
                emitter.onNext(classifyBeanList);
                emitter.onComplete();
            }
        }).compose(RxSchedulers.applySchedulers());
    }
    /**
     * Only resources whose Classid equals classid are returned, ordered by Orderid descending. An
     * unknown classid gives an empty list.
     */
    public Observable<List<SubscribeInfoBean>> querySubInfo(final String classid) {
        return Observable.create(new ObservableOnSubscribe<List<SubscribeInfoBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<SubscribeInfoBean>> emitter) throws Exception {
                List<SubscribeInfoBean> subscribeInfos = DbUtils.getInstance()
                        .subscribe_info()
                        .queryBuilder().where(SubscribeInfoBeanDao.Properties.Classid.eq(classid))
                        .orderDesc(SubscribeInfoBeanDao.Properties.Orderid)
                        .build().list();
                emitter.onNext(subscribeInfos);
                emitter.onComplete();
            }
        }).compose(RxSchedulers.applySchedulers());
    }

    /**
     * True when a my-subscription row with this resourceid exists. The presenter uses it to mark
     * each catalog item as subscribed.
     */
    public boolean isExist(String resourceid){
        MySubscribeBean mySubscribeBean =
                DbUtils.getInstance().mySubscribe().queryBuilder()
                        .where(MySubscribeBeanDao.Properties.Resourceid.eq(resourceid)).build().unique();
        if (mySubscribeBean != null){
            return true;
        }
        return false;
    }

    /**
     * Pinning sets topid one above the current maximum, so the most recently pinned item sorts
     * first in queryMyList. Unpinning resets it to 0. Example: existing topids 0, 2 and 5 give the
     * pinned item 6.
     */
    public void updateTopid(String resourceid,boolean sticky){
        MySubscribeBean mySubscribeBean =
        DbUtils.getInstance().mySubscribe().queryBuilder()
                .where(MySubscribeBeanDao.Properties.Resourceid.eq(resourceid)).build().unique();
        // The maximum is read before this row changes, so pinning the item that already holds the
        // top value still raises it. An item at 5, pinned again, becomes 6.
        int topid = getMaxTopid();
        mySubscribeBean.setResourceid(resourceid);
        if (sticky){
            topid ++;
            mySubscribeBean.setTopid(topid);
        }else {
            mySubscribeBean.setTopid(0);
        }
        DbUtils.getInstance().mySubscribe().update(mySubscribeBean);
    }

    /**
     * Returns 0 for an empty table, the same value that means not pinned, so the first pin on a
     * fresh table gets 1.
     */
    public int getMaxTopid(){
        // only the row with the highest topid is needed
        MySubscribeBean mySubscribeBean =
                DbUtils.getInstance().mySubscribe().queryBuilder()
                        .orderDesc(MySubscribeBeanDao.Properties.Topid).limit(1).build().unique();
        if (mySubscribeBean != null){
            return mySubscribeBean.getTopid();
        }
        return 0;
    }

    public void deleteAll(){
        DbUtils.getInstance().mySubscribe().deleteAll();
    }

    /**
     * The first stage reads every my-subscription row, ordered by topid descending and then
     * oprtime ascending. The map then looks up each row's catalog entry by resourceid and keeps
     * that order. Example: A(topid 3), B(0, oprtime 100), C(0, oprtime 200) give A, B, C. If B has
     * no catalog entry, the result is A, C.
     */
    public Observable<List<SubscribeInfoBean>> queryMyList(){
        return Observable.create(new ObservableOnSubscribe<List<MySubscribeBean>>() {
                    @Override
                    public void subscribe(ObservableEmitter<List<MySubscribeBean>> emitter) throws Exception {
                        List<MySubscribeBean> mySubscribeBeans = DbUtils.getInstance().mySubscribe().queryBuilder()
                                .orderDesc(MySubscribeBeanDao.Properties.Topid)
                                .orderAsc(MySubscribeBeanDao.Properties.Oprtime)
                                .build().list();
                        emitter.onNext(mySubscribeBeans);
                        emitter.onComplete();
                    }
                }).map(new Function<List<MySubscribeBean>, List<SubscribeInfoBean>>() {
                    @Override
                    public List<SubscribeInfoBean> apply(List<MySubscribeBean> mySubscribeBeans) throws Exception {
                        List<SubscribeInfoBean> subscribeBeans = new ArrayList<>();
                        for (MySubscribeBean mySubscribeBean : mySubscribeBeans){
                            SubscribeInfoBean subscribeBean = DbUtils.getInstance()
                                    .subscribe_info().queryBuilder()
                                    .where(SubscribeInfoBeanDao.Properties.Resourceid.eq(mySubscribeBean.getResourceid()))
                                    .build().unique();
                            // Subscriptions with no catalog entry are dropped, so the result can
                            // be shorter than the subscription table.
                            if (subscribeBean != null){
                                // topid is stored only in the my-subscription table, so it is
                                // copied onto the catalog bean for the view to read.
                                subscribeBean.setTopid(mySubscribeBean.getTopid());
                                subscribeBeans.add(subscribeBean);
                            }
                        }
                        return subscribeBeans;
                    }
                }).observeOn(Schedulers.io()).compose(RxSchedulers.<List<SubscribeInfoBean>>applySchedulers());
    }

    /**
     * The flag is read from the "subclassify" preference and defaults to "-1" when nothing has
     * been saved yet.
     */
    public GetRequest requestSubClassify() {
        String flag = SPUtils.init().getString("subclassify", "-1");
        Date d = new Date();
        String uuid = BaseConfig.getUUID();
        // uniquecode and tokenuuid both use the same d.getTime(), so the token is computed over
        // exactly the timestamp that is sent.
        return HttpUtils.get("interfaces/bookcatesdimension.do")
                .addParam("siteid", "YOUR_SITE_ID")
                .addParam("version", "2.8.7")
                .addParam("clienttype", "3")
                .addParam("uuid", uuid)
                .addParam("uniquecode", "" + d.getTime())
                .addParam("tokenuuid", EncryptUtils.encryptMD5ToString(
                        d.getTime() + "YOUR_TOKEN_SALT" + uuid))
                .addParam("flag", flag)
                ;
    }
    /**
     * Same parameter set as requestSubClassify, with the flag kept under "bookcates". No class is
     * sent, so the request covers resources of every class.
     */
    public GetRequest requestBookcates(){
        String flag = SPUtils.init().getString("bookcates", "-1");
        Date d = new Date();
        String uuid = BaseConfig.getUUID();
        return HttpUtils.get("interfaces/bookcateslist.do")
                .addParam("siteid", "YOUR_SITE_ID")
                .addParam("version", "2.8.7")
                .addParam("clienttype", "3")
                .addParam("uuid", uuid)
                .addParam("uniquecode", "" + d.getTime())
                .addParam("tokenuuid", EncryptUtils.encryptMD5ToString(
                        d.getTime() + "YOUR_TOKEN_SALT" + uuid))
                .addParam("flag", flag)
                ;
    }

    /**
     * No flag is sent; loginid selects the user whose subscriptions are returned.
     */
    public GetRequest requestMyCateslist(String loginId){
        Date d = new Date();
        String uuid = BaseConfig.getUUID();
        return HttpUtils.get("interfaces/mybookcateslist.do")
                .addParam("siteid", "YOUR_SITE_ID")
                .addParam("version", "2.8.7")
                .addParam("clienttype", "3")
                .addParam("uuid", uuid)
                .addParam("uniquecode", "" + d.getTime())
                .addParam("tokenuuid", EncryptUtils.encryptMD5ToString(
                        d.getTime() + "YOUR_TOKEN_SALT" + uuid))
                .addParam("loginid", loginId)
                ;
    }



    /**
     * type goes out as text. The presenter passes 1 to subscribe and 2 to unsubscribe.
     */
    public GetRequest requestAddcCates(String resourceid, String loginId, String type){
        Date d = new Date();
        String uuid = BaseConfig.getUUID();
        return HttpUtils.get("interfaces/mybookcates.do")
                .addParam("siteid", "YOUR_SITE_ID")
                .addParam("version", "2.8.7")
                .addParam("clienttype", "3")
                .addParam("uuid", uuid)
                .addParam("uniquecode", "" + d.getTime())
                .addParam("tokenuuid", EncryptUtils.encryptMD5ToString(
                        d.getTime() + "YOUR_TOKEN_SALT" + uuid))
                .addParam("loginid", loginId)
                .addParam("resourceid", resourceid)
                .addParam("type", type)
                ;
    }
}
