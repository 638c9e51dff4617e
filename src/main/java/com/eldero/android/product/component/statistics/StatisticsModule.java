/*
 * Exposes data-collection calls to Weex JavaScript and answers through the JSCallback with success
 * or error payloads. Custom and normal records are sent only while SplashActivity.statson is true.
 * Usage counting keeps state: sendEnterAnalytics records the start time and requests a key and
 * secret, which it stores in fields and uses for the enter count; sendLeaveAnalytics then reuses
 * those fields and the same start time for the leave count, so it sends nothing unless an earlier
 * key request has succeeded.
 */
package com.eldero.android.product.component.statistics;

import android.text.TextUtils;
import android.util.Log;

import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.jpaas.JPaaSRequest;
import com.eldero.android.complat.utils.NetworkUtils;
import com.eldero.android.complat.utils.PhoneUtils;
import com.eldero.android.complat.utils.TimeUtils;
import com.eldero.android.product.component.splash.SplashActivity;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.utils.ElderoCallback;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class StatisticsModule extends WXModule {

    /**
     * Filled from the last successful key response and read by both the enter and leave counts;
     * they stay null until then.
     */
    private String key;//key
    private String secret_key;//密钥

    /**
     * Set when sendEnterAnalytics is called and sent as starttime by both counts.
     */
    private long startthetimes;//开始时间

    /**
     * Both models are created lazily by the methods that need them.
     */
    private UserModel userModel;
    private StatisticsModel statisticsModel;//统计的工具类

    /**
     * 自定义数据统计
     */
    @JSMethod
    public void reportAnalytics(String eid, String json, JSCallback callback) {

        // 统计参数
        if (userModel == null) {
            // Merges eid, user name, user uuid and the current time into the caller's JSON,
            // overwriting keys of the same name. Invalid JSON, or statson being false, ends the
            // call without invoking the callback.
            userModel = new UserModel();
        }
        try {
            UserInfoBean user = userModel.getUserInfo();

            JSONObject js = new JSONObject(json);
            js.put("eid", eid);
            js.put("username", user == null ? "" : user.getName());
            js.put("userid", user == null ? "" : user.getUuid());
            js.put("time", TimeUtils.formatDate4(System.currentTimeMillis()));

            if (SplashActivity.statson) {
                customStats(js.toString(), callback);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the JSON text under the key "str" and passes the server body or error text to the
     * callback, if one was given.
     */
    private void customStats(String json, JSCallback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("str", json);  //添加统计参数
        JPaaSRequest.post("jdaasnzjk", "jdaaszdycollect", map, new RequestCallBack<String>() {

            @Override
            public void onSuccess(String data) {
                if (callback != null) {
                    callback.invoke(ElderoCallback.success(data, ""));
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                if (callback != null) {
                    callback.invoke(ElderoCallback.error(errMsg));
                }
            }

        });
    }


    /**
     * Needs a "type" key in the JSON, which becomes the record's burypointtype; a missing key
     * throws JSONException, which is only logged, and the callback is not invoked.
     */
    @JSMethod
    public void reportNormalAnalytics(String json, JSCallback callback) {
        String province = SplashActivity.province;
        String city = SplashActivity.city;
        if (SplashActivity.statson) {
            try {
                JSONObject js = new JSONObject(json);
                String type = js.getString("type");
                firstStats(province, city, type, callback);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * If either model is missing both are recreated, so a StatisticsModel built earlier for the
     * key request is replaced here.
     */
    private void firstStats(String province, String city, String type, JSCallback callback) {
        if (statisticsModel == null || userModel == null) {
            statisticsModel = new StatisticsModel();
            userModel = new UserModel();
        }
        UserInfoBean user = userModel.getUserInfo();
        JPaaSRequest.post("jdaasnzjk", "jdaascollect", statisticsModel.firstStats(user, province, city, type),

                new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(String data) {
                        if (callback != null) {
                            callback.invoke(ElderoCallback.success(data, ""));
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        if (callback != null) {
                            callback.invoke(ElderoCallback.error(errMsg));
                        }
                    }
                });
    }

    /**
     * 开始统计
     */
    @JSMethod
    public void sendEnterAnalytics(String json, JSCallback callback) {
        // The city defaults to a fixed name when absent, and an empty url is sent if none is
        // given.
        try {
            JSONObject js = new JSONObject(json);
            String url = js.optString("url", "");
            String city = js.optString("city", "南京");
            // The start time is taken before the key request, so it marks this call rather than
            // the response.
            startthetimes = System.currentTimeMillis();
            getAppSecretNew(url, new RequestCallBack<String>() {
                @Override
                public void onSuccess(String data) {
                    // If the key response lacks key or secret, nothing is sent and the callback is
                    // never invoked.
                    if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(secret_key)) {
                        // The IP address from NetworkUtils is sent in the uuid slot.
                        String uuid = NetworkUtils.getIPAddress(true);
                        String netWork = NetworkUtils.getNetworkType();
                        String networkoperators = PhoneUtils.getSimOperatorCode();

                        //第一次调用
                        reqeustCountNew(key, secret_key, 1, uuid, city, netWork, networkoperators, 0, startthetimes, 0, callback);
                    }
                }

                @Override
                public void onFail(int errCode, String errMsg) {
                    if (callback != null) {
                        callback.invoke(ElderoCallback.error(errMsg));
                    }
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 结束统计
     */
    @JSMethod
    public void sendLeaveAnalytics(String json, JSCallback callback) {
        // Sends the leave count with type 2, page number 1, empty region, network and operator,
        // and the current time as endtime; without a stored key and secret nothing is sent and the
        // callback is not invoked.
        String uuid = NetworkUtils.getIPAddress(true);
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(secret_key)) {
            //第二次调用
            reqeustCountNew(key, secret_key, 2, uuid, "", "", "", 1, startthetimes, System.currentTimeMillis(), callback);
        }
    }

    /**
     * 获取key接口
     */
    private void getAppSecretNew(String appUrl, final RequestCallBack<String> callBack) {
        // Stores data.key and data.secret from the response into the fields before reporting
        // success; a missing key or secret becomes an empty string.
        if (statisticsModel == null) {
            statisticsModel = new StatisticsModel();
        }

        JPaaSRequest.post("jmopennzjk", "hqyymy", statisticsModel.getAppSecretNew(appUrl), new RequestCallBack<String>() {

            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject js = new JSONObject(data);
                    // If the body has no "data" object, json is null and the next line throws; the
                    // catch below logs it, the fields keep their earlier values and callBack is
                    // not called.
                    JSONObject json = js.optJSONObject("data");
                    key  = json.optString("key", "");
                    secret_key  = json.optString("secret", "");
                    if (callBack != null) {
                        callBack.onSuccess(data);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFail(int errCode, String errMsg) {
                if (callBack != null) {
                    callBack.onFail(errCode, errMsg);
                }
            }

        });
    }

    /**
     * 写入统计
     */
    private void reqeustCountNew(String key, String skey, int statisticsType, String uuid, String region, String netWork, String networkoperators, int pageNumber, long starttime, long endtime, JSCallback callback) {
        // Posts one count record built by StatisticsModel and reports the server body or error
        // text to the callback.
        if (statisticsModel == null) {
            statisticsModel = new StatisticsModel();
        }

        // isPreview is always "0" and the error fields are zero or "". The result is logged and
        // passed to the callback.
        JPaaSRequest.post("jmopennzjk", "yyyhsjtj", statisticsModel.reqeustCountNew(key, skey, statisticsType, uuid,
                region, netWork, networkoperators, "0", pageNumber, starttime, endtime, 0, 0, ""), new RequestCallBack<String>() {

            @Override
            public void onSuccess(String data) {
                Log.d("HC", data);
                if (callback != null) {
                    callback.invoke(ElderoCallback.success(data, ""));
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                Log.d("HC", errMsg);
                if (callback != null) {
                    callback.invoke(ElderoCallback.error(errMsg));
                }
            }

        });

    }
}
