/*
 * Adapts an okhttp-utils string callback to a JSON envelope that holds a "status" object (code,
 * message) and a "result" field. parseNetworkResponse checks an MD5 response signature first and
 * may swap the body for a marker string. onResponse then routes what it receives to onSuccess,
 * onError or onFail, which subclasses implement.
 */
package com.tordevia.jnqrcodepay.service;

import android.util.Log;

import com.google.gson.Gson;
import com.tordevia.jnqrcodepay.entity.CommonInfo;
import com.tordevia.jnqrcodepay.util.Const;
import com.tordevia.jnqrcodepay.util.CryptValiUtil;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class NetCallBack extends Callback<String> {

    public abstract void onError(String code, String msg);


    public abstract void onFail(Call call, Exception e, int id);
    public abstract void onSuccess(String data);

    @Override
    public String parseNetworkResponse(Response response, int id) throws Exception {
        String json = response.body().string();
        JSONObject jobject = new JSONObject(json);
        String status = jobject.getString("status");
        CommonInfo commonInfo = new Gson().fromJson(status, CommonInfo.class);
        // Only codes of zero or below are signature-checked; positive codes pass through
        // unverified, and a non-numeric code makes Integer.valueOf throw.
        if (Integer.valueOf(commonInfo.getCode()) <= 0) {
            Headers headers = response.headers();
            String encoderByMd5 = new StringBuffer().append(headers.get("Date")).append(json).append(Const.MD5_RESPONSE_SALT).toString();
            String encoderByMd52String = CryptValiUtil.encoderByMd52String(encoderByMd5, "");
            // The expected Sign header is the lowercase MD5 hex of the Date header, the raw body
            // and the salt; if Date is absent, StringBuffer appends the text "null" to the digest
            // input.
            if(encoderByMd52String.toLowerCase().equals(headers.get("Sign"))){
                return json;
            }else {
                return "签名错误";
            }
        }
        return json;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
       onFail(call,e,id);
    }

    @Override
    public void onResponse(String response, int id) {
        Log.e("response<><><>",response);
        // The marker returned by parseNetworkResponse on a signature mismatch is reported as error
        // code 1000.
        if("签名错误".equals(response)){
            onError("1000", "签名错误");
        }else {
            try {
                JSONObject jobject = new JSONObject(response);
                String status = jobject.getString("status");
                CommonInfo commonInfo = new Gson().fromJson(status, CommonInfo.class);

                if (commonInfo.getCode().equals("0")){
                    onSuccess(jobject.getString("result"));
                }else {
                    // For these codes onSuccess fires and then onError as well, so a handler sees
                    // both; e.g. code "-2" delivers the result, then the code and message.
                    if("-1".equals(commonInfo.getCode())||"-2".equals(commonInfo.getCode())||"-5".equals(commonInfo.getCode())|| "-6".equals(commonInfo.getCode())
                            || "-9".equals(commonInfo.getCode())|| "-10".equals(commonInfo.getCode())){
                        onSuccess(jobject.getString("result"));
                    }
                    onError(commonInfo.getCode(), commonInfo.getMsg());
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // Malformed JSON or a missing "status" or "result" key ends here, with a null
                // Call.
                onFail(null, e, id);
            }
        }

    }
}
