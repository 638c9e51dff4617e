package com.jalnovia.sec.libciss.ciss;

import android.app.Activity;
import android.content.Context;

import com.jalnovia.sec.libciss.framework.exception.CISSException;
import com.jalnovia.sec.libciss.simkey.entity.request.ConnectConfig;
import com.jalnovia.sec.libciss.simkeylite.entity.OTPKeyParam;
import com.jalnovia.sec.libciss.simkeylite.entity.UKInfo;

/**
 * Core operations on the Bluetooth key and the CISS platform. CISSSDKHolder hands out one shared
 * instance per process. Only needOpenBle, applyResetUKeyPin, importOTPKey, getOTPKeyParam and
 * getOTP declare CISSException. The other methods report failure only through their return value
 * and the progress listener, and most of them document that listener as nullable. The extending
 * interfaces implemented in this package follow the same pattern for their own methods. They
 * refuse calls made on the main thread by sending code 90050 to the listener and returning a
 * failure value without touching the key, so call them from a worker thread. A CISSException from
 * the key or platform passes its own code and message to the listener. Any other exception is
 * reported as the generic code 91000. In every one of these cases the listener receives 1 as its
 * first value. Callers that need the reason for a failure should therefore supply a listener.
 */
public interface CISSSDK {


    /**
     * @param context
     * @param progressListener 执行进度监听器
     * @return 是否需要开启蓝牙
     */
    boolean needOpenBle(Activity context, CISSProgressListener progressListener) throws CISSException;

    /**
     * 开通CISS平台服务
     * @param pin
     * @param context
     * @param progressListener 执行进度监听器
     * @return
     */
    boolean applyCer(Context context, String pin, CISSProgressListener progressListener);

    /**
     * 蓝牙key连接方法
     *
     * @param context
     * @param connectConfig    设备必要信息参数
     * @param progressListener 执行进度监听器
     * @return
     */
    boolean connectSimKey(Context context, ConnectConfig connectConfig, CISSProgressListener progressListener);


    /**
     * 读取蓝牙key中的证书
     *
     * @param context      上下文
     * @param listener 执行进度监听器，可为空
     * @return
     */
    byte[] readCer(Context context, boolean isAC2, CISSProgressListener listener);

    /**
     * 获取蓝牙key的ACC信息
     *
     * @param context
     * @param progressListener 可为空
     * @return ACC信息，UKInfo实体
     */
    UKInfo getSimkeyInfo(Context context, CISSProgressListener progressListener);

    /**
     * 申请口令pin，存入蓝牙key中
     * @param context
     * @param progressListener 可为空
     * @return 是否成功
     */
    boolean applyResetUKeyPin(Context context, CISSProgressListener progressListener)throws CISSException;

    /**
     * 设置默认口令
     * @param context
     * @param progressListener 可为空
     * @return 是否成功
     */
    boolean resetDefaultPin(Context context, CISSProgressListener progressListener);

    /**
     * 重置口令pin
     * @param context
     * @param progressListener 可为空
     * @return 是否成功
     */
    boolean resetPin(Context context, CISSProgressListener progressListener);

    /**
     * 修改口令pin
     * @param context
     * @param progressListener 可为空
     * @return 是否成功
     */
    boolean modifyPin(Context context, CISSProgressListener progressListener);

    /**
     * 公钥加密
     * @param context
     * @param isAC2
     * @param data
     * @param progressListener 可为空
     * @return 加密后的数据
     */
    byte[] pubKeyEncrypt(Context context, boolean isAC2, byte[] data, CISSProgressListener progressListener);

    /**
     * 私钥解密
     * @param context
     * @param data
     * @param isPin
     * @param NTC
     * @param progressListener 可为空
     * @return 解密后的数据
     */
    byte[] priKeyDecrypt(Context context, byte[] data, boolean isPin, int NTC, CISSProgressListener progressListener);

    /**
     * 私钥签名
     * @param context
     * @param pubKey
     * @param usrType
     * @param alg
     * @param progressListener 可为空
     * @return 签名数据
     */
    byte[] privSign(Context context, byte[] pubKey, int usrType, int alg, CISSProgressListener progressListener);

    /**
     * 私钥签名p7
     * @param context
     * @param pubKey
     * @param usrType
     * @param alg
     * @param isDetach
     * @param progressListener 可为空
     * @return 签名数据
     */
    byte[] privSignP7(Context context, byte[] pubKey, int usrType, int alg, boolean isDetach, CISSProgressListener progressListener);

    /**
     * 私钥签名p1
     * @param context
     * @param pubKey
     * @param usrType
     * @param digestAlg 摘要算法类型
     * @param progressListener 可为空
     * @return 签名数据
     */
    byte[] privSignP1(Context context, byte[] pubKey, int usrType, int digestAlg, CISSProgressListener progressListener);

    /**
     * P7数字信封加密
     * @param context
     * @param otherPubKey
     * @param data
     * @param progressListener 可为空
     * @return 加密后的数据
     */
    byte[] p7EnvelopEncrypt(Context context, byte[] otherPubKey, byte[] data, CISSProgressListener progressListener);

    /**
     * P7数字信封解密
     * @param context
     * @param isPin
     * @param data
     * @param progressListener 可为空
     * @return 解密后的数据
     */
    byte[] p7EnvelopDecrypt(Context context, boolean isPin, byte[] data, CISSProgressListener progressListener);

    /**
     * 签名时验证pin
     * @param context
     * @param pubKey
     * @param usrType
     * @param pin
     * @param progressListener 可为空
     * @return 签名数据
     */
    byte[] privSignWithPIN(Context context, byte[] pubKey,int usrType,String pin,CISSProgressListener progressListener);
    /**
     * OTPKey导入
     * @param context
     * @param otpKey
     * @param progressListener 可为空
     * @return 是否成功
     */
    boolean importOTPKey(Context context,String otpKey,CISSProgressListener progressListener)throws CISSException;


    /**
     * 获取OTP密钥参数
     * @param context
     * @param progressListener 可为空
     * @return OTPKeyParam实体
     */
    OTPKeyParam getOTPKeyParam(Context context,CISSProgressListener progressListener)throws CISSException;

    /**
     * 计算OTP
     * @param context
     * @param otpAlg OTP算法
     * @param factorB 因子B
     * @param appID 应用ID
     * @param securityFactor 安全因子A
     * @param progressListener 可为空
     * @return OTP
     */
    String getOTP(Context context, int otpAlg, byte[] factorB, String appID, int securityFactor, CISSProgressListener progressListener)throws CISSException;

    /**
     * 获取手机自带的卡的手机号
     * @param context
     * @param progressListener 可为空
     * @return 手机号
     */
    String getPhoneNumber(Context context, CISSProgressListener progressListener);

    /**
     * 设置SDK监听器
     * @param listener
     */
    void setObjectListener(CISSObjectListener listener);

    /**
     * 上传日志文件
     * @param context
     * @param logLang
     * @return 是否上传成功
     */
    boolean uploadLogFile(Context context, String logLang,CISSProgressListener progressListener);

    /**
     * 上传日志文件
     * @param context
     * @return 是否上传成功
     */
    boolean uploadLogFile(Context context,CISSProgressListener progressListener);

}
