/*
 * Holds the reconciliation number and the serial number a printer reports for a closure, both
 * fixed at construction.
 */
package com.torvifen.cassanova.bl.reconciliation.entity.impl;

import com.torvifen.cassanova.bl.reconciliation.entity.PrinterReconciliationResponse;

/**
 * A printer's closure reply, as the drivers build it from their counters.
 */
public class PrinterReconciliationResponseImpl implements PrinterReconciliationResponse {

    private final Long mReconciliationNumber;

    private final String mSerialNumber;

    /**
     * Both values are stored exactly as given, null included, and the final fields mean they can
     * never change afterwards.
     */
    public PrinterReconciliationResponseImpl(Long reconciliationNumber, String serialNumber) {
        mReconciliationNumber = reconciliationNumber;
        mSerialNumber = serialNumber;
    }

    @Override
    public Long getReconciliationNumber() {
        return mReconciliationNumber;
    }

    @Override
    public String getSerialNumber() {
        return mSerialNumber;
    }
}
