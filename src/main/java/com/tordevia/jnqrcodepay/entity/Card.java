package com.tordevia.jnqrcodepay.entity;

/**
 * A card type offered to the user and the user's state of it (cardState "0" not applied, "1" active, "2" frozen, "3" lost, "5" being cancelled).
 */
public class Card {
    private String cardId;
    private int cardMainType;
    private String cardName;
    private String cardState;
    private String cardDescription;
    private String logoImg1;
    private String backgroundImg1;
    private boolean defaultCard;
    private boolean hasTicket;

    public String getCardId() {
        return cardId;
    }

    public int getCardMainType() {
        return cardMainType;
    }

    public String getCardName() {
        return cardName;
    }

    public String getCardState() {
        return cardState;
    }

    public String getCardDescription() {
        return cardDescription;
    }

    public String getLogoImg1() {
        return logoImg1;
    }

    public String getBackgroundImg1() {
        return backgroundImg1;
    }

    public boolean isDefaultCard() {
        return defaultCard;
    }

    public boolean isHasTicket() {
        return hasTicket;
    }

}
