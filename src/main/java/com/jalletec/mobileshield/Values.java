/*
 * Process-wide settings for certificate requests: mutable static strings filled in at runtime,
 * plus fixed algorithm, key-length and DN-position constants.
 */
package com.jalletec.mobileshield;

public class Values {
    // 申请编号 业务编号 业务用户名
    public static String certApplyNO = "";

    /**
     * Empty until some caller assigns it, so code that reads it earlier gets an empty string, not
     * null.
     */
    public static String businessNO   = "";

    public static String businessUserName  = "";

    //业务key
    public static String businessKey  = "";

    //移动终端密码
    public static String password         = "YOUR_PASSWORD";

    //应用编码
    public static String application_code = "YOUR_APPLICATION_CODE";

    //SM2算法
    public static final String algorithm = "SM2_1";

    //算法密钥长度
    public static final int algKeyLen = 256;

    //是否申请双证书（加密证书和签名证书）
    public static final boolean isDouble = true;

    // 两张证书， CN标识为3，OU标识为5
    public static final int dncn = 3;
    public static final int dnou = 5;

    //签名算法
    public static final String signAlg = "SM3_SM2";
}
