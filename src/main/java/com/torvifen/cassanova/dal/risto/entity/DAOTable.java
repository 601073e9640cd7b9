/*
 * Read-only view of a table row: name, seats, current order, room, a parent table and an external
 * id.
 */
package com.torvifen.cassanova.dal.risto.entity;

import com.torvifen.cassanova.dal.sync.entity.DAOSynchronizedEntity;

/**
 * A row of risto_table.
 */
public interface DAOTable extends DAOSynchronizedEntity {
    String getId();

    String getName();

    Integer getSeatsAvailable();

    String getIdOrder();

    String getIdRoom();

    String getIdParent();

    String getExternalId();
}
