package com.torvifen.cassanova.bl.payment.entity.impl;

/**
 * Which tickets TicketFilterTask reads; a null field does not filter.
 */
public class TicketFilterImpl {

    public String[] id;

    public Boolean live;

    public TicketFilterImpl() {

    }
}
