/*
 * Declares read access to one department row: tax id, plain, label and receipt descriptions with
 * localized forms, color, flags, an amount limit, position and sales type, plus the sync values of
 * DAOSynchronizedEntity.
 */
package com.torvifen.cassanova.dal.items.entity;

import com.torvifen.cassanova.dal.sync.entity.DAOSynchronizedEntity;
import java.math.BigDecimal;
import sales.SalesType;

/**
 * A row of the table that DepartmentImpl reads and writes.
 */
public interface DAODepartment extends DAOSynchronizedEntity {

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
}
