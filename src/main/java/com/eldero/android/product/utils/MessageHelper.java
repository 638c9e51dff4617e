/*
 * Fetches message and warning data for a user from two JPaaS endpoints. requestMessage parses four
 * sub-objects of the reply's "data" with Gson into a MessageBean and publishes it through the
 * static MessageDialog.messageBean field. requestTodayWarn sets the static isWarn flag and posts
 * "is_warn" on RxBus. It reports true when today's calendar list is non-empty, and false when the
 * list is empty or the reply cannot be parsed. A network failure changes neither result.
 */
package com.eldero.android.product.utils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.jpaas.JPaaSRequest;
import com.eldero.android.complat.utils.RxBus;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.qcb.bean.CalendarBean;
import com.eldero.android.product.qcb.bean.MessageBean;
import com.eldero.android.product.widget.MessageDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class MessageHelper {

    /**
     * Last known warning state, readable without subscribing to RxBus; false until the first
     * successful reply.
     */
    public static boolean isWarn = false;
    public static void requestMessage(@NonNull UserInfoBean userInfoBean) {
        Map<String, String> map = new HashMap<>();
        map.put("sysid", "21");// 系统来源,固定取值
        map.put("uuid", userInfoBean.getUuid());

        JPaaSRequest.post("fwrl", "fwrlxxzx", map, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // optJSONObject gives null when "data" is missing; the next getString then
                    // throws into the catch.
                    jsonObject = jsonObject.optJSONObject("data");
                    Gson gson = new Gson();
                    MessageBean messageBean = new MessageBean();
                    // getString throws if any of the four keys is missing, so a partial reply
                    // leaves the previous MessageDialog.messageBean in place.
                    messageBean.setBdc(gson.fromJson(jsonObject.getString("bdc"), MessageBean.BdcBean.class));
                    messageBean.setFwrl(gson.fromJson(jsonObject.getString("fwrl"), MessageBean.FwrlBean.class));
                    messageBean.setJact(gson.fromJson(jsonObject.getString("jact"), MessageBean.JactBean.class));
                    messageBean.setSx(gson.fromJson(jsonObject.getString("sx"), MessageBean.SxBean.class));

                    // 保存消息内容，供其他页面读取
                    MessageDialog.messageBean = messageBean;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int i, String s) {

            }
        });
    }

    /**
     * 检查今天是否有预警信息
     * @param uuid 用户id
     */
    public static void requestTodayWarn(String uuid){
        Map<String, String> map = new HashMap<>();
        map.put("userid", uuid);

        JPaaSRequest.post("fwrl", "qcbtodayfwrl", map, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                try {
                    CalendarBean calendarBean = new Gson().fromJson(s,CalendarBean.class);
                    // A data list of size 2 yields true; a null or empty list yields false.
                    if(calendarBean.getData()!=null&&calendarBean.getData().size()>0){
                        RxBus.getInstance().post("is_warn",true);
                        isWarn = true;
                    }else{
                        isWarn = false;
                        RxBus.getInstance().post("is_warn",false);
                    }
                }catch (Exception e){
                    // A reply that cannot be parsed counts as no warning, so subscribers still
                    // receive a definite false.
                    isWarn = false;
                    RxBus.getInstance().post("is_warn",false);
                }
            }

            @Override
            public void onFail(int i, String s) {

            }
        });
    }
}
