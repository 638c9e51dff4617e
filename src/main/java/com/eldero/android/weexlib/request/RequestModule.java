/*
 * Lets Weex scripts make HTTP calls and signed JPaaS gateway calls, and hands each parsed response
 * or error back through a JSCallback. request parses the script's JSON into four fields.
 * postRequest then turns data and header into string maps and sends a GET or POST through
 * RequestService, with Rx schedulers applied. requestJPaaS builds the gateway parameter map, asks
 * for a signature, then calls the gateway with that signature and the same map, decrypting the
 * reply on request. Successful bodies are parsed with fastjson into a map, and JSON errors in the
 * param go to the callback instead of being thrown.
 */
package com.eldero.android.weexlib.request;

import com.alibaba.fastjson.JSON;
import com.eldero.android.complat.api.RequestService;
import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.http.common.RxSchedulers;
import com.eldero.android.complat.http.observer.CallbackObserver;
import com.eldero.android.complat.jpaas.ConstantNew;
import com.eldero.android.complat.jpaas.JPaaSRequest;
import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.utils.ElderoCallback;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestModule extends WXModule {

    /**
     * These fields carry one call's settings from request to postRequest. request must fill all
     * four before postRequest runs, and each call overwrites them.
     */
    private String url;
    private String data;
    private String header;
    private String type;

    @JSMethod
    public void request(String param, final JSCallback callback) {
        try {
            JSONObject object = new JSONObject(param);
            url = object.optString("url");
            if (null != url) {
                url = url.trim();
            }
            data = object.optString("data");
            if (null != data) {
                data = data.trim();
            }
            header = object.optString("header");
            if (null != header) {
                header = header.trim();
            }
            // Only the exact value "get" selects a GET. Any other type, or none, sends a POST.
            type = object.optString("type");
            postRequest(callback);
        } catch (JSONException e) {
            // A malformed param is logged and reported to the callback; no request is sent.
            e.printStackTrace();
            if (callback != null) {
                callback.invoke(ElderoCallback.error(e.getMessage()));
            }
        }
    }

    /**
     * JPaaS接口请求
     *
     * @param param    请求参数封装的json字符串 请求必须参数appid、interfaceid、bizcontent
     * @param callback JSCallback回调
     */
    @JSMethod
    public void requestJPaaS(String param, final JSCallback callback) {
        String appid = "";
        String interfaceid = "";
        String bizcontent = "";
        Boolean decryptrsa = false;
        try {
            JSONObject object = new JSONObject(param);
            appid = object.optString("appid");
            interfaceid = object.optString("interfaceid");
            // opt returns the raw value, so an object or array becomes its JSON text, e.g.
            // {"id":5} gives "{"id":5}". A missing key becomes the text "null".
            bizcontent = object.opt("bizcontent") + "";
            // optBoolean gives false when decryptrsa is missing, so the reply is used as received.
            decryptrsa = object.optBoolean("decryptrsa");
            Map<String, String> params = new HashMap<>();
            params.put("app_id", appid);
            params.put("interface_id", interfaceid);
            params.put("version", "1.0");
            params.put("biz_content", bizcontent);
            params.put("charset", "UTF-8");
            // The current time in milliseconds, as text, is part of the map that gets signed and
            // then sent.
            params.put("timestamp", System.currentTimeMillis() + "");
            params.put("origin", "1");

            // A separate copy is needed because decryptrsa is assigned more than once, so the
            // anonymous classes below cannot capture it.
            Boolean finalDecryptrsa = decryptrsa;
            // The two steps run in order: createSigh produces the signature text, and only on its
            // success is the gateway called with that text and the same params map. A failure at
            // either step reaches the callback as an error carrying its message.
            JPaaSRequest.createSigh(params, new com.eldero.android.complat.http.callback.RequestCallBack<String>() {
                @Override
                public void onSuccess(String data) {
                    JPaaSRequest.gateway(data, params, new com.eldero.android.complat.http.callback.RequestCallBack<String>() {
                        @Override
                        public void onSuccess(String data) {
                            if (finalDecryptrsa) {
                                // Decryption runs before the null check, so a null result from
                                // decryptRSA is reported as the data error below.
                                data = EncryptUtils.decryptRSA(data, ConstantNew.DECRYPT_SECRET);
                            }
                            if (data == null) {
                                if (callback != null) {
                                    callback.invoke(ElderoCallback.error("获取数据失败"));
                                }
                            } else {
                                if (callback != null) {
                                    // fastjson parses the body into a map, which is sent with a
                                    // success message.
                                    Map<String, Object> map = JSON.parseObject(data, Map.class);
                                    callback.invoke(ElderoCallback.success(map, "获取数据成功"));
                                }
                            }
                        }

                        @Override
                        public void onFail(int errCode, String msg) {
                            if (callback != null) {
                                callback.invoke(ElderoCallback.error(msg));
                            }
                        }
                    });
                }

                @Override
                public void onFail(int errCode, String msg) {
                    if (callback != null) {
                        callback.invoke(ElderoCallback.error(msg));
                    }
                }
            });
        } catch (JSONException e) {
            // A malformed param is logged and reported to the callback; nothing is sent.
            e.printStackTrace();
            if (callback != null) {
                callback.invoke(ElderoCallback.error(e.getMessage()));
            }
        }
    }

    private void postRequest(final JSCallback callback) {
        Map<String, String> params = new HashMap<>();
        Map<String, String> headers = new HashMap<>();
        try {
            // data and header must be JSON object text. If either fails to parse, no request is
            // sent and the callback receives an error.
            if (null != data && !"".equals(data)) {
                // The parsed keys become the request parameters; the same conversion turns header
                // into the header map below.
                params = jsonObject2Map(new JSONObject(data));
            }
            if (null != header && !"".equals(header)) {
                headers = jsonObject2Map(new JSONObject(header));
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.invoke(ElderoCallback.error(e.getMessage()));
            }
            return;
        }
        ("get".equals(type)
                ? HttpUtils.custom()
                    .create(RequestService.class)
                    .getRequest(headers, url, params)
                : HttpUtils.custom()
                    .create(RequestService.class)
                    .postRequest(headers, url, params))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver(new com.eldero.android.complat.http.callback.RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String data) {
                        // GET and POST share this observer. A null body is reported as an error,
                        // and any other body is parsed into a map for the success result.
                        if (data == null) {
                            if (callback != null) {
                                callback.invoke(ElderoCallback.error("获取数据失败"));
                            }
                        } else {
                            if (callback != null) {
                                Map<String, Object> map = JSON.parseObject(data, Map.class);
                                callback.invoke(ElderoCallback.success(map, "获取数据成功"));
                            }
                        }
                    }

                    @Override
                    public void onFail(int errCode, String msg) {
                        // A failed request passes only its message to the script; errCode is not
                        // forwarded.
                        if (callback != null) {
                            callback.invoke(ElderoCallback.error(msg));
                        }
                    }
                }));
    }

    /**
     * jsonObject 转为 Map<String,String>
     *
     * @param jsonObject
     * @return
     */
    private Map<String, String> jsonObject2Map(JSONObject jsonObject) {
        // Each value is stored as String.valueOf of its JSON value, so {"page":1,"q":{"a":2}}
        // becomes page="1" and q="{"a":2}". Nested structures are passed on as JSON text.
        Map<String, String> map = new HashMap<>();
        Iterator<String> nameItr = jsonObject.keys();
        String name;
        while (nameItr.hasNext()) {
            try {
                name = nameItr.next();
                map.put(name, String.valueOf(jsonObject.get(name)));
            } catch (JSONException e) {
                // A key whose lookup fails is logged and skipped, so the rest of the map is still
                // built.
                e.printStackTrace();
            }
        }
        return map;
    }
}
