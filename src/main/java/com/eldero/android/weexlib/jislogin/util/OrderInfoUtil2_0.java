/*
 * Builds the parameter map for an Alipay account authorization request, turns it into a query
 * string and signs it. buildAuthInfoMap's result feeds both buildOrderParam, for the URL-encoded
 * string, and getSign, along with a PKCS#8 private key in Base64. getSign returns a complete
 * sign=... parameter.
 */
package com.eldero.android.weexlib.jislogin.util;

import com.eldero.android.weexlib.jislogin.Base64;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 支付宝授权参数：组装授权信息，拼成参数串，并用 RSA2（SHA256withRSA）签名。
 */
public class OrderInfoUtil2_0 {

    /**
     * 构造授权信息参数
     */
    public static Map<String, String> buildAuthInfoMap(String pid, String appId, String targetId) {
        // The three arguments are stored as given; buildOrderParam encodes a null one as an empty
        // string, while getSign signs it as the text null.
        Map<String, String> keyValues = new HashMap<>();
        keyValues.put("app_id", appId);
        keyValues.put("pid", pid);
        keyValues.put("apiname", "com.alipay.account.auth");
        keyValues.put("methodname", "alipay.open.auth.sdk.code.get");
        keyValues.put("app_name", "mc");
        keyValues.put("biz_type", "openservice");
        keyValues.put("product_id", "APP_FAST_LOGIN");
        keyValues.put("scope", "kuaijie");
        keyValues.put("target_id", targetId);
        keyValues.put("auth_type", "AUTHACCOUNT");
        keyValues.put("sign_type", "RSA2");
        return keyValues;
    }

    /**
     * 拼接参数串，值经 URL 编码
     */
    public static String buildOrderParam(Map<String, String> map) {
        StringBuilder sb = new StringBuilder();
        // Keys follow the map's iteration order, and only values are URL-encoded: a value a b&c
        // becomes a+b%26c.
        for (String key : new ArrayList<>(map.keySet())) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(key).append('=').append(encode(map.get(key)));
        }
        return sb.toString();
    }

    /**
     * 对按键排序后的参数串签名，返回 "sign=URL编码的签名"；私钥无效时签名为空
     */
    public static String getSign(Map<String, String> map, String rsaKey) {
        List<String> keys = new ArrayList<>(map.keySet());
        // The signed text uses sorted keys and raw, unencoded values. For buildAuthInfoMap's map
        // it starts apiname=...&app_id=...&app_name=...&auth_type=..., and sign_type is included.
        Collections.sort(keys);
        StringBuilder content = new StringBuilder();
        for (String key : keys) {
            if (content.length() > 0) {
                content.append('&');
            }
            content.append(key).append('=').append(map.get(key));
        }
        String sign;
        try {
            PrivateKey privateKey = KeyFactory.getInstance("RSA")
                    .generatePrivate(new PKCS8EncodedKeySpec(android.util.Base64.decode(rsaKey, android.util.Base64.DEFAULT)));
            Signature signature = Signature.getInstance("SHA256WithRSA");
            signature.initSign(privateKey);
            signature.update(content.toString().getBytes("UTF-8"));
            // The signature goes out as one-line Base64 and is URL-encoded below, so + / = become
            // %2B %2F %3D.
            sign = Base64.encode(signature.sign());
        } catch (Exception e) {
            e.printStackTrace();
            sign = "";
        }
        return "sign=" + encode(sign);
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }
}
