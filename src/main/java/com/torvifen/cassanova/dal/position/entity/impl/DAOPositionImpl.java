/*
 * Holds one position row as public fields returned unchanged by the DAOPosition getters, with the
 * sync state handed to the superclass.
 */
package com.torvifen.cassanova.dal.position.entity.impl;

import com.torvifen.cassanova.dal.position.entity.DAOPosition;
import com.torvifen.cassanova.dal.sync.entity.impl.DAOSynchronizedEntityImpl;
import java.util.Date;

/**
 * Fields are public: the readers fill them column by column, and unselected columns stay null.
 */
public class DAOPositionImpl extends DAOSynchronizedEntityImpl implements DAOPosition {

    public String id;
    /**
     * Boxed Integer, so an unread position is null, not 0; any sort on it has to place nulls
     * itself.
     */
    public Integer position;
    /**
     * idCategory, idDepartment and idItem are independent nullable columns; nothing here requires
     * exactly one of them to be set.
     */
    public String idCategory;
    public String idDepartment;
    public String idItem;

    public DAOPositionImpl() {
    }

    public DAOPositionImpl(Long clock, Date lastUpdate, Boolean live) {
        super(clock, lastUpdate, live);
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public Integer getPosition() {
        return position;
    }

    @Override
    public String getIdCategory() {
        return idCategory;
    }

    @Override
    public String getIdDepartment() {
        return idDepartment;
    }

    @Override
    public String getIdItem() {
        return idItem;
    }
}
