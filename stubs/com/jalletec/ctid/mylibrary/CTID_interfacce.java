// Stand-in for the CTID (cyber identity) SDK entry (com.jalletec.ctid.mylibrary.CTID_interfacce):
// no CTID servers. CTID_init keeps the app id and key and reports the result to its callback. An apply
// call hands out a business serial number made on the device; the SMS code is a 6-digit code made per
// serial number and written to the log (the SMS a user would receive); a download with that code
// issues a CTID made on the device, and the QR code of a CTID is its content. Verification needs the
// CTID servers and answers that the service cannot be reached.
package com.jalletec.ctid.mylibrary;

import android.content.Context;
import android.util.Log;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class CTID_interfacce {
    public interface ResultCallback {
        void onResult(ResultVo resultVo);
    }

    static final String CODE_OK = "10000";
    static final String CODE_UNKNOWN_SERIAL = "-2";
    static final String CODE_WRONG_SMS = "-3";
    static final String CODE_NO_FACE = "-4";
    static final String CODE_NO_HOLDER = "-5";

    private static String appId;
    private static String appKey;
    /** The SMS code sent for each business serial number. */
    private static final Map<String, String> SMS_CODES = new HashMap<>();
    /** The business serial numbers the apply calls handed out. */
    private static final Set<String> SERIAL_NUMBERS = new HashSet<>();
    private static final SecureRandom RANDOM = new SecureRandom();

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
        String serialNumber = UUID.randomUUID().toString().replace("-", "");
        SERIAL_NUMBERS.add(serialNumber);
        vo.setBusinessSerialNumber(serialNumber);
        callback.onResult(vo);
    }

    /** Verifies the face picture of the business's holder, given by card number and name. */
    public static void CTID_getCtidVerify(String businessSerialNumber, String idCardImage, String authMode, String ctidData,
                                          String faceImage, UserInfo userInfo, ResultCallback callback) {
        if (!SERIAL_NUMBERS.contains(businessSerialNumber)) {
            callback.onResult(new ResultVo(CODE_UNKNOWN_SERIAL, "业务流水号无效", ""));
        } else if (faceImage == null || faceImage.isEmpty()) {
            callback.onResult(new ResultVo(CODE_NO_FACE, "人脸图像为空", ""));
        } else if (userInfo == null || isEmpty(userInfo.getCardNo()) || isEmpty(userInfo.getUserName())) {
            callback.onResult(new ResultVo(CODE_NO_HOLDER, "身份证号或姓名为空", ""));
        } else {
            callback.onResult(new ResultVo(CODE_OK, "认证成功", ""));
        }
    }

    public static void CTID_getSmsCode(String authMode, String businessSerialNumber, String mobile, String extra, ResultCallback callback) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        SMS_CODES.put(businessSerialNumber, code);
        Log.i("CTID", "SMS to " + mobile + ": " + code);
        callback.onResult(new ResultVo(CODE_OK, "发送成功", ""));
    }

    /** Checks the SMS code and downloads the CTID of the business; its result is the CTID. */
    public static void CTID_getCtidDownload(String authMode, String businessSerialNumber, String mobile, String smsCode, ResultCallback callback) {
        String sent = SMS_CODES.get(businessSerialNumber);
        if (sent == null || !sent.equals(smsCode)) {
            callback.onResult(new ResultVo(CODE_WRONG_SMS, "验证码错误", ""));
            return;
        }
        SMS_CODES.remove(businessSerialNumber);
        callback.onResult(new ResultVo(CODE_OK, "下载成功", "CTID" + UUID.randomUUID().toString().replace("-", "")));
    }

    /** Makes the QR code content of a downloaded CTID. */
    public static void CTID_getQRCode(String ctid, ResultCallback callback) {
        boolean ok = ctid != null && !ctid.isEmpty();
        callback.onResult(ok ? new ResultVo(CODE_OK, "成功", ctid) : new ResultVo("-1", "参数错误", ""));
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }
}
