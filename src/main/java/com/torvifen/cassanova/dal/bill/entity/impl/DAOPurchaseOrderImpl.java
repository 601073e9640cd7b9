/*
 * Carries one purchase order row. It has the same supplier, numbering, transport, destination and
 * carrier columns as the purchase invoice entity, plus a workflow status and a status, but no due
 * dates and no payment or shipping flags. Values go straight into the public fields and the
 * DAOPurchaseOrder getters return them unchanged. The three-argument constructor hands the
 * synchronization values to DAOSynchronizedEntityImpl.
 */
package com.torvifen.cassanova.dal.bill.entity.impl;

import transport.Transporter;
import com.torvifen.cassanova.dal.bill.entity.DAOPurchaseOrder;
import com.torvifen.cassanova.dal.sync.entity.impl.DAOSynchronizedEntityImpl;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Fields are public: the readers fill them column by column, and unselected columns stay null.
 */
public class DAOPurchaseOrderImpl extends DAOSynchronizedEntityImpl implements DAOPurchaseOrder {

    public String id;
    public String idPurchaseDocument;
    public Long number;
    public String supplierNumber;
    /**
     * internalWorkflowStatus and status are two independent strings; nothing here keeps them
     * consistent or restricts their values.
     */
    public String internalWorkflowStatus;
    public String status;
    public String idDocumentNumbering;
    /**
     * Boxed Integer, null when the package count was not read; unboxing it to int throws
     * NullPointerException.
     */
    public Integer packages;
    public BigDecimal weight;
    public String transportReason;
    public String transportNote;
    public Transporter transporter;
    public String appearance;
    public String destinationStreet;
    public String destinationCountry;
    public String destinationCity;
    public String destinationZipcode;
    public String destinationDistrict;
    public String carrierName;
    public String carrierFirstname;
    public String carrierLastname;
    public String carrierVatNumber;
    public String carrierCountry;

    /**
     * Leaves all order fields null; the inherited values come from the superclass's no-argument
     * constructor.
     */
    public DAOPurchaseOrderImpl() {
    }

    /**
     * Passes only clock, lastUpdate and live to the superclass; every order field stays null.
     */
    public DAOPurchaseOrderImpl(Long clock, Date lastUpdate, Boolean live) {
        super(clock, lastUpdate, live);
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getIdPurchaseDocument() {
        return idPurchaseDocument;
    }

    @Override
    public Long getNumber() {
        return number;
    }

    @Override
    public String getSupplierNumber() {
        return supplierNumber;
    }

    @Override
    public String getInternalWorkflowStatus() {
        return internalWorkflowStatus;
    }

    /**
     * Returns the raw string, which is null when the column was not filled, so compare it with a
     * constant's equals rather than calling methods on it.
     */
    @Override
    public String getStatus() {
        return status;
    }

    @Override
    public String getIdDocumentNumbering() {
        return idDocumentNumbering;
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
    public String getTransportReason() {
        return transportReason;
    }

    @Override
    public String getTransportNote() {
        return transportNote;
    }

    /**
     * Returns the same Transporter instance that was assigned, so changes made through it are seen
     * by this order.
     */
    @Override
    public Transporter getTransporter() {
        return transporter;
    }

    @Override
    public String getAppearance() {
        return appearance;
    }

    @Override
    public String getDestinationStreet() {
        return destinationStreet;
    }

    @Override
    public String getDestinationCountry() {
        return destinationCountry;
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
}
