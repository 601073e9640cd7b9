/*
 * Carries the invoice data of one bill in public fields that the DAOInvoice getters return
 * unchanged. Unlike the slideshow, numbering and category entities, it does not extend
 * DAOSynchronizedEntityImpl, so it holds no sync values and its constructors pass none to a
 * superclass. It has no setters or checks: every field starts null and stays null until assigned
 * directly.
 */
package com.torvifen.cassanova.dal.invoice.entity.impl;

import com.torvifen.cassanova.dal.invoice.entity.DAOInvoice;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Fields are public: the readers fill them column by column, and unselected columns stay null.
 */
public class DAOInvoiceImpl implements DAOInvoice {

    public String id;
    /**
     * Holds the bill's id as a plain string; nothing here checks that such a bill exists.
     */
    public String idBill;
    public String idPrinter;
    /**
     * The Boolean flags are boxed, so they have three states, with null when unread. if
     * (getDeferred()) throws NullPointerException on null, while
     * Boolean.TRUE.equals(getDeferred()) treats null as false.
     */
    public Boolean deferred;
    /**
     * Boxed Long: null means the number was never filled in, which is distinct from 0.
     */
    public Long number;
    public Boolean payed;
    public Boolean shipping;
    public String internalWorkflowStatus;
    public Integer packages;
    /**
     * BigDecimal keeps the scale as given, so a weight of 1.5 and one of 1.50 are unequal under
     * equals but equal under compareTo.
     */
    public BigDecimal weight;
    public String transporter;
    public String transportReason;
    public String transportNote;
    public String appearance;
    public String carrierName;
    public String carrierFirstname;
    public String carrierLastname;
    public String carrierVatNumber;
    public String carrierCountry;
    public String destinationStreet;
    public String destinationCity;
    public String destinationZipcode;
    public String destinationDistrict;
    public String destinationCountry;
    /**
     * Date is mutable and getDueDate returns this very object, so a caller that changes the
     * returned Date changes the stored due date too; the same holds for dueDateTime and
     * extraDataDate.
     */
    public Date dueDate;
    public Date dueDateTime;
    public String idDocumentNumbering;
    public Boolean splitPayment;
    /**
     * The extraData fields are independent values; nothing here requires one to be set when
     * another is.
     */
    public String extraDataNature;
    public String extraDataDocumentId;
    public Date extraDataDate;
    public String extraDataCCC;
    public String extraDataCUP;
    public String extraDataCIG;

    public DAOInvoiceImpl() {
    }

    /**
     * The readers pass 0: no flag is defined, so the value is not kept.
     */
    public DAOInvoiceImpl(int flags) {
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getIdBill() {
        return idBill;
    }

    @Override
    public String getIdPrinter() {
        return idPrinter;
    }

    @Override
    public Boolean getDeferred() {
        return deferred;
    }

    @Override
    public Long getNumber() {
        return number;
    }

    @Override
    public Boolean getPayed() {
        return payed;
    }

    @Override
    public Boolean getShipping() {
        return shipping;
    }

    @Override
    public String getInternalWorkflowStatus() {
        return internalWorkflowStatus;
    }

    @Override
    public Integer getPackages() {
        return packages;
    }

    @Override
    public BigDecimal getWeight() {
        return weight;
    }

    @Override
    public String getTransporter() {
        return transporter;
    }

    @Override
    public String getTransportReason() {
        return transportReason;
    }

    @Override
    public String getTransportNote() {
        return transportNote;
    }

    @Override
    public String getAppearance() {
        return appearance;
    }

    @Override
    public String getCarrierName() {
        return carrierName;
    }

    @Override
    public String getCarrierFirstname() {
        return carrierFirstname;
    }

    @Override
    public String getCarrierLastname() {
        return carrierLastname;
    }

    @Override
    public String getCarrierVatNumber() {
        return carrierVatNumber;
    }

    @Override
    public String getCarrierCountry() {
        return carrierCountry;
    }

    @Override
    public String getDestinationStreet() {
        return destinationStreet;
    }

    @Override
    public String getDestinationCity() {
        return destinationCity;
    }

    @Override
    public String getDestinationZipcode() {
        return destinationZipcode;
    }

    @Override
    public String getDestinationDistrict() {
        return destinationDistrict;
    }

    @Override
    public String getDestinationCountry() {
        return destinationCountry;
    }

    @Override
    public Date getDueDate() {
        return dueDate;
    }

    @Override
    public Date getDueDateTime() {
        return dueDateTime;
    }

    @Override
    public String getIdDocumentNumbering() {
        return idDocumentNumbering;
    }

    @Override
    public Boolean getSplitPayment() {
        return splitPayment;
    }

    @Override
    public String getExtraDataNature() {
        return extraDataNature;
    }

    @Override
    public String getExtraDataDocumentId() {
        return extraDataDocumentId;
    }

    @Override
    public Date getExtraDataDate() {
        return extraDataDate;
    }

    @Override
    public String getExtraDataCCC() {
        return extraDataCCC;
    }

    @Override
    public String getExtraDataCUP() {
        return extraDataCUP;
    }

    @Override
    public String getExtraDataCIG() {
        return extraDataCIG;
    }
}
