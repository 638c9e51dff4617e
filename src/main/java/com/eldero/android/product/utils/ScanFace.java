/*
 * Runs a face authentication for a named ID holder, shows the outcome as a toast, and then reports
 * it to a server's getFaceInfo endpoint as an AES-encrypted form field. Both the scan result path
 * and the authentication error path end in a report request, and its response is forwarded to the
 * caller's IcallBack.
 */
package com.eldero.android.product.utils;

import android.content.Context;

import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.utils.ToastUtils;

import java.util.Objects;

import org.json.JSONObject;

public class ScanFace {
  private Context context;

  public ScanFace(Context mContext) {
    this.context = mContext;
  }

  public void scanFace(String realName, String idCard, String uuid, String domainUrl, IcallBack callBack) {
    AuthWithFace faceAuth = new AuthWithFace(context);
    faceAuth.authWithFace(realName, idCard, result -> {
      String code;
      // A result without resultStatus throws NullPointerException here, before any report is sent.
      String status = Objects.requireNonNull(result.get("resultStatus"));
      switch (status) {
        //用户取消
        case "6001":
          code = "0";
          ToastUtils.showShort("您已取消扫脸");
          break;

        case "4000":
          code = "0";
          ToastUtils.showShort("系统异常");
          break;

        case "6002":
          code = "0";
          ToastUtils.showShort("网络异常");
          break;

        //扫脸完成
        case "9000":
          // Only status 9000 sends code 1; every other status sends 0, including 9001, which is
          // still pending.
          code = "1";
          ToastUtils.showShort("扫脸认证成功");
          break;

        case "9001":
          code = "0";

          ToastUtils.showShort("等待支付宝端完成认证");
          break;

        default:
          code = "0";
          ToastUtils.showShort("扫脸异常");
          break;

      }
      requestFaceInfo(uuid, domainUrl, code, (isSuccess, data) -> {
        callBack.onResponse(isSuccess, data);
      });
    }, (errCode, errMsg) -> {
      ToastUtils.showShort(errMsg);
      requestFaceInfo(uuid, domainUrl, "0", (isSuccess, data) -> {
        callBack.onResponse(isSuccess, data);
      });
    });
  }

  private void requestFaceInfo(String uuid, String domainUrl, String code, IcallBack callBack) {
    try {
      // Adds the getFaceInfo path unless it is already there: a base ending in / gets getFaceInfo,
      // and any other base gets /getFaceInfo.
      if (!domainUrl.endsWith("getFaceInfo")) {
        if (domainUrl.endsWith("/")) {
          domainUrl = domainUrl + "getFaceInfo";
        } else {
          domainUrl = domainUrl + "/getFaceInfo";
        }
      }
      JSONObject jsonObject = new JSONObject();
      jsonObject.put("code", code);
      jsonObject.put("uuid", uuid);
      // The JSON holding code and uuid is encrypted and sent as the single form field params.
      String params = AESUtils.getInstance().encrypt(jsonObject.toString().getBytes());
      HttpUtils.post(domainUrl).upForms("params", params).execute(new RequestCallBack<String>() {
        @Override
        public void onSuccess(String data) {
          if (callBack != null) {
            callBack.onResponse(true, data);
          }
        }

        @Override
        public void onFail(int errCode, String errMsg) {
          if (callBack != null) {
            callBack.onResponse(false, errMsg);
          }
        }
      });
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
