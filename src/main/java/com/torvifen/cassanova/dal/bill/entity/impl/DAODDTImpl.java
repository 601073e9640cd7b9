/*
 * Holds one DDT row for a bill: document numbering, status strings, package count and weight,
 * transport and carrier details, and a destination address, on top of the inherited
 * synchronization state. Values come in through the public fields or, for the sync state only,
 * through the three-argument constructor. Each getter returns its field unchanged.
 */
package com.torvifen.cassanova.dal.bill.entity.impl;

import com.torvifen.cassanova.dal.bill.entity.DAODDT;
import com.torvifen.cassanova.dal.sync.entity.impl.DAOSynchronizedEntityImpl;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Fields are public: the readers fill them column by column, and unselected columns stay null.
 */
public class DAODDTImpl extends DAOSynchronizedEntityImpl implements DAODDT {

    public String id;
    public String idBill;
    /**
     * internalWorkflowStatus and status are plain Strings here, so any value is accepted;
     * DAODocumentOrderImpl holds its workflow and status fields as typed values.
     */
    public String internalWorkflowStatus;
    public String status;
    public Boolean needInvoice;
    /**
     * number is a Long and idDocumentNumbering a separate String; this class neither combines them
     * nor checks that a number belongs to the numbering.
     */
    public Long number;
    public String idDocumentNumbering;
    public Boolean prices;
    public Integer packages;
    /**
     * A BigDecimal with no unit or scale enforced here; a weight of 2.5 and one of 2.50 differ
     * under equals but are equal under compareTo.
     */
    public BigDecimal weight;
    /**
     * transporter is a String here, whereas DAOPurchaseDDTImpl stores it as a Transporter.
     */
    public String transporter;
    public String transportReason;
    public String appearance;
    /**
     * carrierName, carrierFirstname and carrierLastname are independent; nothing here requires
     * either a name or a first and last name pair.
     */
    public String carrierName;
    public String carrierFirstname;
    public String carrierLastname;
    public String carrierVatNumber;
    public String carrierCountry;
    /**
     * The destination fields form an address stored piece by piece, and any of them may be null on
     * its own.
     */
    public String destinationStreet;
    public String destinationCity;
    public String destinationZipcode;
    public String destinationDistrict;
    public String destinationCountry;
    public String transportNote;

    public DAODDTImpl() {
    }

    public DAODDTImpl(Long clock, Date lastUpdate, Boolean live) {
        super(clock, lastUpdate, live);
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
    public String getInternalWorkflowStatus() {
        return internalWorkflowStatus;
    }

    @Override
    public String getStatus() {
        return status;
    }

    @Override
    public Boolean getNeedInvoice() {
        return needInvoice;
    }

    @Override
    public Long getNumber() {
        return number;
    }

    @Override
    public String getIdDocumentNumbering() {
        return idDocumentNumbering;
    }

    @Override
    public Boolean getPrices() {
        return prices;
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
    public String getTransportNote() {
        return transportNote;
    }
}
