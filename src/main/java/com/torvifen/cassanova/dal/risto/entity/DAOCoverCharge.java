package com.torvifen.cassanova.dal.risto.entity;

import java.math.BigDecimal;
import java.util.Date;

/**
 * A row of cover_charge.
 */
public interface DAOCoverCharge {
    String getId();

    String getDescription();

    BigDecimal getPrice();

    String getIdDepartment();

    String getLocalizedDescription();

    Long getClock();

    Date getLastUpdate();

    Boolean getLive();
}
