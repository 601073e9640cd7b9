package com.torvifen.cassanova.dal.items.entity;

import java.math.BigDecimal;
import java.util.Date;
import model.MovementType;
import model.UserType;

/**
 * A row of the catalog table that DAOStockMovement stores, as the DAOs read and write it.
 */
public interface DAOStockMovement {
    String getId();

    String getIdStockStatus();

    String getIdUserApp();

    Integer getIdUserFo();

    BigDecimal getQuantity();

    BigDecimal getQuantityDelta();

    BigDecimal getQuantityDeltaSyncPending();

    MovementType getMovementType();

    UserType getUserType();

    Date getDate();

    Date getDatetime();

    String getNote();

    BigDecimal getCost();

    Long getClock();

    Date getLastUpdate();

    Boolean getLive();
}
