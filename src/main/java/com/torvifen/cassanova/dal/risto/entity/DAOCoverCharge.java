/*
 * Read-only view of a cover charge row, exposing its identity, text, price, department and
 * localized description.
 */
package com.torvifen.cassanova.dal.risto.entity;

import java.math.BigDecimal;
import com.torvifen.cassanova.dal.sync.entity.DAOSynchronizedEntity;

/**
 * A row of cover_charge.
 */
public interface DAOCoverCharge extends DAOSynchronizedEntity {
    String getId();

    String getDescription();

    BigDecimal getPrice();

    String getIdDepartment();

    String getLocalizedDescription();
}
