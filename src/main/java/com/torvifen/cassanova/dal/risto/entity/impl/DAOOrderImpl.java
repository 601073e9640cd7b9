/*
 * Mutable order row behind DAOOrder: thirty-four public fields, one per getter, plus
 * synchronization state held by the parent class. A row is either built empty and filled field by
 * field, or created in one call through the full constructor, which hands its last three arguments
 * to the parent. Each getter simply returns its field, so whatever a caller stores, including
 * null, is what readers of the interface see.
 */
package com.torvifen.cassanova.dal.risto.entity.impl;

import app.model.VariationType;
import com.torvifen.cassanova.dal.risto.entity.DAOOrder;
import com.torvifen.cassanova.dal.sync.entity.impl.DAOSynchronizedEntityImpl;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Fields are public: the readers fill them column by column, and unselected columns stay null.
 */
public class DAOOrderImpl extends DAOSynchronizedEntityImpl implements DAOOrder {

    /**
     * Field declarations, constructor parameters and constructor assignments all follow one
     * sequence. Keeping them aligned makes a missed or swapped column easy to spot.
     */
    public String id;
    public Integer seatsBusy;
    public Integer currentCourse;
    public String idUser;
    /**
     * Getters hand out these Date objects themselves, so a caller that modifies one modifies the
     * row.
     */
    public Date openingTime;
    public Date lastServiceTime;
    /**
     * Both statuses are plain strings; nothing in this class checks their values.
     */
    public String status;
    public String orderTicketStatus;
    public String note;
    /**
     * Amounts are BigDecimal, so compare them with compareTo. equals also compares scale, so 10.0
     * and 10.00 are not equal under equals.
     */
    public BigDecimal amount;
    public Integer maxCourse;
    public String idCoverCharge;
    public String idTable;
    public Integer waitCourse;
    /**
     * Tranches, paid covers and paid tranches are three adjacent Integers, both here and in the
     * constructor, where a swapped argument still compiles.
     */
    public Integer tranches;
    public Integer paidCovers;
    public Integer paidTranches;
    public String idOrderSummary;
    public BigDecimal paidAmount;
    public String idSalesMode;
    public Integer nextMenuNumber;
    public String idOrderLock;
    public String idCollectorUser;
    public String code;
    public String paymentEmail;
    public String paymentDocumentType;
    public Boolean postponedProduction;
    /**
     * The variation amount, its type and the percentage are stored independently; no rule here
     * ties one to the others.
     */
    public BigDecimal variation;
    public VariationType variationType;
    public BigDecimal percentageVariation;
    public String idPresetVariation;
    public String idReservation;
    public String idCustomer;
    public String idOrganization;

    /**
     * Used by readers that assign columns one at a time. The parent's synchronization fields keep
     * whatever the parent's no-argument constructor gives them.
     */
    public DAOOrderImpl() {
    }

    /**
     * Takes the thirty-four columns in field order, then clock, lastUpdate and live: thirty-seven
     * arguments in all. Many neighbours share a type, such as idCoverCharge and idTable, so a call
     * with two values swapped compiles and stores them in the wrong fields.
     */
    public DAOOrderImpl(String id, Integer seatsBusy, Integer currentCourse, String idUser, Date openingTime, Date lastServiceTime, String status, String orderTicketStatus, String note, BigDecimal amount, Integer maxCourse, String idCoverCharge, String idTable, Integer waitCourse, Integer tranches, Integer paidCovers, Integer paidTranches, String idOrderSummary, BigDecimal paidAmount, String idSalesMode, Integer nextMenuNumber, String idOrderLock, String idCollectorUser, String code, String paymentEmail, String paymentDocumentType, Boolean postponedProduction, BigDecimal variation, VariationType variationType, BigDecimal percentageVariation, String idPresetVariation, String idReservation, String idCustomer, String idOrganization, Long clock, Date lastUpdate, Boolean live) {
        // Java requires the parent call first. The own fields are assigned only afterwards, one to
        // one, with no conversion or checks.
        super(clock, lastUpdate, live);
        this.id = id;
        this.seatsBusy = seatsBusy;
        this.currentCourse = currentCourse;
        this.idUser = idUser;
        this.openingTime = openingTime;
        this.lastServiceTime = lastServiceTime;
        this.status = status;
        this.orderTicketStatus = orderTicketStatus;
        this.note = note;
        this.amount = amount;
        this.maxCourse = maxCourse;
        this.idCoverCharge = idCoverCharge;
        this.idTable = idTable;
        this.waitCourse = waitCourse;
        this.tranches = tranches;
        this.paidCovers = paidCovers;
        this.paidTranches = paidTranches;
        this.idOrderSummary = idOrderSummary;
        this.paidAmount = paidAmount;
        this.idSalesMode = idSalesMode;
        this.nextMenuNumber = nextMenuNumber;
        this.idOrderLock = idOrderLock;
        this.idCollectorUser = idCollectorUser;
        this.code = code;
        this.paymentEmail = paymentEmail;
        this.paymentDocumentType = paymentDocumentType;
        this.postponedProduction = postponedProduction;
        this.variation = variation;
        this.variationType = variationType;
        this.percentageVariation = percentageVariation;
        this.idPresetVariation = idPresetVariation;
        this.idReservation = idReservation;
        this.idCustomer = idCustomer;
        this.idOrganization = idOrganization;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public Integer getSeatsBusy() {
        return seatsBusy;
    }

    @Override
    public Integer getCurrentCourse() {
        return currentCourse;
    }

    @Override
    public String getIdUser() {
        return idUser;
    }

    @Override
    public Date getOpeningTime() {
        return openingTime;
    }

    @Override
    public Date getLastServiceTime() {
        return lastServiceTime;
    }

    @Override
    public String getStatus() {
        return status;
    }

    @Override
    public String getOrderTicketStatus() {
        return orderTicketStatus;
    }

    @Override
    public String getNote() {
        return note;
    }

    @Override
    public BigDecimal getAmount() {
        return amount;
    }

    @Override
    public Integer getMaxCourse() {
        return maxCourse;
    }

    @Override
    public String getIdCoverCharge() {
        return idCoverCharge;
    }

    @Override
    public String getIdTable() {
        return idTable;
    }

    @Override
    public Integer getWaitCourse() {
        return waitCourse;
    }

    @Override
    public Integer getTranches() {
        return tranches;
    }

    @Override
    public Integer getPaidCovers() {
        return paidCovers;
    }

    @Override
    public Integer getPaidTranches() {
        return paidTranches;
    }

    @Override
    public String getIdOrderSummary() {
        return idOrderSummary;
    }

    @Override
    public BigDecimal getPaidAmount() {
        return paidAmount;
    }

    @Override
    public String getIdSalesMode() {
        return idSalesMode;
    }

    @Override
    public Integer getNextMenuNumber() {
        return nextMenuNumber;
    }

    @Override
    public String getIdOrderLock() {
        return idOrderLock;
    }

    @Override
    public String getIdCollectorUser() {
        return idCollectorUser;
    }

    @Override
    public String getCode() {
        return code;
    }

    @Override
    public String getPaymentEmail() {
        return paymentEmail;
    }

    @Override
    public String getPaymentDocumentType() {
        return paymentDocumentType;
    }

    @Override
    public Boolean getPostponedProduction() {
        return postponedProduction;
    }

    @Override
    public BigDecimal getVariation() {
        return variation;
    }

    @Override
    public VariationType getVariationType() {
        return variationType;
    }

    @Override
    public BigDecimal getPercentageVariation() {
        return percentageVariation;
    }

    @Override
    public String getIdPresetVariation() {
        return idPresetVariation;
    }

    @Override
    public String getIdReservation() {
        return idReservation;
    }

    @Override
    public String getIdCustomer() {
        return idCustomer;
    }

    @Override
    public String getIdOrganization() {
        return idOrganization;
    }
}
