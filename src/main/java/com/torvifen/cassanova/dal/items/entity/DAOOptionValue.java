package com.torvifen.cassanova.dal.items.entity;

import java.util.Date;
import model.OptionValueType;

/**
 * A row of the catalog table that DAOOptionValue stores, as the DAOs read and write it.
 */
public interface DAOOptionValue {
    String getId();

    String getIdOption();

    String getValue();

    Boolean getLocal();

    OptionValueType getValueType();

    Integer getPosition();

    String getExternalId();

    String getLocalizedValue();

    Long getClock();

    Date getLastUpdate();

    Boolean getLive();
}
