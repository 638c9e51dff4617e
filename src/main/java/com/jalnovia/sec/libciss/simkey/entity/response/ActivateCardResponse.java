/*
 * Plain data holder: three public text fields, set and read directly.
 */
package com.jalnovia.sec.libciss.simkey.entity.response;

public class ActivateCardResponse {
    public String changeCardType;
    public String changeKeyType;
    public String uploadLogs;
}
