/*
 * Sends a user's profile to one of two remote endpoints, chosen by userType. Each call builds a
 * parameter map from the UserInfoBean and serialises it to JSON with Gson. The JSON is encrypted
 * to a hex string with APPWORD as the key and posted through JPaaSRequest together with appmark, a
 * timestamp and a signature. Both callbacks are empty, so callers learn nothing about the outcome.
 */
package com.eldero.android.product.utils;

import com.google.gson.Gson;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.jpaas.JPaaSRequest;
import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.product.component.user.UserInfoBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class UserInfoUploadUtils {
    /**
     * GR and FR select which field set and endpoint upload uses; any other value sends nothing.
     */
    public static final int GR = 1;
    public static final int FR = 2;

    //接口APP标识
    private static final String APPMARK = "YOUR_APP_MARK";
    //接口APP授权码
    private static final String APPWORD = "YOUR_APP_WORD";

    public static void upload(UserInfoBean u, int userType) {

        Map<String, Object> params = new HashMap<>();

        Date date = new Date(System.currentTimeMillis());
        // Fourteen-digit local time from year to second; the same string is sent as time and is
        // part of the signature, so both must come from this one value.
        String timeStmp = new SimpleDateFormat("yyyyMMddHHmmss").format(date);
        // The signature is the MD5 of APPMARK, APPWORD and the timestamp joined in that order,
        // without separators.
        String sign = EncryptUtils.encryptMD5ToString(APPMARK + APPWORD + timeStmp);
        String url;

        if (userType == GR) {
            url = "gryhxxldjk";
            params.clear();
            params.put("uuid", u.getUuid());
            params.put("loginname", u.getLoginname());
            params.put("name", u.getName());
            params.put("code", u.getCode());
            params.put("paperstype", u.getPaperstype());
            params.put("papersnumber", u.getPapersnumber());
            params.put("cardid", u.getCardid());
            params.put("mobile", u.getMobile());
            // The key is "Email" here but "email" in the FR branch; each key is copied into the
            // JSON exactly as written.
            params.put("Email", u.getEmail());
            params.put("isauthuser", u.getIsauthuser());
            params.put("authlevel", u.getAuthlevel());
            params.put("nation", u.getNation());
            params.put("regtime", u.getRegtime());
            params.put("sex", u.getSex());
            params.put("post", u.getPost());
            params.put("address", u.getAddress());

            String paramsJson = new Gson().toJson(params);
            try {
                // encryptAES2HexString returns the cipher text as hex, which is what the params
                // field carries.
                paramsJson = EncryptUtils.encryptAES2HexString(paramsJson, APPWORD, "");

            } catch (Exception e) {

                e.printStackTrace();
            }
            HashMap<String, String> requestParams = new HashMap<>();
            requestParams.put("appmark", APPMARK);
            requestParams.put("time", timeStmp);
            requestParams.put("sign", sign);
            requestParams.put("params", paramsJson);

            // Both branches post to the same service name with the same four fields; only url and
            // the encrypted payload differ.
            JPaaSRequest.post("jnjis", url, requestParams, new RequestCallBack<String>() {
                @Override
                public void onSuccess(String data) {

                }

                @Override
                public void onFail(int errCode, String errMsg) {

                }
            });

        } else if (userType == FR) {
            url = "fryhxxldjk";
            params.clear();
            params.put("uuid", u.getUuid());
            params.put("loginname", u.getLoginname());
            // This branch fills name from getRealname, while the GR branch uses getName.
            params.put("name", u.getRealname());
            params.put("cardid", u.getCardid());
            params.put("mobile", u.getMobile());
            params.put("email", u.getEmail());
            params.put("cortype", u.getCortype());
            params.put("corname", u.getCorname());
            params.put("cornumber", u.getCornumber());
            params.put("corrole", u.getCorrole());
            params.put("corusername", u.getCorusername());
            params.put("corusercardid", u.getCorusercardid());
            params.put("corusermobile", u.getCorusermobile());
            params.put("themes", u.getThemes());
            params.put("estdate", u.getEstdate());
            params.put("opscope", u.getOpscope());

            String paramsJson = new Gson().toJson(params);
            try {
                paramsJson = EncryptUtils.encryptAES2HexString(paramsJson, APPWORD, "");
            } catch (Exception e) {
                e.printStackTrace();
            }

            HashMap<String, String> requestParams = new HashMap<>();
            requestParams.put("appmark", APPMARK);
            requestParams.put("time", timeStmp);
            requestParams.put("sign", sign);
            requestParams.put("params", paramsJson);

            JPaaSRequest.post("jnjis", url, requestParams, new RequestCallBack<String>() {
                @Override
                public void onSuccess(String data) {

                }

                @Override
                public void onFail(int errCode, String errMsg) {

                }
            });
        }
    }
}
