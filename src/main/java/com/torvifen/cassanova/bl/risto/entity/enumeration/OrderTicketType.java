package com.torvifen.cassanova.bl.risto.entity.enumeration;

/**
 * Kind of an order ticket. A TALLON ticket is printed per category when the cutCategory setting
 * is on, and without course headers; a ticket with no type is an ordinary order ticket.
 */
public enum OrderTicketType {
    TALLON
}
