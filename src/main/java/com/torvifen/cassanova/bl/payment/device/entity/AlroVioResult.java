package com.torvifen.cassanova.bl.payment.device.entity;

/**
 * What a card terminal's app answered for one payment: whether it was approved, and the receipt
 * text of the card transaction when the terminal shares one.
 */
public interface AlroVioResult {

    Boolean getResult();

    AlroVioResult setResult(Boolean result);

    String getCardTransactionReceipt();

    AlroVioResult setCardTransactionReceipt(String cardTransactionReceipt);
}
