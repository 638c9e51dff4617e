// Stand-in for the CTID (cyber identity) SDK entry (com.jalletec.ctid.mylibrary.CTID_interfacce):
// no CTID servers. CTID_init keeps the app id and key and reports the result to its callback. An apply
// call hands out a business serial number made on the device; every call that needs the CTID servers
// (SMS code, verification, download, QR code) answers that the service cannot be reached.
package com.jalletec.ctid.mylibrary;

import android.content.Context;

import java.util.UUID;

public class CTID_interfacce {
    public interface ResultCallback {
        void onResult(ResultVo resultVo);
    }

    static final String CODE_OK = "10000";
    static final String CODE_NO_SERVICE = "-2";
    static final String MSG_NO_SERVICE = "无法连接CTID服务";

    private static String appId;
    private static String appKey;

    public static void CTID_init(String id, String key, Context context, ResultCallback callback) {
        boolean ok = id != null && !id.isEmpty() && key != null && !key.isEmpty() && context != null;
        if (ok) {
            appId = id;
            appKey = key;
        }
        if (callback != null) {
            callback.onResult(ok ? new ResultVo("0", "初始化成功", id) : new ResultVo("-1", "参数错误", ""));
        }
    }

    public static boolean isInit() {
        return appId != null;
    }

    /** Opens a business of the given auth mode: its serial number is made here. */
    public static void CTID_getCtidVerifyApply(String authMode, ResultCallback callback) {
        ResultVo vo = new ResultVo(CODE_OK, "申请成功", "");
        vo.setBusinessSerialNumber(UUID.randomUUID().toString().replace("-", ""));
        callback.onResult(vo);
    }

    public static void CTID_getCtidVerify(String businessSerialNumber, String idCardImage, String authMode, String ctidData,
                                          String faceImage, UserInfo userInfo, ResultCallback callback) {
        callback.onResult(noService());
    }

    public static void CTID_getSmsCode(String authMode, String businessSerialNumber, String mobile, String extra, ResultCallback callback) {
        callback.onResult(noService());
    }

    /** Checks the SMS code and downloads the CTID of the business; its result is the CTID. */
    public static void CTID_getCtidDownload(String authMode, String businessSerialNumber, String mobile, String smsCode, ResultCallback callback) {
        callback.onResult(noService());
    }

    /** Makes the QR code content of a downloaded CTID. */
    public static void CTID_getQRCode(String ctid, ResultCallback callback) {
        callback.onResult(noService());
    }

    private static ResultVo noService() {
        return new ResultVo(CODE_NO_SERVICE, MSG_NO_SERVICE, "");
    }
}
