/*
 * Carries five optional id arrays that select document links; every field is public and also has a
 * fluent setter that returns this filter, so a filter can be built in one chained expression. The
 * arrays are stored by reference, so changing one after setting it changes the filter.
 */
package com.torvifen.cassanova.bl.bill.entity.impl;


/**
 * Which links between documents a search or an update touches, as DocumentConnectionQuery and
 * DocumentConnectionUpdater copy it onto the DAO criteria. A null value does not restrict.
 */
public class DocumentConnectionFilterImpl {

    /**
     * Null and an empty array are different values here; nothing in this class turns one into the
     * other.
     */
    public String[] id;

    public String[] idBill;

    public String[] idPurchaseDocument;

    public String[] idBillSource;

    public String[] idPurchaseDocumentSource;

    /**
     * Returns the stored array itself, so a caller that writes into it alters the filter.
     */
    public String[] getId() {
        return id;
    }

    public DocumentConnectionFilterImpl setId(String[] id) {
        this.id = id;
        return this;
    }

    public String[] getIdBill() {
        return idBill;
    }

    public DocumentConnectionFilterImpl setIdBill(String[] idBill) {
        this.idBill = idBill;
        return this;
    }

    public String[] getIdPurchaseDocument() {
        return idPurchaseDocument;
    }

    public DocumentConnectionFilterImpl setIdPurchaseDocument(String[] idPurchaseDocument) {
        this.idPurchaseDocument = idPurchaseDocument;
        return this;
    }

    public String[] getIdBillSource() {
        return idBillSource;
    }

    public DocumentConnectionFilterImpl setIdBillSource(String[] idBillSource) {
        this.idBillSource = idBillSource;
        return this;
    }

    public String[] getIdPurchaseDocumentSource() {
        return idPurchaseDocumentSource;
    }

    public DocumentConnectionFilterImpl setIdPurchaseDocumentSource(String[] idPurchaseDocumentSource) {
        this.idPurchaseDocumentSource = idPurchaseDocumentSource;
        return this;
    }
}
