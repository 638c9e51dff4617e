/*
 * Starts an in-app CCB payment from an Activity context with a prepared parameter string, and
 * passes the SDK's result to a RequestCallBack. The listener is built first and handed to the
 * platform builder, so results arrive through it after pay() is called.
 */
package com.eldero.android.product.utils;

import android.app.Activity;
import android.content.Context;

import com.ccb.ccbnetpay.message.CcbPayResultListener;
import com.ccb.ccbnetpay.platform.CcbPayPlatform;
import com.ccb.ccbnetpay.platform.Platform;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.utils.JLog;

import java.util.Map;

import org.json.JSONObject;

public class PayUtils {
  public static final String TAG = "CcbPay";

  public static void CCBPay(Context context, String contextParams, RequestCallBack callBack) {
    CcbPayResultListener listener = new CcbPayResultListener() {
      @Override
      public void onSuccess(Map<String, String> map) {
        JLog.d(TAG,"接口请求成功 --" + map);
        if (callBack != null) {
          try {
            // The result map becomes a JSON object; if that throws, the map's string form is
            // passed instead.
            JSONObject jsonObject = new JSONObject(map);
            callBack.onSuccess(jsonObject);
          } catch (Exception e) {
            callBack.onSuccess(map.toString());
          }
        }
      }

      @Override
      public void onFailed(String s) {
        JLog.d(TAG,"接口请求失败 --" + s);
        if (callBack != null) {
          // A failure is always reported with code 500 and the SDK's message.
          callBack.onFail(500, s);
        }
      }
    };
    CcbPayPlatform ccbPayPlatform = new CcbPayPlatform.Builder()
        .setActivity((Activity) context)
        .setListener(listener)
        .setParams(contextParams)
        .setPayStyle(Platform.PayStyle.APP_PAY)
        .build();
    ccbPayPlatform.pay();
  }
}
