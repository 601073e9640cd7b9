package com.torvifen.cassanova.dal.risto.entity.impl;

import com.torvifen.cassanova.dal.risto.entity.DAONextReservation;

/**
 * Fields are public: the readers fill them column by column, and unselected columns stay null.
 */
public class DAONextReservationImpl implements DAONextReservation {

    public String idTable;
    public String idReservation;

    public DAONextReservationImpl() {
    }

    @Override
    public String getIdTable() {
        return idTable;
    }

    @Override
    public String getIdReservation() {
        return idReservation;
    }
}
