/*
 * Carries one bill row as thirty-one public fields on top of the synchronized-entity state held by
 * DAOSynchronizedEntityImpl. There are three constructors: an empty one, one that sets only clock,
 * lastUpdate and live, and a full one that takes every field followed by those three. The getters
 * return the fields directly, so any assignment to a field shows through DAOBill at once. Nothing
 * here checks or copies values.
 */
package com.torvifen.cassanova.dal.bill.entity.impl;

import billing.BillType;
import fidelity.FidelitySystem;
import model.UserType;
import com.torvifen.cassanova.dal.bill.entity.DAOBill;
import com.torvifen.cassanova.dal.sync.entity.impl.DAOSynchronizedEntityImpl;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Fields are public: the readers fill them column by column, and unselected columns stay null.
 */
public class DAOBillImpl extends DAOSynchronizedEntityImpl implements DAOBill {

    /**
     * Most ids are Strings, but idUserFO and idDevice are Long and idRecipientSalesPoint is
     * Integer, so those three must be filled from numeric values.
     */
    public String id;
    public UserType userType;
    public Long idUserFO;
    public String idUserApp;
    public String idOrganization;
    public BigDecimal amount;
    /**
     * change is a BigDecimal like amount, and both keep whatever scale they are given because
     * nothing here rounds.
     */
    public BigDecimal change;
    public String description;
    /**
     * date and datetime are independent fields, so setting one leaves the other unchanged.
     */
    public Date date;
    public Date datetime;
    public String idFidelityIdentifier;
    public String idFidelityAccount;
    public FidelitySystem fidelitySystem;
    public Boolean document;
    public String idOrderSummary;
    public String idCustomer;
    public Integer idRecipientSalesPoint;
    public Boolean taxFree;
    public BillType billType;
    public String note;
    public String idDDT;
    public String idOrder;
    public String idQuotation;
    public Long idDevice;
    public String eInvoiceStatus;
    public String sdiStatus;
    public Boolean editable;
    public String idDocumentReason;
    public String externalId;
    public String idWorkShift;
    public String email;

    /**
     * Leaves every field null and the superclass state to its no-argument constructor, which suits
     * filling the fields one at a time afterwards.
     */
    public DAOBillImpl() {
    }

    /**
     * Sets only the synchronized-entity state, and all thirty-one bill fields stay null until
     * assigned.
     */
    public DAOBillImpl(Long clock, Date lastUpdate, Boolean live) {
        super(clock, lastUpdate, live);
    }

    /**
     * Parameters follow the field declaration order, with clock, lastUpdate and live last. Many
     * neighbouring parameters share a type, such as the runs of Strings, the two BigDecimals and
     * the two Dates. Swapping two of them still compiles but stores the values in the wrong
     * fields.
     */
    public DAOBillImpl(String id, UserType userType, Long idUserFO, String idUserApp, String idOrganization, BigDecimal amount, BigDecimal change, String description, Date date, Date datetime, String idFidelityIdentifier, String idFidelityAccount, FidelitySystem fidelitySystem, Boolean document, String idOrderSummary, String idCustomer, Integer idRecipientSalesPoint, Boolean taxFree, BillType billType, String note, String idDDT, String idOrder, String idQuotation, Long idDevice, String eInvoiceStatus, String sdiStatus, Boolean editable, String idDocumentReason, String externalId, String idWorkShift, String email, Long clock, Date lastUpdate, Boolean live) {
        super(clock, lastUpdate, live);
        this.id = id;
        this.userType = userType;
        this.idUserFO = idUserFO;
        this.idUserApp = idUserApp;
        this.idOrganization = idOrganization;
        this.amount = amount;
        this.change = change;
        this.description = description;
        this.date = date;
        this.datetime = datetime;
        this.idFidelityIdentifier = idFidelityIdentifier;
        this.idFidelityAccount = idFidelityAccount;
        this.fidelitySystem = fidelitySystem;
        this.document = document;
        this.idOrderSummary = idOrderSummary;
        this.idCustomer = idCustomer;
        this.idRecipientSalesPoint = idRecipientSalesPoint;
        this.taxFree = taxFree;
        this.billType = billType;
        this.note = note;
        this.idDDT = idDDT;
        this.idOrder = idOrder;
        this.idQuotation = idQuotation;
        this.idDevice = idDevice;
        this.eInvoiceStatus = eInvoiceStatus;
        this.sdiStatus = sdiStatus;
        this.editable = editable;
        this.idDocumentReason = idDocumentReason;
        this.externalId = externalId;
        this.idWorkShift = idWorkShift;
        this.email = email;
    }

    /**
     * Each getter returns the object its field holds, without copying. Changing a returned Date
     * therefore changes this row as well.
     */
    @Override
    public String getId() {
        return id;
    }

    @Override
    public UserType getUserType() {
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
    public String getIdOrganization() {
        return idOrganization;
    }

    @Override
    public BigDecimal getAmount() {
        return amount;
    }

    @Override
    public BigDecimal getChange() {
        return change;
    }

    @Override
    public String getDescription() {
        return description;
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
    public Boolean getDocument() {
        return document;
    }

    @Override
    public String getIdOrderSummary() {
        return idOrderSummary;
    }

    @Override
    public String getIdCustomer() {
        return idCustomer;
    }

    @Override
    public Integer getIdRecipientSalesPoint() {
        return idRecipientSalesPoint;
    }

    @Override
    public Boolean getTaxFree() {
        return taxFree;
    }

    @Override
    public BillType getBillType() {
        return billType;
    }

    @Override
    public String getNote() {
        return note;
    }

    @Override
    public String getIdDDT() {
        return idDDT;
    }

    @Override
    public String getIdOrder() {
        return idOrder;
    }

    @Override
    public String getIdQuotation() {
        return idQuotation;
    }

    @Override
    public Long getIdDevice() {
        return idDevice;
    }

    @Override
    public String getEInvoiceStatus() {
        return eInvoiceStatus;
    }

    @Override
    public String getSdiStatus() {
        return sdiStatus;
    }

    @Override
    public Boolean getEditable() {
        return editable;
    }

    @Override
    public String getIdDocumentReason() {
        return idDocumentReason;
    }

    @Override
    public String getExternalId() {
        return externalId;
    }

    @Override
    public String getIdWorkShift() {
        return idWorkShift;
    }

    @Override
    public String getEmail() {
        return email;
    }
}
