/*
 * Public string fields carrying seal data, a signature and its time, with no methods or
 * validation.
 */
package com.jalnovia.sec.libciss.ciss.http.response.entity;

public class GetSignInfoResponse {
    /**
     * 印章数据
     */
    public String sealInfo;
    /**
     * 签名数据
     */
    public String signature;
    /**
     * 签名时间
     */
    public String timestamp;
}
