package com.torvifen.cassanova.qr.entity.impl;

import qr.QrType;

/**
 * Content of a gift receipt's QR code: its type, format version and the id of the bill.
 */
public class CNQrGiftReceiptImpl {
    private QrType qrType;
    private int qrVersion;
    private String bill;

    public QrType getQrType() {
        return qrType;
    }

    public void setQrType(QrType qrType) {
        this.qrType = qrType;
    }

    public int getQrVersion() {
        return qrVersion;
    }

    public void setQrVersion(int qrVersion) {
        this.qrVersion = qrVersion;
    }

    public String getBill() {
        return bill;
    }

    public void setBill(String bill) {
        this.bill = bill;
    }
}
