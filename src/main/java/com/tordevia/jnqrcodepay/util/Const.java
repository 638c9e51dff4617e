package com.tordevia.jnqrcodepay.util;

/**
 * Server settings (set by QRCodePayUtils) and the interface paths, relative to BASE.
 */
public class Const {
    /** Interface base url, ending with "/". */
    public static String BASE = "";
    /** "0": the QR screen may not be captured. */
    public static String ISSECURE = "";
    /** "1": show the survey entry. */
    public static String isSurvey = "";
    /** Request signature salt. */
    public static String MD5_SALT = "";
    /** Response signature salt. */
    public static String MD5_RESPONSE_SALT = "";

    public static final String loginByQcb = "user/loginByQcb";
    public static final String getCardList = "card/getCardList";
    public static final String getCardInfo = "card/getCardInfo";
    public static final String getCardAuth = "card/getCardAuth";
    public static final String getQrCodeBanner = "card/getQrCodeBanner";
    public static final String applyCard = "card/applyCard";
    public static final String undoCardCancel = "card/undoCardCancel";
    public static final String getBalance = "card/getBalance";
    public static final String getRechargeSet = "recharge/getRechargeSet";
    public static final String recharge = "recharge/recharge";
    public static final String queryRecharge = "recharge/queryRecharge";
    public static final String getRecharge = "recharge/getRecharge";
    public static final String getRechargeOrderDetail = "recharge/getRechargeOrderDetail";
    public static final String getDayTicketList = "dayly/getDayTicketList";
    public static final String daylyRefund = "dayly/daylyRefund";
    public static final String daylyCardUndoCancel = "dayly/daylyCardUndoCancel";
    public static final String getBill = "bill/getBill";
}
