package com.tordevia.jnqrcodepay.entity;

/**
 * The entry shown on the QR screen: type "0" none, "1" page in the app, else the browser.
 */
public class QrCodeBanner {
    private String type;
    private String picUrl;
    private String targetUrl;

    public String getType() {
        return type;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

}
