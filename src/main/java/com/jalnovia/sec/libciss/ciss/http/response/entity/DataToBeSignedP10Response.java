package com.jalnovia.sec.libciss.ciss.http.response.entity;

/**
 * Server reply to a P10 request: the data the card signs, whether it must be signed, and the hash.
 */
public class DataToBeSignedP10Response {
    private String dataToBeSigned;
    private String isNeedToSign;
    private String signAlgorithmType;

    public String getDataToBeSigned() {
        return dataToBeSigned;
    }

    public String getIsNeedToSign() {
        return isNeedToSign;
    }

    public String getSignAlgorithmType() {
        return signAlgorithmType;
    }
}
