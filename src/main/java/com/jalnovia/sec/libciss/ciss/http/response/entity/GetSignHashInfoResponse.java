/*
 * Public string fields for a signature, its timestamp, the signature algorithm type and the signed
 * hash.
 */
package com.jalnovia.sec.libciss.ciss.http.response.entity;

public final class GetSignHashInfoResponse {
    public String signature;
    public String timestamp;
    public String signAlgorithmType;
    public String signHash;
}
