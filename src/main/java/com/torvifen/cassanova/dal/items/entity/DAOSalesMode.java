package com.torvifen.cassanova.dal.items.entity;

import java.util.Date;

/**
 * A row of the catalog table that DAOSalesMode stores, as the DAOs read and write it.
 */
public interface DAOSalesMode {
    String getId();

    String getDescription();

    Boolean getLocal();

    String getSalesModeType();

    String getIdDepartment();

    String getExternalId();

    Long getClock();

    Date getLastUpdate();

    Boolean getLive();
}
