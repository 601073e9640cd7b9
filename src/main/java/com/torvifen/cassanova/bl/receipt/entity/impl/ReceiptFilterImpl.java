package com.torvifen.cassanova.bl.receipt.entity.impl;

/**
 * Which receipts a search returns: their ids and their bills' ids, as ReceiptLoader copies them onto
 *  the receipt reader's criteria. A null field does not filter.
 */
public class ReceiptFilterImpl {

    public String[] id;

    public String[] idBill;
}
