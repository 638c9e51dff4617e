package com.jalnovia.sec.libciss.ciss.http.response.entity;

/**
 * Server reply carrying the ticket id of a certificate job.
 */
public class GetTickIDResponse {
    private String ticketId;

    public String getTicketId() {
        return ticketId;
    }
}
