package com.torvifen.cassanova.bl.payment.entity.impl;

/**
 * Which ticket options TicketOptionFilterTask reads; a null field does not filter.
 */
public class TicketOptionFilterImpl {

    public String[] id;

    public String[] idTicket;

    public Boolean live;

    public TicketOptionFilterImpl() {

    }
}
