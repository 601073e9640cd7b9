package com.torvifen.cassanova.bl.risto.entity.enumeration;

/**
 * The state of a table's order, stored by name in the table status (StorageHandle resets a table
 * to FREE; OrderTicketStep moves it on as courses are sent).
 */
public enum OrderStatus {
    FREE,
    SERVED,
    NO_SEGUE,
    WAITING_FOR_BILL
}
