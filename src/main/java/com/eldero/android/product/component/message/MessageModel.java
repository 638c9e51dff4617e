/*
 * Supplies the message screens with cached message lists from the local database and with the form
 * parameter maps for the remote user-list, delete and system-list requests. The two query methods
 * read rows by their Mark value, "u" for user messages and "m" for system messages, newest
 * SendTime first. Each emits the whole list once through an Observable. The request methods only
 * build maps; sending them is left to the caller.
 */
package com.eldero.android.product.component.message;

import com.eldero.android.complat.http.common.RxSchedulers;
import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.product.MessageDao;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.utils.DbUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageModel {

    public Observable<List<Message>> queryUserMsgList() {
        // The query runs on subscription and emits one list, possibly empty, then completes; its
        // threading is set by the RxSchedulers transformer.
        return Observable.create((ObservableOnSubscribe<List<Message>>) emitter -> {
            List<Message> list = DbUtils.getInstance().message().queryBuilder()
                    .where(MessageDao.Properties.Mark.eq("u"))
                    .orderDesc(MessageDao.Properties.SendTime)
                    .build().list();
            emitter.onNext(list);
            emitter.onComplete();
        }).compose(RxSchedulers.applySchedulers());
    }

    public Map<String, String> requestUserMsgList(String userId, int number) {
        Map<String, String> params = new HashMap<>();
        params.put("appid", BaseConfig.UMENG_APPKEY);
        params.put("account", userId);
        // Pages are numbered from 1, the value MessagePresenter uses for a refresh.
        params.put("pageNo", number + "");
        params.put("pageSize", String.valueOf(BaseConfig.LIST_COUNT));
        return params;
    }

    public Map<String, String> requestDeleteUserMsg(String msgid) {
        Map<String, String> params = new HashMap<>();
        params.put("iid", msgid);
        return params;
    }

    public Observable<List<Message>> querySystemMsgList() {
        return Observable.create((ObservableOnSubscribe<List<Message>>) emitter -> {
            List<Message> list = DbUtils.getInstance().message().queryBuilder()
                    .where(MessageDao.Properties.Mark.eq("m"))
                    .orderDesc(MessageDao.Properties.SendTime)
                    .build().list();
            emitter.onNext(list);
            emitter.onComplete();
        }).compose(RxSchedulers.applySchedulers());
    }

    /**
     * An empty sendtime with type "1" is what the presenter sends for a refresh, and a
     * caller-given send time with type "2" is what it sends to load more.
     */
    public Map<String, String> requestSystemMsgList(String sendtime, String type) {
        Date now = new Date();
        String uuid = BaseConfig.getUUID();
        Map<String, String> params = new HashMap<>();
        params.put("siteid", "YOUR_SITE_ID");
        params.put("version", "2.8.7");
        params.put("clienttype", "3");
        params.put("uuid", uuid);
        // One millisecond timestamp feeds both uniquecode and the MD5 token, which also includes
        // the device uuid, so the two values always match within a request.
        params.put("uniquecode", "" + now.getTime());
        params.put("tokenuuid", EncryptUtils.encryptMD5ToString(now.getTime() + "YOUR_TOKEN_SALT" + uuid));
        params.put("sendtime", sendtime);
        params.put("type", type);
        // page carries the page size from BaseConfig, not a page number.
        params.put("page", String.valueOf(BaseConfig.LIST_COUNT));
        params.put("flag", "-1");
        return params;
    }
}
