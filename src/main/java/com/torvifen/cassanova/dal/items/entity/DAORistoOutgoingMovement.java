package com.torvifen.cassanova.dal.items.entity;

import com.torvifen.cassanova.dal.sync.entity.DAOSynchronizedEntity;
import java.math.BigDecimal;
import java.util.Date;

/**
 * A row of the table that RistoOutgoingMovementImpl reads and writes.
 */
public interface DAORistoOutgoingMovement extends DAOSynchronizedEntity {

    String getId();

    String getIdStockStatus();

    String getIdOrder();

    String getIdSku();

    BigDecimal getQuantity();

    Date getDate();

    Date getDatetime();
}
