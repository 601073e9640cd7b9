package com.torvifen.cassanova.dal.postazioni.entity;

import com.torvifen.cassanova.dal.sync.entity.DAOSynchronizedEntity;

/**
 * A row of the workstation binding table: which category or item a workstation produces.
 */
public interface DAOWorkstationBinding extends DAOSynchronizedEntity {
    String getId();

    String getIdWorkstation();

    String getIdCategory();

    String getIdItem();

    String getBindingType();
}
