/*
 * A mutable holder of a card terminal's answer. Each setter stores its value and returns this, so
 * both fields can be set in one chain.
 */
package com.torvifen.cassanova.bl.payment.device.entity.impl;

import com.torvifen.cassanova.bl.payment.device.entity.AlroVioResult;

public class AlroVioResultImpl implements AlroVioResult {

    /**
     * Boxed, so an unset result reads null, which is distinct from an explicit false.
     */
    private Boolean result;
    private String cardTransactionReceipt;

    @Override
    public Boolean getResult() {
        return result;
    }

    @Override
    public AlroVioResult setResult(Boolean result) {
        this.result = result;
        return this;
    }

    @Override
    public String getCardTransactionReceipt() {
        return cardTransactionReceipt;
    }

    @Override
    public AlroVioResult setCardTransactionReceipt(String cardTransactionReceipt) {
        this.cardTransactionReceipt = cardTransactionReceipt;
        return this;
    }
}
