package com.torvifen.cassanova.dal.risto.entity;

import java.util.Date;

/**
 * A row of the room map table.
 */
public interface DAORoomMap {
    String getId();

    String getIdRoom();

    String getName();

    Integer getMapWidth();

    Integer getMapHeight();

    Integer getDefaultTableWidth();

    Integer getDefaultTableHeight();

    Integer getPosition();

    Boolean getActive();

    Long getClock();

    Date getLastUpdate();

    Boolean getLive();
}
