/*
 * Declares read access to one tax row: description, a BigDecimal rate, nature, getAtecoCode, two
 * fiscal-print flags, getVentilazione, and the sync values from DAOSynchronizedEntity.
 */
package com.torvifen.cassanova.dal.items.entity;

import com.torvifen.cassanova.dal.sync.entity.DAOSynchronizedEntity;
import java.math.BigDecimal;

/**
 * A row of the table that TaxImpl reads and writes.
 */
public interface DAOTax extends DAOSynchronizedEntity {

    String getId();

    String getDescription();

    BigDecimal getRate();

    Boolean getLocal();

    String getExternalId();

    String getNature();

    Boolean getNoFiscalPrint();

    Boolean getNoFiscalPrintOnMixedReceipt();

    String getAtecoCode();

    Boolean getVentilazione();
}
