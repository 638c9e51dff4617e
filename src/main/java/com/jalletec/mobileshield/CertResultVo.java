/*
 * Mutable value object that carries the outcome of a certificate operation: a numeric result code
 * and message, certificate, signature, encryption and envelope data in string or byte-array form,
 * a request string, and two SDK objects. It has no logic. A producer sets whichever fields apply,
 * and a consumer reads them back through the getters. It is the type delivered through
 * SDCAMobileshieldResultCallback.onResult. Any reference field that is never set stays null, and
 * resultCode stays 0.
 */
package com.jalletec.mobileshield;

import com.zayk.security.bean.SM2Cipher;
import com.zayk.security.bean.UserInfoType;

/**
 * 类描述：证书处理返回的结果实体类
 */
public class CertResultVo {
    /**
     * Like every reference field here, it is null until its setter runs.
     */
    private String signCert;

    public String getSignCert() {
        return signCert;
    }

    public void setSignCert(String signCert) {
        this.signCert = signCert;
    }

    /**
     * Array fields keep the exact reference passed to the setter, and getters return that same
     * array, so changing a returned array changes the value held here.
     */
    private byte[] encByte;
    private byte[] envelopByte;

    private UserInfoType userInfoType;
    private SM2Cipher sm2Cipher;
    private byte[] userCertByte;
    private byte[] signByte;
    private String plainData;
    /**
     * Read and written through getP10 and setP10; setP10 assigns its lowercase parameter to this
     * upper-case field.
     */
    private String P10;
    private String envelopData;
    public byte[] getEncByte() {
        return encByte;
    }

    public void setEncByte(byte[] encByte) {
        this.encByte = encByte;
    }

    public byte[] getEnvelopByte() {
        return envelopByte;
    }

    public void setEnvelopByte(byte[] envelopByte) {
        this.envelopByte = envelopByte;
    }

    public UserInfoType getUserInfoType() {
        return userInfoType;
    }

    public void setUserInfoType(UserInfoType userInfoType) {
        this.userInfoType = userInfoType;
    }

    public SM2Cipher getSm2Cipher() {
        return sm2Cipher;
    }

    public void setSm2Cipher(SM2Cipher sm2Cipher) {
        this.sm2Cipher = sm2Cipher;
    }

    public byte[] getUserCertByte() {
        return userCertByte;
    }

    public void setUserCertByte(byte[] userCertByte) {
        this.userCertByte = userCertByte;
    }

    public byte[] getSignByte() {
        return signByte;
    }

    public void setSignByte(byte[] signByte) {
        this.signByte = signByte;
    }

    public String getPlainData() {
        return plainData;
    }

    public void setPlainData(String plainData) {
        this.plainData = plainData;
    }

    public String getP10() {
        return P10;
    }

    public void setP10(String p10) {
        this.P10 = p10;
    }

    public String getEnvelopData() {
        return envelopData;
    }

    public void setEnvelopData(String envelopData) {
        this.envelopData=envelopData;
    }




    private String certInfo;
    private String userCert;
    private String encData;
    private String signData;
    /**
     * Primitive, so an object whose code was never set reports 0 rather than null, and a consumer
     * cannot tell an explicit 0 from an unset one.
     */
    private int    resultCode;
    private String resultMsg;
    private String userList;
    private String encCert;

    public String getCertInfo() {
        return certInfo;
    }

    public void setCertInfo(String certInfo) {
        this.certInfo=certInfo;
    }


    public String getUserCert() {
        return userCert;
    }

    public void setUserCert(String userCert) {
        this.userCert = userCert;
    }

    public String getEncData() {
        return encData;
    }

    public void setEncData(String encData) {
        this.encData = encData;
    }

    public String getSignData() {
        return signData;
    }

    public void setSignData(String signData) {
        this.signData = signData;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }


    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg=resultMsg;
    }

    public String getUserList() {
        return userList;
    }

    public void setUserList(String userList) {
        this.userList=userList;
    }

    public String getEncCert() {
        return encCert;
    }

    public void setEncCert(String encCert) {
        this.encCert=encCert;
    }
}
