package com.torvifen.cassanova.dal.items.entity;

import java.util.Date;

/**
 * A row of the catalog table that DAOOptionValueBinding stores, as the DAOs read and write it.
 */
public interface DAOOptionValueBinding {
    String getId();

    String getIdOptionValue();

    String getIdItem();

    String getIdCategory();

    Boolean getLocal();

    Boolean getIsDefault();

    Long getClock();

    Date getLastUpdate();

    Boolean getLive();
}
