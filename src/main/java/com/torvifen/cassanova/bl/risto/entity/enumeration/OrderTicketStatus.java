package com.torvifen.cassanova.bl.risto.entity.enumeration;

/**
 * Where an order's tickets stand (Order.orderTicketStatus holds its name): PROCESSED once they
 * were built and sent to the printers.
 */
public enum OrderTicketStatus {
    PROCESSED
}
