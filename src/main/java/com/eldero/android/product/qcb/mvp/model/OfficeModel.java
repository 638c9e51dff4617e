/*
 * Checks whether a user exists for a given identity card number in two steps: it fetches an access
 * token with a fixed app id and secret, then sends the card number with that token to an existence
 * check. Both public methods run this same chain, one through direct HttpUtils GET calls and one
 * through JPaaSRequest posts with service codes. Each path through the chain ends in one call to
 * the caller's callback. That call is onSuccess with the second response's JSONObject when its
 * data is true, or onFail with a code and message otherwise.
 */
package com.eldero.android.product.qcb.mvp.model;

import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.jpaas.JPaaSRequest;
import com.eldero.android.complat.utils.JLog;
import com.eldero.android.complat.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OfficeModel {

    /**
     * requestCallBack is a raw RequestCallBack, so onSuccess receives a JSONObject rather than a
     * String. It may be null, and every branch checks it before calling. The second request starts
     * only from inside the first one's success handler, so the two calls run strictly one after
     * the other.
     */
    public void requestOnceJudgePri(String idCard, RequestCallBack requestCallBack) {

        HttpUtils.get("http://203.0.113.1:18809/api/oauth2/access-token")
                .addParam("_wrap_resp__","y")
                .addParam("appid","YOUR_APP_ID")
                .addParam("secret","YOUR_APP_SECRET")
                .execute(new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String tokenUrl) {
                        try {
                            // the response carries the access token, so it is not logged
                            JLog.i("once","tokenUrl data received");
                            // A body that is not valid JSON throws here, and the outer catch
                            // reports it as onFail(404), the same as a missing token.
                            JSONObject object = new JSONObject(tokenUrl);
                            String token = object.optString("data","");
                            // isTrimEmpty treats a missing data field, an empty string and
                            // whitespace alike. {"data":""} and {"data":"  "} both take the 404
                            // branch, while {"data":"abc"} sends "abc" as the token header.
                            if (!StringUtils.isTrimEmpty(token)) {
                                HttpUtils.get("http://203.0.113.1:18809/api/web-service/org/user/exist-user-by-ssn")
                                        .addHeader("eco-oauth2-token",token)
                                        .addParam("_wrap_resp__","y")
                                        .addParam("ssn",idCard)
                                        .execute(new RequestCallBack<String>() {
                                            @Override
                                            public void onSuccess(String existUserUrl) {
                                                JLog.i("once","existUserUrl data=="+existUserUrl);
                                                try {
                                                    JSONObject object2 =  new JSONObject(existUserUrl);
                                                    // A missing or non-boolean data field counts as
                                                    // false. {"data":true} succeeds and passes the whole
                                                    // object on, while {"data":false} and {} both end in
                                                    // onFail(200).
                                                    boolean exist = object2.optBoolean("data",false);
                                                    if (exist) {
                                                        if (requestCallBack != null) {
                                                            requestCallBack.onSuccess(object2);
                                                        }
                                                    }
                                                    else {
                                                        if (requestCallBack != null) {
                                                            requestCallBack.onFail(200, "当前用户不存在，请到一次办成创建账号");
                                                        }
                                                    }
                                                } catch (JSONException e) {
                                                    // A malformed existence response is reported with
                                                    // the same code 200 and the same message as a user
                                                    // that does not exist, so the caller cannot tell the
                                                    // two apart.
                                                    e.printStackTrace();
                                                    if (requestCallBack != null) {
                                                        requestCallBack.onFail(200, "当前用户不存在，请到一次办成创建账号");
                                                    }
                                                }
                                            }

                                            @Override
                                            public void onFail(int errCode, String errMsg) {
                                                // Transport failures from either request are
                                                // forwarded with their own code and message, unlike
                                                // the fixed 404 and 200 codes used for problems in
                                                // the response body.
                                                if (requestCallBack != null) {
                                                    requestCallBack.onFail(errCode, errMsg);
                                                }
                                            }
                                        });
                            }
                            else {
                                if (requestCallBack != null) {
                                    requestCallBack.onFail(404, "获取accessToken失败");
                                }
                            }
                        } catch (JSONException e) {
                            if (requestCallBack != null) {
                                requestCallBack.onFail(404, "获取accessToken失败");
                            }
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        if (requestCallBack != null) {
                            requestCallBack.onFail(errCode, errMsg);
                        }
                    }
                });
    }

    /**
     * Runs the same two-step check as requestOnceJudgePri, but both steps go through
     * JPaaSRequest.post with fixed service and method codes instead of direct URLs. The callback
     * outcomes match the direct version case for case.
     */
    public void requestOnceJudge(String idCard, RequestCallBack requestCallBack) {
        Map<String, String> tokenParme = new HashMap<>();
        tokenParme.put("_wrap_resp__","y");
        tokenParme.put("appid","YOUR_APP_ID");
        tokenParme.put("secret","YOUR_APP_SECRET");
        JPaaSRequest.post("jgycbc", "skhqlp", tokenParme, new RequestCallBack<String>() {

            @Override
            public void onSuccess(String tokenUrl) {
                // the response carries the access token, so it is not logged
                JLog.i("once","tokenUrl2 data received");
                try {
                    JSONObject object = new JSONObject(tokenUrl);
                    String token = object.optString("data","");
                    // Here the token travels as a request parameter. It is packed into a JSON
                    // object such as {"eco-oauth2-token":"abc"} and sent as the string value of
                    // the header parameter, next to ssn.
                    if (!StringUtils.isTrimEmpty(token)) {
                        Map<String, String> map = new HashMap<>();
                        JSONObject header = new JSONObject();
                        header.put("eco-oauth2-token", token);
                        map.put("header",header.toString());
                        map.put("_wrap_resp__","y");
                        map.put("ssn",idCard);
                        JPaaSRequest.post("jgycbc", "skpdsfczyh", map, new RequestCallBack<String>() {
                            @Override
                            public void onSuccess(String s) {
                                JLog.i("once","existUserUrl2 data=="+s);
                                try {
                                    JSONObject object2 =  new JSONObject(s);
                                    boolean exist = object2.optBoolean("data",false);
                                    // Follows the same rule as the direct version: only data true
                                    // reaches onSuccess, with object2 itself as the argument.
                                    if (exist) {
                                        if (requestCallBack != null) {
                                            requestCallBack.onSuccess(object2);
                                        }
                                    }
                                    else {
                                        if (requestCallBack != null) {
                                            requestCallBack.onFail(200, "当前用户不存在，请到一次办成创建账号");
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    if (requestCallBack != null) {
                                        requestCallBack.onFail(200, "当前用户不存在，请到一次办成创建账号");
                                    }
                                }
                            }

                            @Override
                            public void onFail(int errCode, String errMsg) {
                                if (requestCallBack != null) {
                                    requestCallBack.onFail(errCode, errMsg);
                                }
                            }
                        });
                    }
                    else {
                        // A blank or missing token stops the chain before the second post and
                        // reports code 404.
                        if (requestCallBack != null) {
                            requestCallBack.onFail(404, "获取accessToken失败");
                        }
                    }
                } catch (JSONException e) {
                    if (requestCallBack != null) {
                        requestCallBack.onFail(404, "获取accessToken失败");
                    }
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                if (requestCallBack != null) {
                    requestCallBack.onFail(errCode, errMsg);
                }
            }
        });
    }
}
