package com.torvifen.cassanova.bl.risto.entity.enumeration;

/**
 * The document a table's order is paid with, stored by name on the order.
 */
public enum PaymentDocumentType {
    BILL,
    RECEIPT
}
