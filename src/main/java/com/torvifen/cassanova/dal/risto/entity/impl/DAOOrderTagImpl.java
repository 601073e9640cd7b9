package com.torvifen.cassanova.dal.risto.entity.impl;

import com.torvifen.cassanova.dal.risto.entity.DAOOrderTag;

/**
 * Fields are public: the readers fill them column by column, and unselected columns stay null.
 */
public class DAOOrderTagImpl implements DAOOrderTag {

    public String id;
    public String description;
    public Integer position;
    public String idOrder;
    public Integer seatsNumber;

    public DAOOrderTagImpl() {
    }

    /**
     * The argument is ignored; every field starts null.
     */
    public DAOOrderTagImpl(int variant) {
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public Integer getPosition() {
        return position;
    }

    @Override
    public String getIdOrder() {
        return idOrder;
    }

    @Override
    public Integer getSeatsNumber() {
        return seatsNumber;
    }
}
