package com.torvifen.cassanova.bl.reconciliation.entity;

/**
 * What a fiscal printer reports for a closure: the closure (Z report) number and its serial
 * number, either of which may be missing.
 */
public interface PrinterReconciliationResponse {

    Long getReconciliationNumber();

    String getSerialNumber();
}
