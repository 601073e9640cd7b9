package com.torvifen.cassanova.dal.items.entity;

import java.math.BigDecimal;
import java.util.Date;

/**
 * A row of the catalog table that DAOTax stores, as the DAOs read and write it.
 */
public interface DAOTax {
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

    Long getClock();

    Date getLastUpdate();

    Boolean getLive();
}
