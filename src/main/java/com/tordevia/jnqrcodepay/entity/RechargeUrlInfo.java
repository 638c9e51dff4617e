/*
 * Data holder for a recharge payment description. It carries a pay URL, enable and disable times,
 * card ids, a name, amounts, a pay type, a recharge id, a flag string and a list of coupons. Every
 * scalar is kept as a String with no parsing, so callers compare or convert values themselves.
 * Each accessor only reads or writes its own field.
 */
package com.tordevia.jnqrcodepay.entity;

import java.util.List;

public class RechargeUrlInfo {
    private String payUrl;
    /**
     * Times are stored as raw strings, and no format is enforced here.
     */
    private String disableTime;
    private String name;
    private String rechargeSum;
    private String cardId;
    private String money;
    private String payType;
    private String enableTime;
    private String daylyCardId;
    private String rechargeId;
    /**
     * Held as a String rather than a boolean; nothing here interprets its value.
     */
    private String doNotCreateUrl;

    /**
     * Stays null until setCoupons runs. The getter hands back the same list object that was set.
     */
    private List<CouponInfo> coupons;

    public String getPayUrl() {
        return payUrl;
    }

    public void setPayUrl(String payUrl) {
        this.payUrl = payUrl;
    }

    public String getDisableTime() {
        return disableTime;
    }

    public void setDisableTime(String disableTime) {
        this.disableTime = disableTime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRechargeSum() {
        return rechargeSum;
    }

    public void setRechargeSum(String rechargeSum) {
        this.rechargeSum = rechargeSum;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getEnableTime() {
        return enableTime;
    }

    public void setEnableTime(String enableTime) {
        this.enableTime = enableTime;
    }

    public String getDaylyCardId() {
        return daylyCardId;
    }

    public void setDaylyCardId(String daylyCardId) {
        this.daylyCardId = daylyCardId;
    }

    public List<CouponInfo> getCoupons() {
        return coupons;
    }

    public void setCoupons(List<CouponInfo> coupons) {
        this.coupons = coupons;
    }

    public String getRechargeId() {
        return rechargeId;
    }

    public void setRechargeId(String rechargeId) {
        this.rechargeId = rechargeId;
    }

    public String getDoNotCreateUrl() {
        return doNotCreateUrl;
    }

    public void setDoNotCreateUrl(String doNotCreateUrl) {
        this.doNotCreateUrl = doNotCreateUrl;
    }
}
