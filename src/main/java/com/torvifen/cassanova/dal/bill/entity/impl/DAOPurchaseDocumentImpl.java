/*
 * Holds the header of one purchase document, on top of the inherited synchronization state. It
 * records the user and device, the supplier, amount and dates, a confirmation flag, type and note,
 * and links to a purchase invoice, DDT or order. Each getter returns its field unchanged, and the
 * three-argument constructor sets only the sync state.
 */
package com.torvifen.cassanova.dal.bill.entity.impl;

import com.torvifen.cassanova.dal.bill.entity.DAOPurchaseDocument;
import com.torvifen.cassanova.dal.sync.entity.impl.DAOSynchronizedEntityImpl;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Fields are public: the readers fill them column by column, and unselected columns stay null.
 */
public class DAOPurchaseDocumentImpl extends DAOSynchronizedEntityImpl implements DAOPurchaseDocument {

    public String id;
    /**
     * userType is a String, and the two user ids have different types, a Long and a String; this
     * class does not check which id matches userType.
     */
    public String userType;
    public Long idUserFO;
    public String idUserApp;
    public String idSupplier;
    public Long idSupplierSalesPoint;
    public Long idDevice;
    public Boolean taxFree;
    public String description;
    public BigDecimal amount;
    /**
     * date, datetime, supplierDate and supplierDatetime are four independent Date fields. The
     * getters return the stored objects, so changing one in place changes this entity.
     */
    public Date date;
    public Date datetime;
    public Date supplierDate;
    public Date supplierDatetime;
    public Boolean confirmed;
    public String documentType;
    public String note;
    /**
     * idPurchaseInvoice, idPurchaseDDT and idPurchaseOrder are separate links, and this class
     * allows any number of them to be set.
     */
    public String idPurchaseInvoice;
    public String idPurchaseDDT;
    public String idPurchaseOrder;

    public DAOPurchaseDocumentImpl() {
    }

    public DAOPurchaseDocumentImpl(Long clock, Date lastUpdate, Boolean live) {
        super(clock, lastUpdate, live);
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getUserType() {
        return userType;
    }

    @Override
    public Long getIdUserFO() {
        return idUserFO;
    }

    @Override
    public String getIdUserApp() {
        return idUserApp;
    }

    @Override
    public String getIdSupplier() {
        return idSupplier;
    }

    @Override
    public Long getIdSupplierSalesPoint() {
        return idSupplierSalesPoint;
    }

    @Override
    public Long getIdDevice() {
        return idDevice;
    }

    @Override
    public Boolean getTaxFree() {
        return taxFree;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public BigDecimal getAmount() {
        return amount;
    }

    @Override
    public Date getDate() {
        return date;
    }

    @Override
    public Date getDatetime() {
        return datetime;
    }

    @Override
    public Date getSupplierDate() {
        return supplierDate;
    }

    @Override
    public Date getSupplierDatetime() {
        return supplierDatetime;
    }

    @Override
    public Boolean getConfirmed() {
        return confirmed;
    }

    @Override
    public String getDocumentType() {
        return documentType;
    }

    @Override
    public String getNote() {
        return note;
    }

    @Override
    public String getIdPurchaseInvoice() {
        return idPurchaseInvoice;
    }

    @Override
    public String getIdPurchaseDDT() {
        return idPurchaseDDT;
    }

    @Override
    public String getIdPurchaseOrder() {
        return idPurchaseOrder;
    }
}
