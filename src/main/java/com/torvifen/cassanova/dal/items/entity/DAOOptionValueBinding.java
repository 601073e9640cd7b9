package com.torvifen.cassanova.dal.items.entity;

import com.torvifen.cassanova.dal.sync.entity.DAOSynchronizedEntity;

/**
 * A row of the table that OptionValueBindingImpl reads and writes.
 */
public interface DAOOptionValueBinding extends DAOSynchronizedEntity {

    String getId();

    String getIdOptionValue();

    String getIdItem();

    String getIdCategory();

    Boolean getLocal();

    Boolean getIsDefault();
}
