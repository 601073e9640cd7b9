package com.torvifen.cassanova.dal.risto.entity;

import enums.TableShape;
import java.util.Date;

/**
 * A row of table_map: where a table stands on a room map.
 */
public interface DAOTableMap {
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

    Long getClock();

    Date getLastUpdate();

    Boolean getLive();
}
