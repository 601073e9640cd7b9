package com.torvifen.cassanova.bl.risto.entity;

import java.util.Date;

/**
 * Which next reservations TableService attaches to its tables: those of idTable starting up to startTo.
 */
public interface NextReservationFilter {

    String[] getIdTable();

    NextReservationFilter setIdTable(String[] idTable);

    Date getStartTo();

    NextReservationFilter setStartTo(Date startTo);
}
