package com.torvifen.cassanova.dal.items.entity;

import java.util.Date;

/**
 * A row of the catalog table that DAOSkuOptionValue stores, as the DAOs read and write it.
 */
public interface DAOSkuOptionValue {
    String getId();

    String getIdOptionValueBinding();

    String getIdSku();

    Long getClock();

    Date getLastUpdate();

    Boolean getLive();
}
