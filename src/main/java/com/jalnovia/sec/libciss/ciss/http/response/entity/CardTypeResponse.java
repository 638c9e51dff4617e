package com.jalnovia.sec.libciss.ciss.http.response.entity;

/**
 * Server reply to the card type query.
 */
public class CardTypeResponse {
    public int statusCode;
    public String returnObj;
}
