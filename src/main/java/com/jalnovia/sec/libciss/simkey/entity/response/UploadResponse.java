/*
 * A single public text field, uploadLogs, also found in ActivateCardResponse.
 */
package com.jalnovia.sec.libciss.simkey.entity.response;

public class UploadResponse {
    public String uploadLogs;
}
