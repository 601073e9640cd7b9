/*
 * Holds one room map row: the room it draws (idRoom), a name, the map's width and height, the
 * default size for tables placed on it, a position and an active flag, along with the inherited
 * sync state. Each getter returns its field as stored, so a null means the column was not read or
 * was never set.
 */
package com.torvifen.cassanova.dal.risto.entity.impl;

import com.torvifen.cassanova.dal.risto.entity.DAORoomMap;
import com.torvifen.cassanova.dal.sync.entity.impl.DAOSynchronizedEntityImpl;
import java.util.Date;

/**
 * Fields are public: the readers fill them column by column, and unselected columns stay null.
 */
public class DAORoomMapImpl extends DAOSynchronizedEntityImpl implements DAORoomMap {

    public String id;
    public String idRoom;
    public String name;
    public Integer mapWidth;
    public Integer mapHeight;
    public Integer defaultTableWidth;
    public Integer defaultTableHeight;
    public Integer position;
    public Boolean active;

    public DAORoomMapImpl() {
    }

    /**
     * Only clock, lastUpdate and live are set here; the map's sizes and flags stay null.
     */
    public DAORoomMapImpl(Long clock, Date lastUpdate, Boolean live) {
        super(clock, lastUpdate, live);
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getIdRoom() {
        return idRoom;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Integer getMapWidth() {
        return mapWidth;
    }

    @Override
    public Integer getMapHeight() {
        return mapHeight;
    }

    @Override
    public Integer getDefaultTableWidth() {
        return defaultTableWidth;
    }

    @Override
    public Integer getDefaultTableHeight() {
        return defaultTableHeight;
    }

    @Override
    public Integer getPosition() {
        return position;
    }

    @Override
    public Boolean getActive() {
        return active;
    }
}
