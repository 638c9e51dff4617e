/*
 * Holds one order as parsed from the server, covering both card recharges and day-ticket
 * purchases. It has getters only, so every value comes from the parsed data.
 */
package com.tordevia.jnqrcodepay.entity;

/**
 * A recharge or day-ticket order; amounts in fen.
 */
public class RechargeBillList {
    private String rechargeId;
    private String cardId;
    private String cardNo;
    /**
     * Numeric, unlike the other ids here; it is 0 when the data omits it.
     */
    private int cardMainType;
    private String name;
    private String logo;
    private String detail;
    /**
     * Text in fen; for example, "2000" becomes "20.00" through
     * MathUtil.divideDoubleToString(money, "100", 2).
     */
    private String money;
    /**
     * Also text in fen, and converted to yuan the same way as money.
     */
    private String rechargeSum;
    private String payType;
    private String rechargeState;
    /**
     * The times are kept as the server's text. TimeUtils.dateStringToLong turns them into
     * milliseconds only if they use "yyyy-MM-dd HH:mm:ss", and gives 0 otherwise.
     */
    private String orderTime;
    private String payTime;
    private String enableTime;
    /**
     * Text here, while DayTicketInfo keeps its id as an int, so a comparison needs String.valueOf
     * on that int.
     */
    private String daylyCardId;
    private String couponInfoId;
    /**
     * False when the data omits it.
     */
    private boolean enableFund;

    public String getRechargeId() {
        return rechargeId;
    }

    public String getCardId() {
        return cardId;
    }

    public String getCardNo() {
        return cardNo;
    }

    public int getCardMainType() {
        return cardMainType;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getDetail() {
        return detail;
    }

    public String getMoney() {
        return money;
    }

    public String getRechargeSum() {
        return rechargeSum;
    }

    public String getPayType() {
        return payType;
    }

    public String getRechargeState() {
        return rechargeState;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getEnableTime() {
        return enableTime;
    }

    public String getDaylyCardId() {
        return daylyCardId;
    }

    public String getCouponInfoId() {
        return couponInfoId;
    }

    public boolean getEnableFund() {
        return enableFund;
    }

}
