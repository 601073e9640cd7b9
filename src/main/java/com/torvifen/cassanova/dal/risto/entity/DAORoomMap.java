/*
 * Read-only view of one map of a room: its size, default table size, position and active flag, all
 * as nullable boxed values.
 */
package com.torvifen.cassanova.dal.risto.entity;

import com.torvifen.cassanova.dal.sync.entity.DAOSynchronizedEntity;

/**
 * A row of the room map table.
 */
public interface DAORoomMap extends DAOSynchronizedEntity {
    String getId();

    String getIdRoom();

    String getName();

    Integer getMapWidth();

    Integer getMapHeight();

    Integer getDefaultTableWidth();

    Integer getDefaultTableHeight();

    Integer getPosition();

    Boolean getActive();
}
