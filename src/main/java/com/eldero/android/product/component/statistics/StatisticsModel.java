/*
 * Builds the parameter maps for the data-collection requests: the switch check, the first
 * collection record with age and sex derived from the user's stored ID number, the key request,
 * the enter and leave usage counts, and custom event records. Each method only assembles values,
 * and callers send the maps. Signed maps pair uniquecode with tokenuuid, the MD5 of that same
 * timestamp, a fixed string and an identifier.
 */
package com.eldero.android.product.component.statistics;

import com.eldero.android.complat.jpaas.ConstantNew;
import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.TimeUtils;
import com.eldero.android.product.component.splash.SplashActivity;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.config.BaseConfig;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class StatisticsModel {

    public Map<String, String> statsOnOff() {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("uid", "YOUR_CHANNEL_ID");
        return paramsMap;
    }

    /**
     * userid and ecode both carry the device UUID from BaseConfig; name is empty without a user,
     * and the sex and age keys from putAgeSex are merged in last.
     */
    public Map<String, String> firstStats(UserInfoBean user, String province, String city, String burypointtype) {

        String uuid = BaseConfig.getUUID();
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("channelid", "YOUR_CHANNEL_ID");
        paramsMap.put("name", user == null ? "" : user.getName());
        paramsMap.put("userid", uuid);
        paramsMap.put("ecode", uuid);
        paramsMap.put("province", province);
        paramsMap.put("city", city);
        paramsMap.put("burypointtype", burypointtype);
        paramsMap.put("createtime", TimeUtils.formatDate4(System.currentTimeMillis()));
        paramsMap.putAll(putAgeSex(user));
        return paramsMap;
    }

    /**
     * With no user or an empty ID number it gives sex "3" and age "0"; a length other than 15 or
     * 18 adds neither key. Non-digit characters in the parsed slices make parseInt throw
     * NumberFormatException, which is not caught here.
     */
    private Map<String, String> putAgeSex(UserInfoBean user) {
        String idCard = "";
        if (user != null) {
            idCard = user.getCardid();
        }
        Map<String, String> paramsMap = new HashMap<>();
        if (StringUtils.isEmpty(idCard)) {
            paramsMap.put("sex", "3");
            paramsMap.put("age", "0");
            return paramsMap;
        }
        int length = idCard.length();
        if (length == 15) {
            // For 15 characters the last three digits decide sex by parity, even giving "0" and
            // odd "1", and the birth year is "19" plus the two digits at index 6.
            paramsMap.put("sex", Integer.parseInt(idCard.substring(length - 3)) % 2 == 0 ? "0" : "1");  // 性别
            paramsMap.put("age", getAge("19" + idCard.substring(6, 8), idCard.substring(8, 10), idCard.substring(10, 12)));  // 年龄
        } else if (length == 18) {
            // For 18 characters the three digits before the final character decide sex, and the
            // birth date is read as a four-digit year at index 6, month at 10 and day at 12.
            paramsMap.put("sex", Integer.parseInt(idCard.substring(length - 4, length - 1)) % 2 == 0 ? "0" : "1");
            paramsMap.put("age", getAge(idCard.substring(6, 10), idCard.substring(10, 12), idCard.substring(12, 14)));
        }
        return paramsMap;
    }

    /**
     * Counts whole years from the given birth year, month and day to today on the device calendar.
     * Example: a year difference of 40 with the birth month two ahead of the current one gives m =
     * -2, so the result is 39; a birth year of this year or later gives 0.
     */
    private String getAge(String year, String month, String date) {
        Calendar cal = Calendar.getInstance();
        int yearNow = cal.get(Calendar.YEAR);
        // Calendar months start at 0, so 1 is added to compare with the 1-based month from the ID
        // number.
        int monthNow = 1 + cal.get(Calendar.MONTH);
        int dayNow = cal.get(Calendar.DATE);
        int y = yearNow - Integer.parseInt(year);
        int m = monthNow - Integer.parseInt(month);
        int d = dayNow - Integer.parseInt(date);
        if (y <= 0) {
            y = 0;
        } else if (m < 0 || (m == 0 && d < 0)) {
            y--;
        }
        return y + "";
    }

    /**
     * 获取统计所需的key和secret的请求参数
     *
     * @param appUrl  应用地址
     */
    public Map<String, String> getAppSecretNew(String appUrl) {
        // The identifier here is ConstantNew.UUID, sent as udid, not the BaseConfig UUID.
        Date date = new Date();
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("appUrl", appUrl);
        paramsMap.put("udid", ConstantNew.UUID);
        paramsMap.put("uniquecode", date.getTime() + "");
        paramsMap.put("tokenuuid", EncryptUtils.encryptMD5ToString(date.getTime() + "YOUR_TOKEN_SALT" + ConstantNew.UUID));
        return paramsMap;
    }

    /**
     * 发送统计
     */
    public Map<String, String> reqeustCountNew(String key, String secret, int statisticsType, String uuid, String region, String netWork, String networkoperators,
                                               String isPreview, int pageNumber, long starttime, long endtime, int errorType, long errorTime, String errorReason) {
        // Carries the key and secret from the key request together with its own udid and token,
        // built as in getAppSecretNew.
        Date date = new Date();
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("key", key);
        paramsMap.put("secret", secret);
        paramsMap.put("statisticsType", statisticsType + ""); //进入app时为1，离开app时为2
        paramsMap.put("uuid", uuid); //客户端唯一标识
        paramsMap.put("region", region);   //手机区域／地区
        paramsMap.put("terminalType", "2");
        paramsMap.put("netWork", netWork);  //手机网络类型
        paramsMap.put("channel", "3");
        paramsMap.put("isPreview", isPreview);
        paramsMap.put("pageNumber", pageNumber + "");
        paramsMap.put("starttime", starttime + "");       //app开始使用时间，毫秒值
        paramsMap.put("endtime", endtime + "");           //app离开结束时间，毫秒值
        paramsMap.put("networkoperators", networkoperators); //网络运营商
        paramsMap.put("errorType", errorType + "");       //预留字段
        paramsMap.put("errorTime", errorTime + "");       //预留字段
        paramsMap.put("errorReason", errorReason);       //预留字段

        paramsMap.put("udid", ConstantNew.UUID);
        paramsMap.put("uniquecode", date.getTime() + "");
        paramsMap.put("tokenuuid", EncryptUtils.encryptMD5ToString(date.getTime() + "YOUR_TOKEN_SALT" + ConstantNew.UUID));
        return paramsMap;
    }

    /**
     * 自定义数据统计
     */
    public Map<String, String> reportAnalytics(UserInfoBean user, long readTime, String columnId, String categoryId, String action,
                                               String itemId, String commentId, String appName) {
        String username = "";
        String actionTime = TimeUtils.formatDate4(System.currentTimeMillis());
        // Joins the province, city and district held statically by SplashActivity, with no
        // separator.
        String region = SplashActivity.province + SplashActivity.city + SplashActivity.district;
        JSONObject js = new JSONObject();
        try {
            js.put("actionTime", actionTime);
            js.put("readTime", readTime);
            js.put("webid", "YOUR_SITE_ID");
            js.put("channelId", "YOUR_CHANNEL_ID");
            js.put("columnId", columnId);
            js.put("categoryId", categoryId);
            js.put("action", action);
            js.put("itemId", itemId);
            js.put("commentId", commentId);
            js.put("algorithmCombine", "");
            js.put("trench", "2");
            js.put("region", region);
            js.put("ip", "");
            js.put("appName", appName);
            js.put("eid", "YOUR_EVENT_ID");

            // Without a user, username is empty and both userid and userId fall back to the device
            // UUID.
            js.put("username", user != null ? user.getName() : username);
            js.put("userid", user == null ? BaseConfig.getUUID() : user.getUuid());
            js.put("userId", user == null ? BaseConfig.getUUID() : user.getUuid());

            js.put("time", actionTime);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The whole JSON text goes under the single key "str"; a JSONException is only logged, so
        // the map may carry a partly filled object.
        Map<String, String> map = new HashMap<>();
        map.put("str", js.toString());  //添加统计参数
        return map;
    }
}
