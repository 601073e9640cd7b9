package com.torvifen.cassanova.dal.items.entity;

import java.math.BigDecimal;
import java.util.Date;

/**
 * A row of the catalog table that DAORistoOutgoingMovement stores, as the DAOs read and write it.
 */
public interface DAORistoOutgoingMovement {
    String getId();

    String getIdStockStatus();

    String getIdOrder();

    String getIdSku();

    BigDecimal getQuantity();

    Date getDate();

    Date getDatetime();

    Long getClock();

    Date getLastUpdate();

    Boolean getLive();
}
