/*
 * Wraps a call to a JPaaS interface in the gateway's envelope. gatewayParams adds app_id,
 * interface_id, version, biz_content (the params as JSON), charset, timestamp and origin, and sign
 * hashes these with ConstantNew.APPWORD. The result goes as a form POST to the gateway, or as a
 * multipart POST to the upload path when files are sent. Every post overload ends in the
 * five-argument one, which can wrap the callback to RSA-decrypt the answer.
 */
package com.eldero.android.complat.jpaas;

import android.util.Base64;

import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.http.request.PostRequest;
import com.eldero.android.complat.http.request.UploadRequest;
import com.google.gson.GsonBuilder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Cipher;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Calls of JPaaS interfaces: the params go as biz_content (JSON) with app_id and interface_id,
 * signed, to the gateway; the interface's answer comes back as it is.
 */
public class JPaaSRequest {

    /**
     * Both paths are appended to ConstantNew.JPAAS_URL with no separator, so a non-empty JPAAS_URL
     * has to end with "/".
     */
    static final String GATEWAY = "jpaas/gateway";
    static final String UPLOAD = "jpaas/upload";

    public static void post(String appId, String interfaceId, Map<String, String> params, RequestCallBack<String> callBack) {
        post(appId, interfaceId, params, false, callBack);
    }

    public static void post(String appId, String interfaceId, String params, RequestCallBack<String> callBack) {
        post(appId, interfaceId, params, false, callBack);
    }

    /** decrypt: the answer comes RSA-encrypted with ConstantNew.DECRYPT_SECRET. */
    public static void post(String appId, String interfaceId, Map<String, String> params, boolean decrypt, RequestCallBack<String> callBack) {
        post(appId, interfaceId, toJson(params), decrypt, callBack);
    }

    public static void post(String appId, String interfaceId, String params, boolean decrypt, final RequestCallBack<String> callBack) {
        Map<String, String> gatewayParams = gatewayParams(appId, interfaceId, params);
        RequestCallBack<String> answer = callBack;
        // Only the success path is decrypted; if decryptRSA returns null, the caller gets onFail
        // with code -1 instead of the raw answer.
        if (decrypt) {
            answer = new RequestCallBack<String>() {
                @Override
                public void onSuccess(String data) {
                    String plain = decryptRSA(data, ConstantNew.DECRYPT_SECRET);
                    if (plain == null) {
                        callBack.onFail(-1, "decrypt failed");
                    } else {
                        callBack.onSuccess(plain);
                    }
                }

                @Override
                public void onFail(int errCode, String errMsg) {
                    callBack.onFail(errCode, errMsg);
                }
            };
        }
        // The sign covers gatewayParams as built; gateway adds it to a copy, so the caller's map
        // never holds "sign".
        gateway(sign(gatewayParams), gatewayParams, answer);
    }

    /** Sends params already holding app_id, interface_id and biz_content, with their sign. */
    public static void gateway(String sign, Map<String, String> params, RequestCallBack<String> callBack) {
        Map<String, String> form = new HashMap<>(params);
        form.put("sign", sign);
        PostRequest request = HttpUtils.post(ConstantNew.JPAAS_URL + GATEWAY);
        for (Map.Entry<String, String> e : form.entrySet()) {
            request.upForms(e.getKey(), e.getValue());
        }
        request.execute(callBack);
    }

    /** Gives the sign of params on the main thread. */
    public static void createSigh(Map<String, String> params, final RequestCallBack<String> callBack) {
        // The hash is computed on the calling thread and only the delivery moves to the main
        // thread; onFail is never called.
        final String sign = sign(params);
        AndroidSchedulers.mainThread().scheduleDirect(() -> callBack.onSuccess(sign));
    }

    /** Uploads a file under fileKey and/or the files of the map, with params as biz_content. */
    public static void upload(String appId, String interfaceId, Map<String, String> params, String fileKey, File file,
                              Map<String, File> files, RequestCallBack<String> callBack) {
        Map<String, String> gatewayParams = gatewayParams(appId, interfaceId, toJson(params));
        // The sign goes into the same map; sign skips the "sign" key, and the files are not part
        // of what is signed.
        gatewayParams.put("sign", sign(gatewayParams));
        UploadRequest request = HttpUtils.upload(ConstantNew.JPAAS_URL + UPLOAD);
        for (Map.Entry<String, String> e : gatewayParams.entrySet()) {
            request.addParam(e.getKey(), e.getValue());
        }
        // files may be null; fileKey and file are used only together, and can be sent alongside
        // the map.
        if (fileKey != null && file != null) {
            request.addFile(fileKey, file);
        }
        if (files != null) {
            for (Map.Entry<String, File> e : files.entrySet()) {
                request.addFile(e.getKey(), e.getValue());
            }
        }
        request.execute(callBack);
    }

    private static Map<String, String> gatewayParams(String appId, String interfaceId, String bizContent) {
        Map<String, String> params = new HashMap<>();
        params.put("app_id", appId);
        params.put("interface_id", interfaceId);
        params.put("version", "1.0");
        // A null biz_content, which the String post overloads can pass, is sent as "{}".
        params.put("biz_content", bizContent == null ? "{}" : bizContent);
        params.put("charset", "UTF-8");
        params.put("timestamp", String.valueOf(System.currentTimeMillis()));
        params.put("origin", "1");
        return params;
    }

    private static String toJson(Map<String, String> params) {
        // Without disableHtmlEscaping, Gson would write characters such as '=', '&' and '<' as
        // unicode escapes; this keeps them literal in biz_content. A null map gives "{}".
        return new GsonBuilder().disableHtmlEscaping().create().toJson(params == null ? new HashMap<String, String>() : params);
    }

    /** MD5 of the params sorted by name ("k=v&..."), then the app word. */
    static String sign(Map<String, String> params) {
        StringBuilder text = new StringBuilder();
        // TreeMap orders keys by String.compareTo, so upper-case names sort before lower-case
        // ones. Values are joined as they are, with no URL encoding, and null values are left out;
        // e.g. {b=2, a=1} with app word W hashes the text a=1&b=2W.
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            if (e.getValue() == null || "sign".equals(e.getKey())) {
                continue;
            }
            if (text.length() > 0) {
                text.append('&');
            }
            text.append(e.getKey()).append('=').append(e.getValue());
        }
        text.append(ConstantNew.APPWORD);
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Each byte becomes two lower-case hex digits (a negative byte such as -1 gives
                // ff), for a 32-character result.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** null when the key or the data is not usable. */
    private static String decryptRSA(String data, String key) {
        try {
            PrivateKey privateKey = KeyFactory.getInstance("RSA")
                    .generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(key, Base64.DEFAULT)));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, privateKey);
            byte[] bytes = Base64.decode(data, Base64.DEFAULT);
            // Each ciphertext block is as long as the key's modulus, e.g. 256 bytes for a 2048-bit
            // key, so the data is decrypted block by block and the pieces joined; doFinal resets
            // the cipher, which lets it be reused for the next block.
            int block = ((java.security.interfaces.RSAKey) privateKey).getModulus().bitLength() / 8;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int i = 0; i < bytes.length; i += block) {
                out.write(cipher.doFinal(bytes, i, Math.min(block, bytes.length - i)));
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
