package com.torvifen.cassanova.bl.bill.entity.impl;

/**
 * Which purchase documents PurchaseDocumentService.search reads, under the names its query operand
 * takes them: value = ids, lowerBound and upperBound = clock bounds, extra = the last clock bound
 * (PurchaseDocumentReader's conditions). A null value does not restrict.
 */
public class PurchaseDocumentFilterImpl {

    public String[] value;

    public Long lowerBound;

    public Long upperBound;

    public Long extra;
}
