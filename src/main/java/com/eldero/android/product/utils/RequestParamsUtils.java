/*
 * Checks whether an ID card holder has a customised subscription. The ID is AES-encrypted to hex
 * and posted as the zzzq service's findByIdCard call. The caller's callback hears only about the
 * subscribed case or a request failure.
 */
package com.eldero.android.product.utils;

import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.jpaas.JPaaSRequest;
import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.complat.utils.JLog;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.product.config.BaseConfig;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestParamsUtils {
  //查询专属定制订阅
  public static void requestSpecialSubscibe(String idCard,RequestCallBack callBack){
    // An empty ID card returns without a request or any callback.
    if (StringUtils.isEmpty(idCard)){
      return;
    }
    Map<String,String> params = new HashMap<>();
    params.put("idCard", EncryptUtils.encryptAES2HexString(idCard,BaseConfig.UMENG_ID_KEY,""));
    JPaaSRequest.post("zzzq", "findByIdCard",params, new RequestCallBack<String>() {
      @Override
      public void onSuccess(String data) {
        try {
          JSONObject allObject=new JSONObject(data);
          JSONObject object =allObject.optJSONObject("data");
          //是否已定制 1已定制 0未定制
          String state=object==null?"0":object.optString("state","0");
          // Only state "1" reaches the caller; any other state, or a JSON parse error, ends with
          // no callback.
          if ("1".equals(state)){
            if (callBack!=null){
              callBack.onSuccess(object);
            }
          }
          JLog.i("zhh","data=="+data);

        } catch (JSONException e) {
          e.printStackTrace();
        }
      }
      @Override
      public void onFail(int errCode, String errMsg) {
        if (callBack!=null){
          callBack.onFail(errCode, errMsg);
        }
      }
    });
  }
}
