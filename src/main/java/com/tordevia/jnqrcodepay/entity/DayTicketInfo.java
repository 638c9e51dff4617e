/*
 * Holds one day ticket as parsed from the server: its id, display text, logo, link and enable
 * time. There are no setters, so the values come only from whatever fills the object.
 */
package com.tordevia.jnqrcodepay.entity;

/**
 * A day ticket on sale; price in fen.
 */
public class DayTicketInfo {
    /**
     * The only numeric field; an id missing from the data stays 0.
     */
    private int daylyCardId;
    private String name;
    private String tag;
    private String logo;
    /**
     * Text in fen, so yuan for display is, for example, MathUtil.divideDoubleToString("1500",
     * "100", 2), giving "15.00".
     */
    private String price;
    private String detail;
    private String disableMsg;
    private String url;
    private String enableTime;

    public int getDaylyCardId() {
        return daylyCardId;
    }

    public String getName() {
        return name;
    }

    public String getTag() {
        return tag;
    }

    public String getLogo() {
        return logo;
    }

    public String getPrice() {
        return price;
    }

    public String getDetail() {
        return detail;
    }

    public String getDisableMsg() {
        return disableMsg;
    }

    public String getUrl() {
        return url;
    }

    public String getEnableTime() {
        return enableTime;
    }

}
