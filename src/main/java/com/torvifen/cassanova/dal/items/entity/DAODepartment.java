package com.torvifen.cassanova.dal.items.entity;

import java.math.BigDecimal;
import java.util.Date;
import sales.SalesType;

/**
 * A row of the catalog table that DAODepartment stores, as the DAOs read and write it.
 */
public interface DAODepartment {
    String getId();

    String getIdTax();

    String getDescription();

    String getDescriptionLabel();

    String getDescriptionReceipt();

    String getColor();

    Boolean getStarred();

    Boolean getLocal();

    String getExternalId();

    BigDecimal getAmountLimit();

    Integer getPosition();

    SalesType getSalesType();

    String getLocalizedDescription();

    String getLocalizedDescriptionLabel();

    Long getClock();

    Date getLastUpdate();

    Boolean getLive();
}
