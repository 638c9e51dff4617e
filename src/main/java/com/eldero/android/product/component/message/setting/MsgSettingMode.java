/*
 * Supplies data for the message subscription presenter. It reads the cached settings from the
 * local database as an Observable, and it builds the parameter maps for the two server calls. Both
 * maps carry the same appid and channelType "2".
 */
package com.eldero.android.product.component.message.setting;

import com.eldero.android.complat.http.common.RxSchedulers;
import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.utils.DbUtils;

import io.reactivex.Observable;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MsgSettingMode {


    public Observable<List<MsgSetting>> queryMsgSettingStatus() {
        // Emits the whole table once as a single list, which may be empty, and then completes.
        return Observable.<List<MsgSetting>>create(emitter -> {
            List<MsgSetting> settingList = DbUtils.getInstance().msgsetting().loadAll();

            emitter.onNext(settingList);
            emitter.onComplete();
        }).compose(RxSchedulers.applySchedulers());
    }

    /**
     * The state query needs only the login account.
     */
    public Map<String, String> requestMsgSettingStatus(String account) {
        HashMap<String, String> map = new HashMap<>();
        map.put("appid", BaseConfig.UMENG_APPKEY);
        map.put("channelType", "2");
        map.put("account", account);
        return map;
    }


    public Map<String, String> requestSubmitStatus(String account, String username, String idcard, String mobile, String appcode, String state) {
        // The time is used only when no ID number is given.
        Date date = new Date();
        // Without an ID number, a hash of the current time is sent instead
        if(StringUtils.isEmpty(idcard)) {
            idcard = EncryptUtils.encryptMD5ToString(date.getTime() + "");
        } else {
            // A present ID number is sent only as its MD5 hash, never as plain text.
            idcard = EncryptUtils.encryptMD5ToString(idcard);
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("appid", BaseConfig.UMENG_APPKEY);
        map.put("channelType", "2");
        map.put("account", account);
        map.put("name", username);
        map.put("appcode", appcode);
        map.put("idcard", idcard);
        map.put("mobile", mobile);
        map.put("state", state);
        return map;
    }


}
