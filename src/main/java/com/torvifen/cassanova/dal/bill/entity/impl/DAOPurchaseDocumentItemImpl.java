/*
 * Holds one line of a purchase document, on top of the inherited synchronization state. It keeps
 * item, sku, category, department and tax references, stock movement links and connections to
 * other bills and purchase documents. It also holds the row number, quantities, cost and
 * variations, subtotal and refund flags, and a note. Each getter returns its field unchanged, and
 * the three-argument constructor sets only the sync state.
 */
package com.torvifen.cassanova.dal.bill.entity.impl;

import com.torvifen.cassanova.dal.bill.entity.DAOPurchaseDocumentItem;
import com.torvifen.cassanova.dal.sync.entity.impl.DAOSynchronizedEntityImpl;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Fields are public: the readers fill them column by column, and unselected columns stay null.
 */
public class DAOPurchaseDocumentItemImpl extends DAOSynchronizedEntityImpl implements DAOPurchaseDocumentItem {

    public String id;
    public String idItem;
    public String idSku;
    public String idCategory;
    public String idDepartment;
    public String idTax;
    /**
     * The owning purchase document; nothing here checks it against idConnectedPurchaseDocument,
     * which is a separate link.
     */
    public String idPurchaseDocument;
    /**
     * stockMovementEnabled, idStockMovement and idIncomingMovement are independent; in this class
     * a true flag does not imply a non-null movement id.
     */
    public Boolean stockMovementEnabled;
    public String idStockMovement;
    public String idIncomingMovement;
    public String idConnectedPurchaseDocument;
    public String idConnectedPurchaseDocumentItem;
    public String idConnectedBill;
    public String idConnectedBillItem;
    public Integer rowNumber;
    /**
     * quantity and confirmedQuantity are separate BigDecimals, and this class does not limit one
     * by the other. Because equals treats 2 and 2.0 as different, compare them with compareTo.
     */
    public BigDecimal quantity;
    public BigDecimal confirmedQuantity;
    /**
     * cost, percentageVariation and variation are stored as given; nothing here computes a line
     * total or applies the variation to the cost.
     */
    public BigDecimal cost;
    public BigDecimal percentageVariation;
    public BigDecimal variation;
    /**
     * subtotal and refund are Boolean wrappers, so a null from a column that was not read throws
     * NullPointerException if unboxed.
     */
    public Boolean subtotal;
    public Boolean refund;
    public String note;

    public DAOPurchaseDocumentItemImpl() {
    }

    public DAOPurchaseDocumentItemImpl(Long clock, Date lastUpdate, Boolean live) {
        super(clock, lastUpdate, live);
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getIdItem() {
        return idItem;
    }

    @Override
    public String getIdSku() {
        return idSku;
    }

    @Override
    public String getIdCategory() {
        return idCategory;
    }

    @Override
    public String getIdDepartment() {
        return idDepartment;
    }

    @Override
    public String getIdTax() {
        return idTax;
    }

    @Override
    public String getIdPurchaseDocument() {
        return idPurchaseDocument;
    }

    @Override
    public Boolean getStockMovementEnabled() {
        return stockMovementEnabled;
    }

    @Override
    public String getIdStockMovement() {
        return idStockMovement;
    }

    @Override
    public String getIdIncomingMovement() {
        return idIncomingMovement;
    }

    @Override
    public String getIdConnectedPurchaseDocument() {
        return idConnectedPurchaseDocument;
    }

    @Override
    public String getIdConnectedPurchaseDocumentItem() {
        return idConnectedPurchaseDocumentItem;
    }

    @Override
    public String getIdConnectedBill() {
        return idConnectedBill;
    }

    @Override
    public String getIdConnectedBillItem() {
        return idConnectedBillItem;
    }

    @Override
    public Integer getRowNumber() {
        return rowNumber;
    }

    @Override
    public BigDecimal getQuantity() {
        return quantity;
    }

    @Override
    public BigDecimal getConfirmedQuantity() {
        return confirmedQuantity;
    }

    @Override
    public BigDecimal getCost() {
        return cost;
    }

    @Override
    public BigDecimal getPercentageVariation() {
        return percentageVariation;
    }

    @Override
    public BigDecimal getVariation() {
        return variation;
    }

    @Override
    public Boolean getSubtotal() {
        return subtotal;
    }

    @Override
    public Boolean getRefund() {
        return refund;
    }

    @Override
    public String getNote() {
        return note;
    }
}
