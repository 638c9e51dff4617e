/*
 * Holds one coupon as parsed from the server, plus a select flag that the app itself sets to mark
 * the coupon the user picked.
 */
package com.tordevia.jnqrcodepay.entity;

/**
 * A coupon the user can use on a day ticket.
 */
public class CouponInfo {
    private String couponInfoId;
    private String name;
    /**
     * Kept as text, so callers parse it themselves before any arithmetic.
     */
    private String disCount;
    private String introduction;
    private String endDate;
    /**
     * False until setSelect is called, unless the parsed data carries a value.
     */
    private boolean select;

    public String getCouponInfoId() {
        return couponInfoId;
    }

    public String getName() {
        return name;
    }

    public String getDisCount() {
        return disCount;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getEndDate() {
        return endDate;
    }

    public boolean getSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
