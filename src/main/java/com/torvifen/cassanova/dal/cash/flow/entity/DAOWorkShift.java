package com.torvifen.cassanova.dal.cash.flow.entity;

import com.torvifen.cassanova.dal.sync.entity.DAOSynchronizedEntity;

import java.math.BigDecimal;
import java.util.Date;

/**
 * A row of table_work_shift: a cash drawer shift from its start to its end, and the
 * reconciliation that closed it.
 */
public interface DAOWorkShift extends DAOSynchronizedEntity {

    String getId();

    Date getStartDate();

    Date getStartDatetime();

    Date getEndDate();

    Date getEndDatetime();

    BigDecimal getComputedStartCashAmount();

    BigDecimal getStartCashAmount();

    BigDecimal getComputedEndCashAmount();

    BigDecimal getEndCashAmount();

    String getIdStartUser();

    String getIdEndUser();

    String getIdReconciliation();

    String getNote();

    Long getIdDevice();
}
