package com.torvifen.cassanova.dal.items.entity;

import com.torvifen.cassanova.dal.sync.entity.DAOSynchronizedEntity;
import entity.BindingType;

/**
 * A row of the table that OptionBindingImpl reads and writes.
 */
public interface DAOOptionBinding extends DAOSynchronizedEntity {

    String getId();

    String getIdItem();

    String getIdCategory();

    String getIdOption();

    Boolean getLocal();

    BindingType getBindingType();

    Integer getPosition();
}
