package com.torvifen.cassanova.dal.cash.flow.entity;

import cashflowtype.CashFlowReason;
import com.torvifen.cassanova.dal.sync.entity.DAOSynchronizedEntity;

import java.math.BigDecimal;
import java.util.Date;

/**
 * A row of table_cash_flow_movement: cash put into or taken out of the drawer during a work shift.
 */
public interface DAOCashFlowMovement extends DAOSynchronizedEntity {

    String getId();

    String getIdWorkShift();

    String getIdUser();

    Date getDate();

    Date getDatetime();

    BigDecimal getAmount();

    CashFlowReason getReason();

    String getNote();

    Long getIdDevice();
}
