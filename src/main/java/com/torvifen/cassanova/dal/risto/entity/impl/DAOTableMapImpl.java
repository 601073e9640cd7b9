package com.torvifen.cassanova.dal.risto.entity.impl;

import com.torvifen.cassanova.dal.risto.entity.DAOTableMap;
import enums.TableShape;
import java.util.Date;

/**
 * Fields are public: the readers fill them column by column, and unselected columns stay null.
 */
public class DAOTableMapImpl implements DAOTableMap {

    public String id;
    public String idTable;
    public String idRoomMap;
    public Integer tableWidth;
    public Integer tableHeight;
    public Integer positionX;
    public Integer positionY;
    public TableShape tableShape;
    public Float rotation;
    public Integer seatsAvailable;
    public Long clock;
    public Date lastUpdate;
    public Boolean live;

    public DAOTableMapImpl() {
    }

    public DAOTableMapImpl(Long clock, Date lastUpdate, Boolean live) {
        this.clock = clock;
        this.lastUpdate = lastUpdate;
        this.live = live;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getIdTable() {
        return idTable;
    }

    @Override
    public String getIdRoomMap() {
        return idRoomMap;
    }

    @Override
    public Integer getTableWidth() {
        return tableWidth;
    }

    @Override
    public Integer getTableHeight() {
        return tableHeight;
    }

    @Override
    public Integer getPositionX() {
        return positionX;
    }

    @Override
    public Integer getPositionY() {
        return positionY;
    }

    @Override
    public TableShape getTableShape() {
        return tableShape;
    }

    @Override
    public Float getRotation() {
        return rotation;
    }

    @Override
    public Integer getSeatsAvailable() {
        return seatsAvailable;
    }

    @Override
    public Long getClock() {
        return clock;
    }

    @Override
    public Date getLastUpdate() {
        return lastUpdate;
    }

    @Override
    public Boolean getLive() {
        return live;
    }
}
