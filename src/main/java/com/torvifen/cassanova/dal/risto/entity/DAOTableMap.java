package com.torvifen.cassanova.dal.risto.entity;

import enums.TableShape;
import com.torvifen.cassanova.dal.sync.entity.DAOSynchronizedEntity;

/**
 * A row of table_map: where a table stands on a room map.
 */
public interface DAOTableMap extends DAOSynchronizedEntity {
    String getId();

    String getIdTable();

    String getIdRoomMap();

    Integer getTableWidth();

    Integer getTableHeight();

    Integer getPositionX();

    Integer getPositionY();

    TableShape getTableShape();

    Float getRotation();

    Integer getSeatsAvailable();
}
