/*
 * Holds one purchase document row: ids of the item, sku, category, department, tax and owning
 * document, links to connected documents and bills, and the row's quantities and costs. Every
 * field is public, and each getter and fluent setter reads or writes that same field with no
 * logic, so direct field access and the accessors are interchangeable. Setters return this
 * instance as PurchaseDocumentItem for chaining. No value is derived here: quantities, cost and
 * variations are stored as given and never recomputed from one another.
 */
package com.torvifen.cassanova.bl.bill.entity.impl;

import java.math.BigDecimal;
import com.torvifen.cassanova.bl.items.entity.StockMovement;
import com.torvifen.cassanova.bl.bill.entity.IncomingMovement;
import com.torvifen.cassanova.bl.bill.entity.PurchaseDocumentItem;

/**
 * A row of a purchase document, as DAOPurchaseDocumentItem stores it and PurchaseDocumentItemService reads it; the
 * linked movements are entities holding only their id.
 */
public class PurchaseDocumentItemImpl implements PurchaseDocumentItem {

    /**
     * Public and mutable; assigning it directly has the same effect as setId, since the setter
     * only assigns.
     */
    public String id;

    public String idItem;

    public String idSku;

    public String idCategory;

    public String idDepartment;

    public String idTax;

    /**
     * A plain string; nothing here checks that it matches any loaded purchase document.
     */
    public String idPurchaseDocument;

    /**
     * Three-state Boolean; setting it false clears neither idStockMovement nor stockMovement.
     */
    public Boolean stockMovementEnabled;

    /**
     * Independent of the stockMovement object below; updating one leaves the other unchanged.
     */
    public String idStockMovement;

    public String idIncomingMovement;

    /**
     * The connections come in id pairs, document and row, bill and row, each set separately, so
     * one of a pair may be null while the other holds a value.
     */
    public String idConnectedPurchaseDocument;

    public String idConnectedPurchaseDocumentItem;

    public String idConnectedBill;

    public String idConnectedBillItem;

    /**
     * An Integer with no uniqueness or order enforced here; two rows may carry the same number.
     */
    public Integer rowNumber;

    /**
     * Independent of confirmedQuantity: setting quantity to 10 leaves confirmedQuantity as it was,
     * null on a fresh row.
     */
    public BigDecimal quantity;

    public BigDecimal confirmedQuantity;

    /**
     * Cost, percentageVariation and variation are stored independently; setting a percentage does
     * not recompute variation or cost, so keeping them consistent is up to the caller.
     */
    public BigDecimal cost;

    public BigDecimal percentageVariation;

    public BigDecimal variation;

    /**
     * Both flags are Booleans, so null is possible alongside true and false.
     */
    public Boolean subtotal;

    public Boolean refund;

    public String note;

    /**
     * Held apart from idIncomingMovement; setting one does not fill the other.
     */
    public IncomingMovement incomingMovement;

    public StockMovement stockMovement;

    public String getId() {
        return id;
    }

    /**
     * Returns this same instance so setters can be chained.
     */
    public PurchaseDocumentItem setId(String id) {
        this.id = id;
        return this;
    }

    public String getIdItem() {
        return idItem;
    }

    public PurchaseDocumentItem setIdItem(String idItem) {
        this.idItem = idItem;
        return this;
    }

    public String getIdSku() {
        return idSku;
    }

    public PurchaseDocumentItem setIdSku(String idSku) {
        this.idSku = idSku;
        return this;
    }

    public String getIdCategory() {
        return idCategory;
    }

    public PurchaseDocumentItem setIdCategory(String idCategory) {
        this.idCategory = idCategory;
        return this;
    }

    public String getIdDepartment() {
        return idDepartment;
    }

    public PurchaseDocumentItem setIdDepartment(String idDepartment) {
        this.idDepartment = idDepartment;
        return this;
    }

    public String getIdTax() {
        return idTax;
    }

    public PurchaseDocumentItem setIdTax(String idTax) {
        this.idTax = idTax;
        return this;
    }

    public String getIdPurchaseDocument() {
        return idPurchaseDocument;
    }

    public PurchaseDocumentItem setIdPurchaseDocument(String idPurchaseDocument) {
        this.idPurchaseDocument = idPurchaseDocument;
        return this;
    }

    public Boolean getStockMovementEnabled() {
        return stockMovementEnabled;
    }

    /**
     * Only stores the flag; no movement is created or removed here.
     */
    public PurchaseDocumentItem setStockMovementEnabled(Boolean stockMovementEnabled) {
        this.stockMovementEnabled = stockMovementEnabled;
        return this;
    }

    public String getIdStockMovement() {
        return idStockMovement;
    }

    public PurchaseDocumentItem setIdStockMovement(String idStockMovement) {
        this.idStockMovement = idStockMovement;
        return this;
    }

    public String getIdIncomingMovement() {
        return idIncomingMovement;
    }

    public PurchaseDocumentItem setIdIncomingMovement(String idIncomingMovement) {
        this.idIncomingMovement = idIncomingMovement;
        return this;
    }

    public String getIdConnectedPurchaseDocument() {
        return idConnectedPurchaseDocument;
    }

    public PurchaseDocumentItem setIdConnectedPurchaseDocument(String idConnectedPurchaseDocument) {
        this.idConnectedPurchaseDocument = idConnectedPurchaseDocument;
        return this;
    }

    public String getIdConnectedPurchaseDocumentItem() {
        return idConnectedPurchaseDocumentItem;
    }

    public PurchaseDocumentItem setIdConnectedPurchaseDocumentItem(String idConnectedPurchaseDocumentItem) {
        this.idConnectedPurchaseDocumentItem = idConnectedPurchaseDocumentItem;
        return this;
    }

    public String getIdConnectedBill() {
        return idConnectedBill;
    }

    public PurchaseDocumentItem setIdConnectedBill(String idConnectedBill) {
        this.idConnectedBill = idConnectedBill;
        return this;
    }

    public String getIdConnectedBillItem() {
        return idConnectedBillItem;
    }

    public PurchaseDocumentItem setIdConnectedBillItem(String idConnectedBillItem) {
        this.idConnectedBillItem = idConnectedBillItem;
        return this;
    }

    public Integer getRowNumber() {
        return rowNumber;
    }

    public PurchaseDocumentItem setRowNumber(Integer rowNumber) {
        this.rowNumber = rowNumber;
        return this;
    }

    public BigDecimal getQuantity() {
        return quantity;
    }

    public PurchaseDocumentItem setQuantity(BigDecimal quantity) {
        this.quantity = quantity;
        return this;
    }

    public BigDecimal getConfirmedQuantity() {
        return confirmedQuantity;
    }

    public PurchaseDocumentItem setConfirmedQuantity(BigDecimal confirmedQuantity) {
        this.confirmedQuantity = confirmedQuantity;
        return this;
    }

    public BigDecimal getCost() {
        return cost;
    }

    public PurchaseDocumentItem setCost(BigDecimal cost) {
        this.cost = cost;
        return this;
    }

    public BigDecimal getPercentageVariation() {
        return percentageVariation;
    }

    public PurchaseDocumentItem setPercentageVariation(BigDecimal percentageVariation) {
        this.percentageVariation = percentageVariation;
        return this;
    }

    public BigDecimal getVariation() {
        return variation;
    }

    public PurchaseDocumentItem setVariation(BigDecimal variation) {
        this.variation = variation;
        return this;
    }

    public Boolean getSubtotal() {
        return subtotal;
    }

    public PurchaseDocumentItem setSubtotal(Boolean subtotal) {
        this.subtotal = subtotal;
        return this;
    }

    public Boolean getRefund() {
        return refund;
    }

    public PurchaseDocumentItem setRefund(Boolean refund) {
        this.refund = refund;
        return this;
    }

    public String getNote() {
        return note;
    }

    public PurchaseDocumentItem setNote(String note) {
        this.note = note;
        return this;
    }

    public IncomingMovement getIncomingMovement() {
        return incomingMovement;
    }

    /**
     * Stores the reference only; its id is not copied into idIncomingMovement.
     */
    public PurchaseDocumentItem setIncomingMovement(IncomingMovement incomingMovement) {
        this.incomingMovement = incomingMovement;
        return this;
    }

    public StockMovement getStockMovement() {
        return stockMovement;
    }

    /**
     * Stores the reference only; idStockMovement keeps its own value.
     */
    public PurchaseDocumentItem setStockMovement(StockMovement stockMovement) {
        this.stockMovement = stockMovement;
        return this;
    }
}
