package com.jalnovia.sec.libciss.simkey.entity.response;

/**
 * The SDK server's reply envelope: status code and the payload text.
 */
public class CISSHttpResponse {
    public int statusCode;
    public String returnObj;
}
