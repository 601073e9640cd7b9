/*
 * Holds one bill item row as plain values on top of the synchronization state kept by
 * DAOSynchronizedEntityImpl, and exposes it read-only through the DAOBillItem getters. Data enters
 * in one of three ways: by direct assignment to the public fields, through the constructor that
 * takes every field in declaration order, or through the clock/lastUpdate/live constructor, which
 * sets only the inherited state. Each getter returns its field as stored, with no default, copy or
 * conversion, so nulls and shared references pass straight to callers.
 */
package com.torvifen.cassanova.dal.bill.entity.impl;

import app.model.VariationType;
import fidelity.FidelitySystem;
import sales.SalesType;
import com.torvifen.cassanova.dal.bill.entity.DAOBillItem;
import com.torvifen.cassanova.dal.sync.entity.impl.DAOSynchronizedEntityImpl;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Fields are public: the readers fill them column by column, and unselected columns stay null.
 */
public class DAOBillItemImpl extends DAOSynchronizedEntityImpl implements DAOBillItem {

    /**
     * The row identifier. It and the other id fields are plain Strings, and nothing in this class
     * checks that they refer to existing rows.
     */
    public String id;
    public String idBill;
    public String idSku;
    public String idDepartment;
    public String idSalesMode;
    public String idStockMovement;
    public String idCategory;
    public String idItem;
    /**
     * packages is an Integer, and so is rowNumber below, so either can be null; unboxing a null
     * into int throws NullPointerException.
     */
    public Integer packages;
    public String idTax;
    public Integer rowNumber;
    /**
     * quantity, price, percentageVariation and variation are stored independently; nothing here
     * derives one from another or keeps them consistent after one of them changes.
     */
    public BigDecimal quantity;
    public BigDecimal price;
    public BigDecimal percentageVariation;
    public BigDecimal variation;
    /**
     * Boolean flags such as subtotal, menu, refund, risto and coverCharge have three states: true,
     * false and null. A test like if (item.getRefund()) throws NullPointerException when the
     * column was not read, whereas Boolean.TRUE.equals(item.getRefund()) treats null as false.
     */
    public Boolean subtotal;
    public Boolean menu;
    public String idFidelityIdentifier;
    public String idFidelityAccount;
    /**
     * Typed as FidelitySystem here, while DAOBillPromoImpl keeps its fidelitySystem as a String,
     * so values from the two entities need converting before they can be compared.
     */
    public FidelitySystem fidelitySystem;
    public String idFidelityTransaction;
    public Boolean refund;
    public String note;
    public Boolean risto;
    public String idSharedBillReason;
    public Boolean coverCharge;
    /**
     * idConnectedBillItem, idConnectedBill, idConnectedPurchaseDocument and
     * idConnectedPurchaseDocumentItem are independent links; this class accepts any combination of
     * them, including all null.
     */
    public String idConnectedBillItem;
    /**
     * stockMovementEnabled, idStockMovement and idOutgoingMovement are separate fields; nothing
     * here ties a true flag to a non-null movement id.
     */
    public Boolean stockMovementEnabled;
    public String idPresetVariation;
    /**
     * variationType and salesType hold their typed values; this class does no conversion between
     * them and column values.
     */
    public VariationType variationType;
    public String idOutgoingMovement;
    public String idConnectedBill;
    public String idConnectedPurchaseDocument;
    public String idConnectedPurchaseDocumentItem;
    public Boolean noFiscalPrint;
    public Boolean shippingCost;
    public String idUserRisto;
    public SalesType salesType;
    public Boolean composition;

    /**
     * Leaves every field declared here null, with the inherited sync state as the superclass
     * no-argument constructor sets it.
     */
    public DAOBillItemImpl() {
    }

    /**
     * Sets only the inherited clock, lastUpdate and live values; the 39 fields of this class stay
     * null until assigned.
     */
    public DAOBillItemImpl(Long clock, Date lastUpdate, Boolean live) {
        super(clock, lastUpdate, live);
    }

    /**
     * Takes all 39 fields in declaration order and does not call the three-argument super
     * constructor, so the sync state comes from the superclass no-argument constructor. Many
     * neighbouring parameters are Strings or Booleans, so passing two of them in swapped order
     * still compiles without error. When adding a field, put it at the same position in the
     * parameter list and in the assignments.
     */
    public DAOBillItemImpl(String id, String idBill, String idSku, String idDepartment, String idSalesMode, String idStockMovement, String idCategory, String idItem, Integer packages, String idTax, Integer rowNumber, BigDecimal quantity, BigDecimal price, BigDecimal percentageVariation, BigDecimal variation, Boolean subtotal, Boolean menu, String idFidelityIdentifier, String idFidelityAccount, FidelitySystem fidelitySystem, String idFidelityTransaction, Boolean refund, String note, Boolean risto, String idSharedBillReason, Boolean coverCharge, String idConnectedBillItem, Boolean stockMovementEnabled, String idPresetVariation, VariationType variationType, String idOutgoingMovement, String idConnectedBill, String idConnectedPurchaseDocument, String idConnectedPurchaseDocumentItem, Boolean noFiscalPrint, Boolean shippingCost, String idUserRisto, SalesType salesType, Boolean composition) {
        this.id = id;
        this.idBill = idBill;
        this.idSku = idSku;
        this.idDepartment = idDepartment;
        this.idSalesMode = idSalesMode;
        this.idStockMovement = idStockMovement;
        this.idCategory = idCategory;
        this.idItem = idItem;
        this.packages = packages;
        this.idTax = idTax;
        this.rowNumber = rowNumber;
        this.quantity = quantity;
        this.price = price;
        this.percentageVariation = percentageVariation;
        this.variation = variation;
        this.subtotal = subtotal;
        this.menu = menu;
        this.idFidelityIdentifier = idFidelityIdentifier;
        this.idFidelityAccount = idFidelityAccount;
        this.fidelitySystem = fidelitySystem;
        this.idFidelityTransaction = idFidelityTransaction;
        this.refund = refund;
        this.note = note;
        this.risto = risto;
        this.idSharedBillReason = idSharedBillReason;
        this.coverCharge = coverCharge;
        this.idConnectedBillItem = idConnectedBillItem;
        this.stockMovementEnabled = stockMovementEnabled;
        this.idPresetVariation = idPresetVariation;
        this.variationType = variationType;
        this.idOutgoingMovement = idOutgoingMovement;
        this.idConnectedBill = idConnectedBill;
        this.idConnectedPurchaseDocument = idConnectedPurchaseDocument;
        this.idConnectedPurchaseDocumentItem = idConnectedPurchaseDocumentItem;
        this.noFiscalPrint = noFiscalPrint;
        this.shippingCost = shippingCost;
        this.idUserRisto = idUserRisto;
        this.salesType = salesType;
        this.composition = composition;
    }

    /**
     * Like the other getters in this class, returns the field unchanged, so a column that was
     * never set reaches the caller as null.
     */
    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getIdBill() {
        return idBill;
    }

    @Override
    public String getIdSku() {
        return idSku;
    }

    @Override
    public String getIdDepartment() {
        return idDepartment;
    }

    @Override
    public String getIdSalesMode() {
        return idSalesMode;
    }

    @Override
    public String getIdStockMovement() {
        return idStockMovement;
    }

    @Override
    public String getIdCategory() {
        return idCategory;
    }

    @Override
    public String getIdItem() {
        return idItem;
    }

    @Override
    public Integer getPackages() {
        return packages;
    }

    @Override
    public String getIdTax() {
        return idTax;
    }

    @Override
    public Integer getRowNumber() {
        return rowNumber;
    }

    /**
     * BigDecimal.equals compares scale as well as value, so a quantity of 1.0 is not equal to
     * 1.00, while compareTo returns 0 for them; use compareTo when checking amounts read from
     * here.
     */
    @Override
    public BigDecimal getQuantity() {
        return quantity;
    }

    @Override
    public BigDecimal getPrice() {
        return price;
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
    public Boolean getMenu() {
        return menu;
    }

    @Override
    public String getIdFidelityIdentifier() {
        return idFidelityIdentifier;
    }

    @Override
    public String getIdFidelityAccount() {
        return idFidelityAccount;
    }

    @Override
    public FidelitySystem getFidelitySystem() {
        return fidelitySystem;
    }

    @Override
    public String getIdFidelityTransaction() {
        return idFidelityTransaction;
    }

    @Override
    public Boolean getRefund() {
        return refund;
    }

    @Override
    public String getNote() {
        return note;
    }

    @Override
    public Boolean getRisto() {
        return risto;
    }

    @Override
    public String getIdSharedBillReason() {
        return idSharedBillReason;
    }

    @Override
    public Boolean getCoverCharge() {
        return coverCharge;
    }

    @Override
    public String getIdConnectedBillItem() {
        return idConnectedBillItem;
    }

    @Override
    public Boolean getStockMovementEnabled() {
        return stockMovementEnabled;
    }

    @Override
    public String getIdPresetVariation() {
        return idPresetVariation;
    }

    @Override
    public VariationType getVariationType() {
        return variationType;
    }

    @Override
    public String getIdOutgoingMovement() {
        return idOutgoingMovement;
    }

    @Override
    public String getIdConnectedBill() {
        return idConnectedBill;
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
    public Boolean getNoFiscalPrint() {
        return noFiscalPrint;
    }

    @Override
    public Boolean getShippingCost() {
        return shippingCost;
    }

    @Override
    public String getIdUserRisto() {
        return idUserRisto;
    }

    @Override
    public SalesType getSalesType() {
        return salesType;
    }

    @Override
    public Boolean getComposition() {
        return composition;
    }
}
