/*
 * Exposes static, callback-style entry points over two security back ends: the SDCA_ methods call
 * the ISecurityService held in service, and the SDCA_SIMK_ methods call a CISSSDK that
 * SDCA_SIMK_init must create first, together with the shared context and progressListener. Each
 * entry point builds a CertResultVo, fills in a result code and message, and hands it to the
 * caller's SDCAMobileshieldResultCallback. Most service replies are JSON strings whose code 200 is
 * reported as 0, while other codes pass through unchanged. Some service calls run on the caller's
 * thread and others on a fresh Thread. Every SIMK operation except init is queued on one
 * single-thread executor, so they run one at a time in call order, and SIMK reads and signatures
 * also leave their latest output in static fields.
 */
package com.jalletec.mobileshield;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import com.jalnovia.sec.libciss.ciss.CISS;
import com.jalnovia.sec.libciss.ciss.CISSConfig;
import com.jalnovia.sec.libciss.ciss.CISSProgressListener;
import com.jalnovia.sec.libciss.ciss.CISSSDK;
import com.jalnovia.sec.libciss.ciss.impl.CISSSDKFramImpl;
import com.jalnovia.sec.libciss.framework.exception.CISSException;
import com.jalnovia.sec.libciss.simkey.entity.request.ConnectConfig;
import com.zayk.security.bean.SM2Cipher;
import com.zayk.security.bean.User;
import com.zayk.security.bean.UserInfoType;
import com.zayk.security.sdk.ISecurityService;
import com.zayk.security.sdk.SecuritySdKImpl;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.DERSequence;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every member is static, so all callers share one service, one SIMK SDK object, one context and
 * one executor. Two callers therefore see each other's state, such as the last certificate read or
 * the last signature made.
 */
public class CertMethod {
    private static final String TAG = "CertTest";
    /**
     * Created when the class loads and shared by every non-SIMK method. Several of those methods
     * call it from their own new threads, so calls into it can overlap.
     */
    static ISecurityService service = new SecuritySdKImpl();
    /**
     * Assigned by SDCA_SIMK_init and read by each SIMK task only when that task runs. A later init
     * call therefore changes the context used by tasks still waiting in the queue.
     * SDCA_MKeyInterface takes its own context parameter, which shadows this field and is never
     * stored into it.
     */
    public static Context context;
    /**
     * Passed to ZAYK_Initialize as the server address. It is the only use of this field in the
     * class.
     */
    static String url = "https://cert-service.example/SDK/";
    /**
     * A single worker thread runs the queued SIMK tasks strictly one after another in submission
     * order. For example, a card connection submitted before a certificate read finishes before
     * the read starts, and a slow connection delays every later SIMK call.
     */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Used as the boolean flag argument by SDCA_SIMK_pubKeyEncrypt and SDCA_SIMK_priKeyDecrypt. It
     * starts true and nothing in this class changes it. SDCA_readCert has a parameter with the
     * same name that hides this field inside that method.
     */
    static boolean isSign = true;
    /**
     * Holds the Base64 (NO_WRAP) form of the last certificate that SDCA_SIMK_readCert fetched, or
     * "" when the SDK returned null. The cert parameter of SDCA_SIMK_envelopEncrypt shadows this
     * field.
     */
    static String cert = "";
    static String encCert = "";
    /**
     * Holds the DER-converted Base64 signature from the last successful SDCA_SIMK_signDatabyP1. A
     * failed signature leaves the previous value in place.
     */
    static String p1signData = "";
    /**
     * Holds the Base64 of the raw P7 output from the last successful SDCA_SIMK_signDatabyP7, with
     * no DER conversion. A failed signature leaves the previous value in place.
     */
    static String p7signData = "";


    /**
     * SDCA_getUserList:获取用户列表
     *
     * @param resultCallback
     */
    public static void SDCA_getUserList(SDCAMobileshieldResultCallback resultCallback) {
        // Runs on the caller's thread, so the callback fires before this method returns.
        String resultmsg = "";
        int resultCode = 0;
        String userList = "";
        CertResultVo resultVo = new CertResultVo();
        try {
            // The enumeration reply is not parsed here. Any non-empty string is handed back
            // unchanged as the user list.
            String enumRes = service.ZAYK_EnumCertByUser();
            // Null and empty replies are treated alike and report code 2, unlike the 500-style
            // failures elsewhere, with userList left as "".
            if (enumRes == null || "".equals(enumRes)) {
                resultmsg = "获取用户列表失败";
                resultCode = 2;
            } else {
                resultmsg = "获取用户列表成功";
                userList = enumRes;
                resultCode = 0;
            }
            resultVo.setResultCode(resultCode);
            resultVo.setResultMsg(resultmsg);
            resultVo.setUserList(userList);
            resultCallback.onResult(resultVo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * SDCA_getCertInfo:获取证书信息
     *
     * @param username        用户名
     * @param signCert        签名证书
     * @param getCertInfoType 证书信息类型
     * @param resultCallback
     */
    public static void SDCA_getCertInfo(String username, int getCertInfoType, String signCert, SDCAMobileshieldResultCallback resultCallback) {
        // Runs on the caller's thread. signCert must be Base64, and getBytes() uses the default
        // charset before decoding. Any exception, including a null date field for types 5 and 6,
        // is reported through the callback with code -1.
        String certInfo = "";
        try {
            byte[] certByte = Base64.decode(signCert.getBytes(), Base64.DEFAULT);
            UserInfoType userInfoType = service.ZAYK_ParseCert(certByte);
            CertResultVo resultVo = new CertResultVo();
            if (userInfoType != null) {
                // The int is turned into its decimal string for the switch. For example, 5 becomes
                // "5" and selects the expiry date. A value outside 1 to 6 matches no case, yet the
                // method still reports success with code 0 and an empty certInfo.
                switch (getCertInfoType + "") {
                    case "1": // 签发者DN
                        certInfo = userInfoType.getIssuerDN();
                        break;
                    case "2": // 证书序列号
                        certInfo = userInfoType.getSerialNumber();
                        break;
                    case "3": // 签名算法OID
                        certInfo = userInfoType.getSigAlgOID();
                        break;
                    case "4": // 证书用户主体
                        certInfo = userInfoType.getSubjectDN();
                        break;
                    case "5": // 证书过期时间
                        certInfo = userInfoType.getNotAfter().toString();
                        break;
                    case "6": // 证书生效时间
                        certInfo = userInfoType.getNotBefore().toString();
                        break;
                    default:
                        break;
                }
                resultVo.setResultMsg("获取证书信息成功");
                resultVo.setResultCode(0);
                resultVo.setCertInfo(certInfo);
                resultCallback.onResult(resultVo);
            } else {
                // A null parse result gives the same code -1 and message as the exception path
                // below.
                resultVo.setResultMsg("获取证书信息失败");
                resultVo.setResultCode(-1);
                resultCallback.onResult(resultVo);
            }
        } catch (Exception e) {
            e.printStackTrace();
            CertResultVo errorVo = new CertResultVo();
            errorVo.setResultMsg("获取证书信息失败");
            errorVo.setResultCode(-1);
            resultCallback.onResult(errorVo);
        }
    }

    /**
     * SDCA_MKeyInterface:模块初始化接口
     *
     * @param appKey
     * @param username
     * @param context
     * @param resultCallback
     */
    public static void SDCA_MKeyInterface(String appKey, String username, Context context, SDCAMobileshieldResultCallback resultCallback) {
        // The initialization call and its callback both run on this new thread, not the caller's.
        new Thread(new Runnable() {
            @Override
            public void run() {
                CertResultVo resultVo = new CertResultVo();
                String resultMsg = "";
                int resultCode = 0;
                try {
                    // The reply must be a JSON object with an integer "code". A missing code, or a
                    // reply that is not JSON, throws and lands in the catch below with code 500.
                    String result = service.ZAYK_Initialize(appKey, context, "1", url, username);
                    JSONObject obj = new JSONObject(result);
                    int code = obj.getInt("code");
                    // Code 200 takes its message from data.result and reports 0. Code 510 reports
                    // 510 with a fixed server-connection-failed message. Any other code passes
                    // through with the reply's own msg; for example, 401 reports 401.
                    if (code == 200) {
                        JSONObject data = obj.getJSONObject("data");
                        resultMsg = data.getString("result");
                        resultCode = 0;
                    } else if (code == 510) {
                        resultCode = code;
                        resultMsg = "服务器连接失败";
                    } else {
                        resultCode = code;
                        resultMsg = obj.getString("msg");
                    }
                    resultVo.setResultCode(resultCode);
                    resultVo.setResultMsg(resultMsg);
                    resultCallback.onResult(resultVo);

                } catch (Exception e) {
                    e.printStackTrace();
                    resultVo.setResultCode(500);
                    // String concatenation turns a null exception message into the text "null"
                    // after the prefix.
                    resultVo.setResultMsg("初始化失败:" + e.getMessage());
                    resultCallback.onResult(resultVo);
                }
            }
        }).start();
    }

    /*
     * SDCA_signDatabyP1:明文P1签名
     * @param plainData: 待签名数据
     * @param username: 用户名
     * @callback: SDCAMobileshieldResultCallback 回调接口
     * */
    public static void SDCA_signDatabyP1(String plainData, String username, String pin, SDCAMobileshieldResultCallback resultCallback) {
        // This result object is created on the caller's thread and captured by the runnable. After
        // the thread starts, only the worker touches it.
        CertResultVo certResultVo = new CertResultVo();
        // Runs on a new thread, so the callback arrives off the caller's thread. Any exception
        // after the PIN check is reported through the callback with code 500.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Only a PIN that Utils.isNumeric accepts is length-checked. For such a PIN, any
                // length other than 6 stops here with code 430 before the service is called. For
                // example, "12345" reports 430, while a six-digit PIN goes on to signing.
                if (Utils.isNumeric(pin)) {
                    if (pin.length() != 6) {
                        certResultVo.setResultCode(430);
                        certResultVo.setResultMsg("PIN码必须是6位数字");
                        resultCallback.onResult(certResultVo);
                        return;
                    }
                }
                try {
                    // getBytes uses the platform default charset, which is UTF-8 on Android. The
                    // same string signed elsewhere with another charset would give different
                    // bytes.
                    String signRes = service.ZAYK_SignData(plainData.getBytes(), username, pin);
                    int resultCode = 0;
                    String resultMsg = "";
                    String signData = "";
                    JSONObject obj = new JSONObject(signRes);
                    // Here the code is read with getString and parsed, while P7 uses getInt. Both
                    // accept a numeric JSON value, but a non-numeric code throws, and the
                    // exception is reported through the callback with code 500.
                    int code = Integer.parseInt(obj.getString("code"));
                    // On 200 the signature is read from "signValue" and the code becomes 0. Any
                    // other code passes through with the reply's "msg" and no signature data.
                    if (code == 200) {  // 签名成功
                        resultCode = 0;
                        resultMsg = "P1签名成功";
                        signData = obj.getString("signValue");
                        certResultVo.setSignData(signData);
                    } else {
                        resultCode = code;
                        resultMsg = obj.getString("msg");
                        if (resultMsg == null) {
                            resultMsg = "P1签名失败";
                        }
                    }
                    certResultVo.setResultCode(resultCode);
                    certResultVo.setResultMsg(resultMsg);
                    resultCallback.onResult(certResultVo);
                } catch (Exception e) {
                    e.printStackTrace();
                    certResultVo.setResultCode(500);
                    certResultVo.setResultMsg("P1签名失败");
                    resultCallback.onResult(certResultVo);
                }
            }
        }).start();
    }


    /*
     * SDCA_signDatabyP7:明文P7签名
     * @param username: 用户名
     * @param datamessage: 待签名数据
     * @callback: SDCAMobileshieldResultCallback 回调接口
     * */
    public static void SDCA_signDatabyP7(String username, String datamessage, String pin, SDCAMobileshieldResultCallback resultCallback) {
        // Signs on a new thread with the same six-digit rule for numeric PINs as P1. Note that
        // ZAYK_SignDataByP7 takes the username first and the data second, the reverse of
        // ZAYK_SignData.
        new Thread(new Runnable() {
            @Override
            public void run() {
                CertResultVo certResultVo = new CertResultVo();
                if (Utils.isNumeric(pin)) {
                    if (pin.length() != 6) {
                        certResultVo.setResultCode(430);
                        certResultVo.setResultMsg("PIN码必须是6位数字");
                        resultCallback.onResult(certResultVo);
                        return;
                    }
                }
                try {
                    String signRes = service.ZAYK_SignDataByP7(username, datamessage.getBytes(), pin);
                    String resultMsg = "";
                    int resultCode = 0;
                    String signData = "";
                    JSONObject obj = new JSONObject(signRes);
                    // Here the code is read directly as an int. A non-200 code is reported as is,
                    // with a fixed P7 failure message instead of the reply's msg.
                    int code = obj.getInt("code");
                    if (code == 200) {  // 签名成功
                        resultCode = 0;
                        resultMsg = "P7签名成功";
                        signData = obj.getString("signValue");
                        certResultVo.setSignData(signData);
                    } else {
                        resultCode = code;
                        resultMsg = "P7签名失败";
                    }
                    certResultVo.setResultCode(resultCode);
                    certResultVo.setResultMsg(resultMsg);
                    resultCallback.onResult(certResultVo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /*
     * SDCA_env_data:数字信封封装
     * @param userName: 用户名
     * @param encCert:加密证书
     * @param datamessage: 待封装数据
     * @callback: SDCAMobileshieldResultCallback 回调接口
     * */
    public static void SDCA_env_data(String userName, String encCert, String datamessage, SDCAMobileshieldResultCallback resultCallback) {
        // Builds the envelope on a new thread. No PIN is involved, and the envelope is produced
        // from encCert and the data bytes alone.
        new Thread(new Runnable() {
            @Override
            public void run() {
                CertResultVo resultVo = new CertResultVo();
                try {
                    String envDataRes = service.ZAYK_P7EnvelopeEncode(encCert, datamessage.getBytes());

                    String resultMsg = "";
                    String envData = "";
                    // Null and empty replies are answered with code 500 before JSON parsing, so
                    // JSONObject never sees an empty string.
                    if (envDataRes == null || "".equals(envDataRes)) {
                        resultVo.setResultCode(500);
                        resultVo.setResultMsg("封装失败");
                        resultCallback.onResult(resultVo);
                        return;
                    }
                    JSONObject obj = new JSONObject(envDataRes);
                    // The code is parsed from its string form. Only 200 is mapped to 0 and picks
                    // up "P7Envelope"; any other code is reported unchanged with no envelope.
                    int resultCode = Integer.parseInt(obj.getString("code"));
                    if (resultCode == 200) {
                        resultCode = 0;
                        envData = obj.getString("P7Envelope");
                        resultVo.setEnvelopData(envData);
                    }
                    // "msg" is read for success and failure alike, so a reply without it throws
                    // even when the code is 200.
                    resultMsg = obj.getString("msg");
                    resultVo.setResultCode(resultCode);
                    resultVo.setResultMsg(resultMsg);
                    resultCallback.onResult(resultVo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /*
     * SDCA_disenv_data:数字信封解封装
     * @param userName: 用户名
     * @param envelopData:信封数据
     * @param pin: PIN码
     * @callback: SDCAMobileshieldResultCallback 回调接口
     * */
    public static void SDCA_disenv_data(String userName, String envelopData, String pin, SDCAMobileshieldResultCallback resultCallback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                CertResultVo resultVo = new CertResultVo();
                // Same six-digit rule for numeric PINs as the signing methods, checked before the
                // envelope is opened.
                if (Utils.isNumeric(pin)) {
                    if (pin.length() != 6) {
                        resultVo.setResultCode(430);
                        resultVo.setResultMsg("PIN码必须是6位数字");
                        resultCallback.onResult(resultVo);
                        return;
                    }
                }
                try {
                    // The argument order is userName, pin, envelopData, which differs from this
                    // method's own parameter order.
                    String envelopDataRes = service.ZAYK_P7EnvelopeDecode(userName, pin, envelopData);
                    // 初始化变量
                    String resultMsg = "";
                    int resultCode = 0;
                    JSONObject obj = new JSONObject(envelopDataRes);
                    resultCode = obj.getInt("code");
                    // Only on 200 is "plain" read and passed through Utils.decodeData before being
                    // stored. Other codes skip the plain field entirely and pass the code through.
                    if (resultCode == 200) {
                        resultCode = 0;
                        String datamessage = obj.getString("plain");
                        datamessage = Utils.decodeData(datamessage);
                        resultVo.setPlainData(datamessage);
                    }
                    resultMsg = obj.getString("msg");
                    resultVo.setResultCode(resultCode);
                    resultVo.setResultMsg(resultMsg);
                    resultCallback.onResult(resultVo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }


    /*
     * SDCA_pubKeyEncrypt:证书加密
     * @param userName: 用户名
     * @param encCert: 加密证书
     * @param plainData: 明文数据
     * @callback: SDCAMobileshieldResultCallback 回调接口
     * */
    public static void SDCA_pubKeyEncrypt(String userName, String encCert, String plainData, SDCAMobileshieldResultCallback resultCallback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                CertResultVo resultVo = new CertResultVo();
                try {
                    // A null cipher gives 400. In the catch, the result fields are set and
                    // onResult is called.
                    SM2Cipher encRes = service.ZAYK_SM2Encrypt(encCert, plainData.getBytes());
                    int resultCode = 0;
                    String resultMsg = "";
                    // On success the code stays at its initial 0. The SM2Cipher object is handed
                    // back as is, with no Base64 or JSON conversion.
                    if (encRes == null) {
                        resultVo.setResultMsg("加密失败！");
                        resultCode = 400;
                        resultVo.setResultCode(resultCode);
                        resultCallback.onResult(resultVo);
                        return;
                    } else {
                        resultMsg = "加密成功！";
                        resultVo.setResultMsg(resultMsg);
                        resultVo.setSm2Cipher(encRes);
                    }
                    resultVo.setResultCode(resultCode);
                    resultCallback.onResult(resultVo);

                } catch (Exception e) {
                    resultVo.setResultCode(500);
                    resultVo.setResultMsg("解析json出错" + e.getMessage());
                    e.printStackTrace();
                    resultCallback.onResult(resultVo);
                }
            }
        }).start();
    }

    /*
     * SDCA_priKeyDecrypt:私钥解密
     * @param userName: 用户名
     * @param sm2Cipher: SM2Cipher结构体
     * @callback: SDCAMobileshieldResultCallback 回调接口
     * */
    public static void SDCA_priKeyDecrypt(String userName, SM2Cipher sm2Cipher, SDCAMobileshieldResultCallback resultCallback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                CertResultVo resultVo = new CertResultVo();
                // These defaults are what the callback reports when the service call or parsing
                // throws before reassigning them. Values assigned before the throw are kept: for
                // example, a reply with code 200 but no "plain" field reports code 0, the reply's
                // msg, and an empty plainData.
                String resultMsg = "解密失败";
                int resultCode = 400;
                String plainData = "";
                try {
                    String priKeyRes = service.ZAYK_SM2Decrypt(userName, sm2Cipher);
                    JSONObject obj = new JSONObject(priKeyRes);
                    resultMsg = obj.getString("msg");
                    resultCode = obj.getInt("code");
                    if (resultCode == 200) {
                        resultCode = 0;
                    }
                    // "plain" is read for every code, not only for 200. A failure reply without
                    // that field therefore ends in the catch, with code and msg already taken from
                    // the reply.
                    plainData = obj.getString("plain");
                    plainData = Utils.decodeData(plainData);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The callback is called exactly once, after the try, whatever happened inside it.
                resultVo.setResultCode(resultCode);
                resultVo.setResultMsg(resultMsg);
                resultVo.setPlainData(plainData);
                resultCallback.onResult(resultVo);
            }
        }).start();
    }

    /**
     * SDCA_checkPin:校验PIN码
     *
     * @param newpin
     * @param username
     * @param resultCallback
     */
    public static void SDCA_checkPin(String newpin, String username, SDCAMobileshieldResultCallback resultCallback) {
        // Runs on the caller's thread. Both the PIN rejection and the service result are delivered
        // before this method returns.
        CertResultVo certResultVo = new CertResultVo();
        if (Utils.isNumeric(newpin)) {
            if (newpin.length() != 6) {
                certResultVo.setResultCode(430);
                certResultVo.setResultMsg("PIN码必须是6位数字");
                resultCallback.onResult(certResultVo);
                return;
            }
        }
        try {
            String checkRes = service.ZAYK_CheckPin(newpin, username);
            JSONObject obj = new JSONObject(checkRes);
            // The code is taken from its string form. 200 becomes 0, other codes pass through, and
            // the message always comes from the reply's "msg".
            int resultCode = Integer.parseInt(obj.getString("code"));
            if (resultCode == 200) {
                resultCode = 0;
            }
            String resultMsg = obj.getString("msg");
            certResultVo.setResultCode(resultCode);
            certResultVo.setResultMsg(resultMsg);
            resultCallback.onResult(certResultVo);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * SDCA_saveCert:保存证书
     *
     * @param username
     * @param signCert
     * @param encCert
     * @param privateKey
     * @param pin
     * @param resultCallback
     */
    public static void SDCA_saveCert(String username, String signCert, String encCert, String privateKey, String pin, SDCAMobileshieldResultCallback resultCallback
    ) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                CertResultVo certResultVo = new CertResultVo();
                if (Utils.isNumeric(pin)) {
                    if (pin.length() != 6) {
                        certResultVo.setResultCode(430);
                        certResultVo.setResultMsg("PIN码必须是6位数字");
                        resultCallback.onResult(certResultVo);
                        return;
                    }
                }
                try {
                // 跳过前12字节，取388字节的加密私钥
                byte[] privby = new byte[388];
                // NO_WRAP decoding expects the key blob as one unbroken Base64 string.
                byte[] prvbyte = Base64.decode(privateKey, Base64.NO_WRAP);
                // The decoded key must be at least 400 bytes (12 skipped plus 388 copied). A
                // shorter blob makes System.arraycopy throw inside the try, so the callback gets
                // 500. Bytes past offset 399 are dropped, and the 388
                // bytes re-encode to 520 Base64 characters.
                System.arraycopy(prvbyte, 12, privby, 0, 388);
                String encpri = Base64.encodeToString(privby, Base64.NO_WRAP);
                    // The imported private key is the re-encoded 388-byte slice encpri, not the
                    // caller's original privateKey string.
                    String impCert = service.ZAYK_ImportCert(username, signCert, encCert, encpri, pin);
                    // A null or empty import reply reports 500 before any JSON parsing.
                    if (impCert == null || "".equals(impCert)) {
                        certResultVo.setResultMsg("入参有误");
                        certResultVo.setResultCode(500);
                        resultCallback.onResult(certResultVo);
                        return;
                    }
                    JSONObject obj = new JSONObject(impCert);
                    // 初始化变量
                    String resultMsg = "";
                    int resultCode = 0;
                    // The code is read with getInt. 200 becomes 0 and other codes pass through,
                    // with the message always taken from the reply.
                    resultCode = obj.getInt("code");
                    if (resultCode == 200) {
                        resultCode = 0;
                    }
                    resultMsg = obj.getString("msg");
                    certResultVo.setResultMsg(resultMsg);
                    certResultVo.setResultCode(resultCode);
                    resultCallback.onResult(certResultVo);
                } catch (Exception e) {
                    // Decoding, slicing, import and parsing failures all end here with the same
                    // code 500 and a fixed message.
                    certResultVo.setResultMsg("入参异常");
                    certResultVo.setResultCode(500);
                    resultCallback.onResult(certResultVo);
                    e.printStackTrace();
                }
            }
        }).start();
    }


    /*
     * SDCA_modifyPIN:修改pin码
     * @param oldPin：旧pin
     * @param newPin：新pin
     * @param username：用户名
     * @callback: SDCAMobileshieldResultCallback 接口回调
     * */
    public static void SDCA_modifyPIN(String oldPin, String newPin, String username, SDCAMobileshieldResultCallback resultCallback) {
        // Runs on the caller's thread. The old PIN is checked before the new one, so a bad old PIN
        // is reported even when the new one is also bad.
        try {
            CertResultVo certResultVo = new CertResultVo();
            if (Utils.isNumeric(oldPin)) {
                if (oldPin.length() != 6) {
                    certResultVo.setResultCode(430);
                    certResultVo.setResultMsg("旧PIN码必须是6位数字");
                    resultCallback.onResult(certResultVo);
                    return;
                }
            }
            if (Utils.isNumeric(newPin)) {
                if (newPin.length() != 6) {
                    certResultVo.setResultCode(430);
                    certResultVo.setResultMsg("新PIN码必须是6位数字");
                    resultCallback.onResult(certResultVo);
                    return;
                }
            }
            // The service gets the old PIN, then the new one, then the username.
            String modifyPinRes = service.ZAYK_ChangePin(oldPin, newPin, username);
            JSONObject obj = new JSONObject(modifyPinRes);
            int resultCode = Integer.parseInt(obj.getString("code"));
            String resultMsg = obj.getString("msg");
            if (resultCode == 200) {
                resultCode = 0;
            }
            certResultVo.setResultMsg(resultMsg);
            certResultVo.setResultCode(resultCode);
            resultCallback.onResult(certResultVo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /*
     * SDCA_resetPIN:重置pin码
     * @param newPin：新pin码
     * @param username：用户名
     * @callback: SDCAMobileshieldResultCallback 回调接口
     * */
    public static void SDCA_resetPIN(String newPin, String username, SDCAMobileshieldResultCallback resultCallback) {
        // Only the new PIN is checked here. The reset runs on its own thread, so the callback
        // arrives on that thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    CertResultVo certResultVo = new CertResultVo();
                    if (Utils.isNumeric(newPin)) {
                        if (newPin.length() != 6) {
                            certResultVo.setResultCode(430);
                            certResultVo.setResultMsg("新PIN码必须是6位数字");
                            resultCallback.onResult(certResultVo);
                            return;
                        }
                    }
                    String resultRes = service.ZAYK_ResetPin(newPin, username);
                    JSONObject obj = new JSONObject(resultRes);
                    int resultCode = Integer.parseInt(obj.getString("code"));
                    String resultMsg = obj.getString("msg");
                    if (resultCode == 200) {
                        resultCode = 0;
                    }
                    certResultVo.setResultMsg(resultMsg);
                    certResultVo.setResultCode(resultCode);
                    resultCallback.onResult(certResultVo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /*
     * SDCA_deleteKey:删除证书
     * @param username：用户名
     * @callback: SDCAMobileshieldResultCallback 回调接口
     * */
    public static void SDCA_deleteKey(String username, SDCAMobileshieldResultCallback resultCallback) {
        // Runs on the caller's thread. Only JSONException is caught, so a non-numeric code that
        // makes parseInt throw NumberFormatException propagates to the caller.
        try {
            String deleteRes = service.ZAYK_DelCertByUser(username);
            JSONObject obj = new JSONObject(deleteRes);
            int resultCode = Integer.parseInt(obj.getString("code"));
            if (resultCode == 200) {
                resultCode = 0;
            }
            String resultMsg = obj.getString("msg");
            CertResultVo certResultVo = new CertResultVo();
            certResultVo.setResultMsg(resultMsg);
            certResultVo.setResultCode(resultCode);
            resultCallback.onResult(certResultVo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The isSign parameter hides the static field of the same name and picks the certificate kind:
     * true asks the service for "sign", false for "enc". On 200 the "cert" string is returned as
     * userCert; any other code passes through with no certificate, and msg comes from the reply
     * either way.
     */
    public static void SDCA_readCert(String username, boolean isSign, SDCAMobileshieldResultCallback resultCallback
    ) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String certType = "";
                if (isSign) {
                    certType = "sign";
                } else {
                    certType = "enc";
                }
                CertResultVo certResultVo = new CertResultVo();
                try {
                    String readRes = service.ZAYK_GetCert(username, certType);
                    JSONObject obj = new JSONObject(readRes);
                    int resultCode = obj.getInt("code");
                    String userCert = "";
                    if (resultCode == 200) {
                        resultCode = 0;
                        userCert = obj.getString("cert");
                        certResultVo.setUserCert(userCert);
                    }
                    String resultMsg = obj.getString("msg");
                    certResultVo.setResultCode(resultCode);
                    certResultVo.setResultMsg(resultMsg);
                    resultCallback.onResult(certResultVo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /*
     * SDCA_exportUserCert：导出用户证书
     * @param username：用户名
     * @callback: SDCAMobileshieldResultCallback 回调接口
     * */
    public static void SDCA_exportUserCert(String username, SDCAMobileshieldResultCallback resultCallback) {
        // Behaves like SDCA_readCert with isSign true, except that the certificate is stored
        // through setSignCert instead of setUserCert.
        new Thread(new Runnable() {
            @Override
            public void run() {
                CertResultVo certResultVo = new CertResultVo();
                try {
                    String exportRes = service.ZAYK_GetCert(username, "sign");
                    JSONObject obj = new JSONObject(exportRes);
                    int resultCode = obj.getInt("code");
                    String signCert = "";
                    if (resultCode == 200) {
                        resultCode = 0;
                        signCert = obj.getString("cert");
                        certResultVo.setSignCert(signCert);
                    }
                    String resultMsg = obj.getString("msg");
                    certResultVo.setResultCode(resultCode);
                    certResultVo.setResultMsg(resultMsg);
                    resultCallback.onResult(certResultVo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /*
     * SDCA_exportExUserCert:导出用户交换证书
     * @param username：用户名
     * @callback: SDCAMobileshieldResultCallback 回调接口
     * */
    public static void SDCA_exportExUserCert(String username, SDCAMobileshieldResultCallback resultCallback) {
        // Asks the service for the "enc" certificate and returns it through setEncCert. The local
        // encCert hides the static field of the same name, which is left untouched.
        new Thread(new Runnable() {
            @Override
            public void run() {
                CertResultVo resultVo = new CertResultVo();
                try {
                    String encCert = "";
                    String exportRes = service.ZAYK_GetCert(username, "enc");
                    JSONObject obj = new JSONObject(exportRes);
                    int resultCode = obj.getInt("code");
                    if (resultCode == 200) {
                        resultCode = 0;
                        encCert = obj.getString("cert");
                        resultVo.setEncCert(encCert);
                    }
                    String resultMsg = obj.getString("msg");
                    resultVo.setResultCode(resultCode);
                    resultVo.setResultMsg(resultMsg);
                    resultCallback.onResult(resultVo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * SDCA_createP10:生成P10证书请求文件
     *
     * @param user
     * @param pin
     * @param resultCallback
     */
    public static void SDCA_createP10(User user, String pin, SDCAMobileshieldResultCallback resultCallback) {
        // Builds the request on a new thread. The PIN is passed to the service without the
        // six-digit check the other PIN-taking methods apply.
        new Thread(new Runnable() {
            @Override
            public void run() {
                CertResultVo certResultVo = new CertResultVo();
                try {
                    // The six subject fields are checked in a fixed order: user name, city,
                    // province, country, organization, unit. The first null or empty one stops the
                    // method with code 500 and a field-specific message. For example, a user with
                    // a name but no city reports the city message, even if the later fields are
                    // also empty.
                    if (user.getUserName() == null || "".equals(user.getUserName())) {
                        int resultCode = 500;
                        String resultMsg = "用户名为必填项";
                        certResultVo.setResultCode(resultCode);
                        certResultVo.setResultMsg(resultMsg);
                        resultCallback.onResult(certResultVo);
                        return;
                    }
                    if (user.getCity() == null || "".equals(user.getCity())) {
                        int resultCode = 500;
                        String resultMsg = "使用者所在城市为必填项";
                        certResultVo.setResultCode(resultCode);
                        certResultVo.setResultMsg(resultMsg);
                        resultCallback.onResult(certResultVo);
                        return;
                    }
                    if (user.getProvince() == null || "".equals(user.getProvince())) {
                        int resultCode = 500;
                        String resultMsg = "使用者所在省份为必填项";
                        certResultVo.setResultCode(resultCode);
                        certResultVo.setResultMsg(resultMsg);
                        resultCallback.onResult(certResultVo);
                        return;
                    }
                    if (user.getCountryName() == null || "".equals(user.getCountryName())) {
                        int resultCode = 500;
                        String resultMsg = "使用者所在国家为必填项";
                        certResultVo.setResultCode(resultCode);
                        certResultVo.setResultMsg(resultMsg);
                        resultCallback.onResult(certResultVo);
                        return;
                    }
                    if (user.getUserOrg() == null || "".equals(user.getUserOrg())) {
                        int resultCode = 500;
                        String resultMsg = "使用者所在组织为必填项";
                        certResultVo.setResultCode(resultCode);
                        certResultVo.setResultMsg(resultMsg);
                        resultCallback.onResult(certResultVo);
                        return;
                    }
                    if (user.getUnitName() == null || "".equals(user.getUnitName())) {
                        int resultCode = 500;
                        String resultMsg = "使用者所在单位为必填项";
                        certResultVo.setResultCode(resultCode);
                        certResultVo.setResultMsg(resultMsg);
                        resultCallback.onResult(certResultVo);
                        return;
                    }
                    String p10value = "";
                    int resultCode = 0;
                    String resultMsg = "";

                    String p10Res = service.ZAYK_EncodeReqInfo(user, pin);
                    JSONObject obj = new JSONObject(p10Res);
                    // On 200 the message and "p10Value" come from the reply. Any other code is
                    // reported with a fixed failure text and an empty p10.
                    int code = Integer.parseInt(obj.getString("code"));
                    if (code == 200) {
                        resultCode = 0;
                        resultMsg = obj.getString("msg");
                        p10value = obj.getString("p10Value");
                    } else {
                        resultCode = code;
                        resultMsg = "生成p10请求失败";
                    }
                    certResultVo.setResultCode(resultCode);
                    certResultVo.setResultMsg(resultMsg);
                    certResultVo.setP10(p10value);
                    resultCallback.onResult(certResultVo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Replaced by each connect call, so it always holds the configuration of the most recent
     * connection attempt.
     */
    static ConnectConfig connectConfig;
    /**
     * Null until SDCA_SIMK_init gets past the SDK construction step. Every SIMK task dereferences
     * it, so init must be called before any other SIMK method is queued.
     */
    private static CISSSDK cisssdk;
    /**
     * Shared by every SIMK call. It only writes progress and error reports to the log and never
     * reaches the result callbacks.
     */
    static CISSProgressListener progressListener;

    /**
     * Runs on the caller's thread. The steps run in order: platform init, the random-PIN setting,
     * SDK object creation, then the listener. A failure at any step reports 400 and returns, and
     * fields set by earlier steps keep their new values. The context is stored before the try, so
     * it is replaced even when init fails.
     */
    public static void SDCA_SIMK_init(Context context, String AppId, String AppKey, boolean isRandomPin, SDCAMobileshieldResultCallback resultCallback) {
        CertResultVo certResultVo = new CertResultVo();
        CertMethod.context = context;
        try {
            CISS.init(context, AppId, AppKey);
            CISSConfig.getInstance().setRandomPin(isRandomPin);
            cisssdk = new CISSSDKFramImpl(context);
            progressListener = new CISSProgressListener() {
                @Override
                public void onProgressListenNormal(String msg) {
                    Log.d(TAG, "msg:" + msg);
                }
                @Override
                public void onProgressListenError(int code, String msg) {
                    Log.e(TAG, String.format("onError:code:%d,msg:%s", code, msg));
                }
            };
        } catch (Exception e) {
            Log.e("MyApp", "SIMK初始化失败:" + e.getMessage(), e);
            certResultVo.setResultCode(400);
            certResultVo.setResultMsg("SIMK初始化失败:" + e.getMessage());
            resultCallback.onResult(certResultVo);
            return;
        }
        // Success is reported only after all four steps have completed without throwing.
        certResultVo.setResultCode(0);
        certResultVo.setResultMsg("SIMK初始化成功");
        resultCallback.onResult(certResultVo);
    }

    /**
     * The task is queued on the shared executor, so it waits for any earlier SIMK work. The result
     * is 0 when connectSimKey returns true, 500 when it returns false, and 400 when it throws.
     */
    public static void SDCA_SIMK_conCardWithNo(String PhoneNumber, SDCAMobileshieldResultCallback resultCallback) {
        Runnable task = () -> {
            CertResultVo certResultVo = new CertResultVo();
            try {
                // 使用建造者模式创建ConnectConfig对象
                connectConfig = ConnectConfig.newBuilder().useOMA().useBleByPhone(PhoneNumber).notifyConnectResult().build();
                boolean connectSuc = cisssdk.connectSimKey(context, connectConfig, progressListener);
                if (connectSuc) {
                    certResultVo.setResultCode(0);
                    certResultVo.setResultMsg("连接卡成功！");
                } else {
                    certResultVo.setResultCode(500);
                    certResultVo.setResultMsg("连接卡失败！");
                }
                resultCallback.onResult(certResultVo);
            } catch (Exception e) {
                Log.e("MyApp", "CISS初始化失败:" + e.getMessage(), e);
                certResultVo.setResultCode(400);
                certResultVo.setResultMsg("CISS初始化失败:" + e.getMessage());
                resultCallback.onResult(certResultVo);
            }
        };
        executor.submit(task);
    }

    /**
     * Same flow and result codes as the phone-number connect, but selects the card by Bluetooth
     * MAC address.
     */
    public static void SDCA_SIMK_conCardWithMac(String mac, SDCAMobileshieldResultCallback resultCallback) {
        Runnable task = () -> {
            CertResultVo certResultVo = new CertResultVo();
            try {
                // 使用建造者模式创建ConnectConfig对象
                connectConfig = ConnectConfig.newBuilder().useOMA().useBleByMac(mac).build();
                boolean connectSuc = cisssdk.connectSimKey(context, connectConfig, progressListener);
                if (connectSuc) {
                    certResultVo.setResultCode(0);
                    certResultVo.setResultMsg("连接卡成功！");
                } else {
                    certResultVo.setResultCode(500);
                    certResultVo.setResultMsg("连接卡失败！");
                }
                resultCallback.onResult(certResultVo);
            } catch (Exception e) {
                Log.e("MyApp", "CISS初始化失败:" + e.getMessage(), e);
                certResultVo.setResultCode(400);
                certResultVo.setResultMsg("CISS初始化失败:" + e.getMessage());
                resultCallback.onResult(certResultVo);
            }
        };
        executor.submit(task);
    }


    /**
     * The SDK call is not wrapped in a try, and cisssdk and context come from an earlier
     * SDCA_SIMK_init.
     */
    public static void SDCA_SIMK_readCert(boolean isSignCert, SDCAMobileshieldResultCallback resultCallback) {
        Runnable task = () -> {
            CertResultVo certResultVo = new CertResultVo();
            byte[] certByte =
                    cisssdk.readCer(context, isSignCert,progressListener);
            // A null read becomes "", which reports 500 with no certificate data. A successful
            // read returns both the raw bytes and their NO_WRAP Base64 text, and also overwrites
            // the static cert field.
            cert = certByte == null ? "" : Base64.encodeToString(certByte, Base64.NO_WRAP);
            int resultCode = 0;
            if (cert == null || "".equals(cert)) {
                resultCode = 500;
            } else {
                certResultVo.setUserCertByte(certByte);
                certResultVo.setUserCert(cert);
                resultCode = 0;
            }
            certResultVo.setResultCode(resultCode);
            resultCallback.onResult(certResultVo);
        };
        executor.submit(task);
    }


    /**
     * Queued on the shared executor. An empty or null signature reports 500, and any other result
     * is returned in DER form.
     */
    public static void SDCA_SIMK_signDatabyP1(String datamessage, SDCAMobileshieldResultCallback resultCallback) {
        Runnable task = () -> {
            CertResultVo certResultVo = new CertResultVo();
            // p1签名
            byte[] signDataByte = cisssdk.privSign(context, datamessage.getBytes(),
                    2, 1, progressListener);
            int resultCode = 0;
            String resultMsg = "";
            String signData = "";
            if (signDataByte == null || signDataByte.length == 0) {
                resultCode = 500;
                resultMsg = "P1签名失败！";
            } else {
                // The raw signature is Base64-encoded here, and getBase64Sign decodes it again,
                // converts r||s to DER and re-encodes it. For example, a 64-byte raw signature
                // comes back as a 70-to-72-byte DER sequence in Base64.
                signData = getBase64Sign(Base64.encodeToString(signDataByte, Base64.NO_WRAP));
                p1signData = signData;
                // signByte carries the DER bytes decoded back from signData, not the raw SDK
                // output.
                certResultVo.setSignByte(Base64.decode(signData, Base64.NO_WRAP));
                resultCode = 0;
                resultMsg = "P1签名成功！";
                certResultVo.setSignData(signData);
            }
            certResultVo.setResultCode(resultCode);
            certResultVo.setResultMsg(resultMsg);
            resultCallback.onResult(certResultVo);
        };
        executor.submit(task);
    }

    /**
     * Unlike P1, the SDK output is not converted. It is returned as is, both as bytes and as
     * NO_WRAP Base64, and isAttached is passed straight through to the SDK.
     */
    public static void SDCA_SIMK_signDatabyP7(String datamessage, boolean isAttached, SDCAMobileshieldResultCallback resultCallback) {
        Runnable task = () -> {
            CertResultVo certResultVo = new CertResultVo();
                    byte[] p7SignResult = cisssdk.privSignP7(context, datamessage.getBytes(),
                            2, 1, isAttached, progressListener);
            int resultCode = 0;
            String resultMsg = "";
            String p7Data = "";
            if (p7SignResult == null || p7SignResult.length == 0) {
                resultCode = 500;
                resultMsg = "P7签名失败！";
            } else {
                p7Data = Base64.encodeToString(p7SignResult, Base64.NO_WRAP);
                p7signData = p7Data;
                certResultVo.setSignData(p7signData);
                certResultVo.setSignByte(p7SignResult);
                resultCode = 0;
                resultMsg = "P7签名成功！";
            }
            certResultVo.setResultCode(resultCode);
            certResultVo.setResultMsg(resultMsg);
            resultCallback.onResult(certResultVo);
        };
        executor.submit(task);
    }


    public static void SDCA_SIMK_pubKeyEncrypt(String datamessage, SDCAMobileshieldResultCallback resultCallback) {
        Runnable task = () -> {
            CertResultVo certResultVo = new CertResultVo();
                    // The flag argument is the static isSign field, not a parameter, so every call
                    // here passes the same value.
                    byte[] encByte = cisssdk.pubKeyEncrypt(context, isSign,
                            datamessage.getBytes(), progressListener);
            int resultCode = 0;
            String resultMsg = "";
            String encData = "";

            if (encByte == null || encByte.length == 0) {
                resultCode = 500;
                resultMsg = "公钥加密失败！";
            } else {
                certResultVo.setEncByte(encByte);
                encData = Base64.encodeToString(encByte, Base64.NO_WRAP);
                certResultVo.setEncData(encData);
                resultCode = 0;
                resultMsg = "公钥加密成功！";
            }
            certResultVo.setResultCode(resultCode);
            certResultVo.setResultMsg(resultMsg);
            resultCallback.onResult(certResultVo);
        };
        executor.submit(task);
    }

    public static void SDCA_SIMK_priKeyDecrypt(String encData, SDCAMobileshieldResultCallback resultCallback) {
        Runnable task = () -> {
            CertResultVo certResultVo = new CertResultVo();
            byte[] decByte = null;
            // The Base64 decoding sits inside this try, so malformed input or an SDK exception
            // leaves decByte null and reports 500 below.
            try {
                decByte = cisssdk.priKeyDecrypt(context, Base64.decode(encData, Base64.NO_WRAP), isSign, 1, progressListener);
            } catch (Exception e) {
                e.printStackTrace();
            }
            int resultCode = 0;
            String resultMsg = "";
            String decData = "";
            if (decByte == null || decByte.length == 0) {
                resultCode = 500;
                resultMsg = "私钥解密失败！";
            } else {
                // Decodes with the platform default charset, which is UTF-8 on Android. The
                // envelope decrypt below names UTF-8 explicitly.
                decData = new String(decByte);
                certResultVo.setPlainData(decData);
                resultCode = 0;
                resultMsg = "私钥解密成功！";
            }
            certResultVo.setResultCode(resultCode);
            certResultVo.setResultMsg(resultMsg);
            resultCallback.onResult(certResultVo);
        };
        executor.submit(task);
    }

    /**
     * The cert parameter hides the static cert field. It must be NO_WRAP-compatible Base64 of the
     * recipient certificate, while rawData is turned into bytes with the default charset.
     */
    public static void SDCA_SIMK_envelopEncrypt(String rawData, String cert, SDCAMobileshieldResultCallback resultCallback) {
        Runnable task = () -> {
            CertResultVo resultVo = new CertResultVo();
            byte[] envelopResult = cisssdk.p7EnvelopEncrypt(context, Base64.decode(cert, Base64.NO_WRAP), rawData.getBytes(), progressListener);
            int resultCode = 0;
            String resultMsg = "";
            String envelopData = "";
            if (envelopResult == null || envelopResult.length == 0) {
                resultCode = 500;
                resultMsg = "数字信封失败！";
            } else {
                resultVo.setEnvelopByte(envelopResult);
                envelopData = Base64.encodeToString(envelopResult, Base64.NO_WRAP);
                resultVo.setEnvelopData(envelopData);
                resultCode = 0;
                resultMsg = "数字信封成功！";
            }
            resultVo.setResultCode(resultCode);
            resultVo.setResultMsg(resultMsg);
            resultCallback.onResult(resultVo);
        };
        executor.submit(task);
    }

    public static void SDCA_SIMK_envelopDecrypt(String envelopData, SDCAMobileshieldResultCallback resultCallback) {
        Runnable task = () -> {
            CertResultVo resultVo = new CertResultVo();
            // The envelope text is Base64-decoded before the call. The SDK's output bytes are read
            // back as UTF-8 text.
            byte[] disEnvResult = cisssdk.p7EnvelopDecrypt(context, false, Base64.decode(envelopData, Base64.NO_WRAP), progressListener);
            int resultCode = 0;
            String resultMsg = "";
            String disData = "";
            if (disEnvResult == null || disEnvResult.length == 0) {
                resultCode = 500;
                resultMsg = "数字解封失败！";
            } else {
                disData = new String(disEnvResult, StandardCharsets.UTF_8);
                resultVo.setPlainData(disData);
                resultCode = 0;
                resultMsg = "数字解封成功！";
            }
            resultVo.setResultCode(resultCode);
            resultVo.setResultMsg(resultMsg);
            resultCallback.onResult(resultVo);
        };
        executor.submit(task);
    }

    /**
     * Takes no PIN arguments. The whole outcome is the boolean from cisssdk.modifyPin, with true
     * reported as 0 and false as 500.
     */
    public static void SDCA_SIMK_modifyPin(SDCAMobileshieldResultCallback resultCallback) {
        Runnable task = () -> {
            CertResultVo resultVo = new CertResultVo();
            int resultCode = 0;
            String resultMsg = "";
            boolean modSuc = cisssdk.modifyPin(context, progressListener);
            if (!modSuc) {
                resultCode = 500;
                resultMsg = "修改密码失败";
            } else {
                resultCode = 0;
                resultMsg = "修改密码成功";
            }
            resultVo.setResultCode(resultCode);
            resultVo.setResultMsg(resultMsg);
            resultCallback.onResult(resultVo);
        };
        executor.submit(task);
    }

    /**
     * Only CISSException is caught; it reports the same 500 and message as a false return.
     */
    public static void SDCA_SIMK_applyResetPin(SDCAMobileshieldResultCallback resultCallback) {
        Runnable task = () -> {
            try {
                CertResultVo resultVo = new CertResultVo();
                int resultCode = 0;
                String resultMsg = "";
                boolean appSuc = cisssdk.applyResetUKeyPin(context, progressListener);
                if (!appSuc) {
                    resultCode = 500;
                    resultMsg = "提交申请失败";
                } else {
                    resultCode = 0;
                    resultMsg = "提交申请成功";
                }
                resultVo.setResultCode(resultCode);
                resultVo.setResultMsg(resultMsg);
                resultCallback.onResult(resultVo);
            } catch (CISSException e) {
                e.printStackTrace();
                CertResultVo errorVo = new CertResultVo();
                errorVo.setResultCode(500);
                errorVo.setResultMsg("提交申请失败");
                resultCallback.onResult(errorVo);
            }
        };
        executor.submit(task);
    }

    /**
     * Like the PIN change, this takes no PIN input. The boolean from cisssdk.resetPin alone sets
     * code 0 or 500.
     */
    public static void SDCA_SIMK_resetPin(SDCAMobileshieldResultCallback resultCallback) {
        Runnable task = () -> {
            CertResultVo resultVo = new CertResultVo();
            int resultCode = 0;
            String resultMsg = "";
            boolean resetSuc = cisssdk.resetPin(context, progressListener);
            if (!resetSuc) {
                resultCode = 500;
                resultMsg = "重置密码失败";
            } else {
                resultCode = 0;
                resultMsg = "重置密码成功";
            }
            resultVo.setResultCode(resultCode);
            resultVo.setResultMsg(resultMsg);
            resultCallback.onResult(resultVo);
        };
        executor.submit(task);
    }

    /**
     * 将 SM2 的 r||s 拼接格式转换为 DER 编码
     */
    public static byte[] encodeSM2SignToDER(byte[] rsSignature) throws IOException {
        // 分离 r 和 s
        BigInteger r = new BigInteger(1, extractBytes(rsSignature, 0, 32));
        BigInteger s = new BigInteger(1, extractBytes(rsSignature, 32, 32));

        // 构造 DER 序列
        ASN1EncodableVector v = new ASN1EncodableVector();
        // ASN1Integer uses minimal two's-complement form. A half whose top bit is set gains a
        // leading 0x00, for example 0x80... becomes 33 content bytes, and leading zero bytes are
        // dropped. With both halves at 32 bytes, each INTEGER takes 34 bytes and the SEQUENCE
        // takes 70 in total; with both at 33 bytes, the total is 72.
        v.add(new ASN1Integer(r));
        v.add(new ASN1Integer(s));
        // 返回 DER 编码
        return new DERSequence(v).getEncoded("DER");
    }

    /**
     * Returns a new array of exactly length bytes. It throws IndexOutOfBoundsException when src
     * holds fewer than offset plus length bytes.
     */
    private static byte[] extractBytes(byte[] src, int offset, int length) {
        byte[] bytes = new byte[length];
        System.arraycopy(src, offset, bytes, 0, length);
        return bytes;
    }


    /**
     * Takes Base64 of a raw r||s signature and returns Base64 of its DER encoding, or "" when DER
     * encoding throws IOException. Other exceptions, such as one from an input shorter than 64
     * bytes, are not IOException and leave this method.
     */
    public static String getBase64Sign(String signValue) {
        byte[] signByte = Base64.decode(signValue, Base64.NO_WRAP);
        byte[] base;
        String signData = "";
        try {
            base = encodeSM2SignToDER(signByte);
            // The DER bytes pass through Utils.bytes2String and then Utils.StringtoBytes, and the
            // bytes that come back are what gets Base64-encoded.
            String hexSignData = Utils.bytes2String(base);
            byte[] hexSign = Utils.StringtoBytes(hexSignData);
            signData = Base64.encodeToString(hexSign, Base64.NO_WRAP);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return signData;
    }

}
