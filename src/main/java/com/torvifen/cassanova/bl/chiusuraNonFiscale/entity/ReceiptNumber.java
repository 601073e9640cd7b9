package com.torvifen.cassanova.bl.chiusuraNonFiscale.entity;

/**
 * The next non-fiscal receipt number (the receipt_number file of StorageHandle).
 */
public interface ReceiptNumber {

    Long getReceiptNumber();

    ReceiptNumber setReceiptNumber(Long receiptNumber);
}
