/*
 * Read-only bean of eight private fields with getters only. Nothing in the class sets them, so a
 * new instance has every string null and cardMainType 0.
 */
package com.tordevia.jnqrcodepay.entity;

/**
 * One card with its number, balance (in fen, for cardMainType 1) and validity (for cardMainType 2).
 */
public class CardAllInfo {
    private String cardId;
    private int cardMainType;
    private String cardName;
    private String cardNo;
    private String cardState;
    /**
     * The amount is text, not a number, so callers must parse it; for example, "1250" fen is 12.50
     * yuan.
     */
    private String cardMoney;
    private String cardSdate;
    private String cardVdate;

    public String getCardId() {
        return cardId;
    }

    public int getCardMainType() {
        return cardMainType;
    }

    public String getCardName() {
        return cardName;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getCardState() {
        return cardState;
    }

    public String getCardMoney() {
        return cardMoney;
    }

    public String getCardSdate() {
        return cardSdate;
    }

    public String getCardVdate() {
        return cardVdate;
    }

}
