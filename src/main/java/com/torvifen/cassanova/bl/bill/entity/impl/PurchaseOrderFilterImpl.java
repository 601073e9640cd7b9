package com.torvifen.cassanova.bl.bill.entity.impl;

/**
 * Which purchase orders a search returns: PurchaseDocumentService sets the ids, PurchaseOrderFinder copies the
 * from and to bounds onto the DAO criteria.
 */
public class PurchaseOrderFilterImpl {

    public String[] id;

    public Object from;

    public Object to;
}
