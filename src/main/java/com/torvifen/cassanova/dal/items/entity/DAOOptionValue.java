package com.torvifen.cassanova.dal.items.entity;

import com.torvifen.cassanova.dal.sync.entity.DAOSynchronizedEntity;
import model.OptionValueType;

/**
 * A row of the table that OptionValueImpl reads and writes.
 */
public interface DAOOptionValue extends DAOSynchronizedEntity {

    String getId();

    String getIdOption();

    String getValue();

    Boolean getLocal();

    OptionValueType getValueType();

    Integer getPosition();

    String getExternalId();

    String getLocalizedValue();
}
