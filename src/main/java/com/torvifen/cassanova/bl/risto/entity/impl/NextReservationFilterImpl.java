package com.torvifen.cassanova.bl.risto.entity.impl;

import java.util.Date;
import com.torvifen.cassanova.bl.risto.entity.NextReservationFilter;

/**
 * Which next reservations TableService attaches to its tables: those of idTable starting up to startTo.
 */
public class NextReservationFilterImpl implements NextReservationFilter {

    public String[] idTable;

    public Date startTo;

    public NextReservationFilterImpl() {
    }

    public String[] getIdTable() {
        return idTable;
    }

    public NextReservationFilter setIdTable(String[] idTable) {
        this.idTable = idTable;
        return this;
    }

    public Date getStartTo() {
        return startTo;
    }

    public NextReservationFilter setStartTo(Date startTo) {
        this.startTo = startTo;
        return this;
    }
}
