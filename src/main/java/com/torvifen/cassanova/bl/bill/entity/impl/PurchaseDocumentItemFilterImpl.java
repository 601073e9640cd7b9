package com.torvifen.cassanova.bl.bill.entity.impl;

/**
 * Which purchase document rows PurchaseDocumentItemService reads: ids, purchase document ids and
 * item ids, copied in that order onto the DAO criteria (CachedValues first, second, third). A null
 * value does not restrict.
 */
public class PurchaseDocumentItemFilterImpl {

    public String[] id;

    public String[] idPurchaseDocument;

    public String[] idPurchaseDocumentItem;
}
