/*
 * Read-only view of an order row, with thirty-four column getters on top of the synchronization
 * fields it inherits. Every getter returns an object or boxed type, so any of them can yield null
 * when that column was not read.
 */
package com.torvifen.cassanova.dal.risto.entity;

import app.model.VariationType;
import java.math.BigDecimal;
import java.util.Date;
import com.torvifen.cassanova.dal.sync.entity.DAOSynchronizedEntity;

/**
 * A row of the order table, as the order DAOs read and write it.
 */
public interface DAOOrder extends DAOSynchronizedEntity {
    String getId();

    Integer getSeatsBusy();

    Integer getCurrentCourse();

    String getIdUser();

    Date getOpeningTime();

    Date getLastServiceTime();

    String getStatus();

    String getOrderTicketStatus();

    String getNote();

    BigDecimal getAmount();

    Integer getMaxCourse();

    String getIdCoverCharge();

    String getIdTable();

    Integer getWaitCourse();

    Integer getTranches();

    Integer getPaidCovers();

    Integer getPaidTranches();

    String getIdOrderSummary();

    BigDecimal getPaidAmount();

    String getIdSalesMode();

    Integer getNextMenuNumber();

    String getIdOrderLock();

    String getIdCollectorUser();

    String getCode();

    String getPaymentEmail();

    String getPaymentDocumentType();

    Boolean getPostponedProduction();

    /**
     * The variation comes as an amount, a type and a percentage, plus a preset id. DAOOrderItem
     * declares the same three getters in a different sequence.
     */
    BigDecimal getVariation();

    VariationType getVariationType();

    BigDecimal getPercentageVariation();

    String getIdPresetVariation();

    String getIdReservation();

    String getIdCustomer();

    String getIdOrganization();
}
