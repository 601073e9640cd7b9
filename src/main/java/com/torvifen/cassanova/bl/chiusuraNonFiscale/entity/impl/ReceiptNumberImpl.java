/*
 * Holds one nullable Long under the JSON key receiptNumber. The key is named on both the getter
 * and the setter. The value stays null until set, and the setter returns the instance so it can be
 * chained right after construction.
 */
package com.torvifen.cassanova.bl.chiusuraNonFiscale.entity.impl;

import com.torvifen.cassanova.bl.chiusuraNonFiscale.entity.ReceiptNumber;

import org.daltelin.framework.serialization.JSONElement;

public class ReceiptNumberImpl implements ReceiptNumber {

    private Long mReceiptNumber;

    public ReceiptNumberImpl() {
    }

    @JSONElement(name = "receiptNumber", type = Long.class)
    public Long getReceiptNumber() {
        return mReceiptNumber;
    }

    @JSONElement(name = "receiptNumber", type = Long.class)
    public ReceiptNumber setReceiptNumber(Long receiptNumber) {
        mReceiptNumber = receiptNumber;
        return this;
    }
}
