/*
 * Groups day tickets under one name; the card list stays null when the data omits it.
 */
package com.tordevia.jnqrcodepay.entity;

import java.util.List;

/**
 * A group of day tickets.
 */
public class DayTicketType {
    private String name;
    private List<DayTicketInfo> cards;

    public String getName() {
        return name;
    }

    public List<DayTicketInfo> getCards() {
        return cards;
    }

}
