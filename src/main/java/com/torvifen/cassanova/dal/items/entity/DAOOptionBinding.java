package com.torvifen.cassanova.dal.items.entity;

import entity.BindingType;
import java.util.Date;

/**
 * A row of the catalog table that DAOOptionBinding stores, as the DAOs read and write it.
 */
public interface DAOOptionBinding {
    String getId();

    String getIdItem();

    String getIdCategory();

    String getIdOption();

    Boolean getLocal();

    BindingType getBindingType();

    Integer getPosition();

    Long getClock();

    Date getLastUpdate();

    Boolean getLive();
}
