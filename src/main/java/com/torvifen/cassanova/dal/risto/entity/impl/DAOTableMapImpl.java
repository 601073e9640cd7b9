/*
 * Places one table on one room map: idTable and idRoomMap name the pair, tableWidth, tableHeight,
 * positionX and positionY give its box, tableShape and rotation give its look, and seatsAvailable
 * gives a seat count, beside the inherited sync state. Getters return fields as stored.
 */
package com.torvifen.cassanova.dal.risto.entity.impl;

import com.torvifen.cassanova.dal.risto.entity.DAOTableMap;
import com.torvifen.cassanova.dal.sync.entity.impl.DAOSynchronizedEntityImpl;
import enums.TableShape;
import java.util.Date;

/**
 * Fields are public: the readers fill them column by column, and unselected columns stay null.
 */
public class DAOTableMapImpl extends DAOSynchronizedEntityImpl implements DAOTableMap {

    public String id;
    public String idTable;
    public String idRoomMap;
    public Integer tableWidth;
    public Integer tableHeight;
    public Integer positionX;
    public Integer positionY;
    /**
     * TableShape is an enum, so this holds one of its constants, or null when unset.
     */
    public TableShape tableShape;
    /**
     * rotation is a boxed Float; null means no value was read, not zero.
     */
    public Float rotation;
    public Integer seatsAvailable;

    public DAOTableMapImpl() {
    }

    /**
     * Sets only the sync state; every placement field starts null.
     */
    public DAOTableMapImpl(Long clock, Date lastUpdate, Boolean live) {
        super(clock, lastUpdate, live);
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
}
