package app.filter;

import app.keys3.TableStartKeys;

/**
 * Filter of the next reservation query: config holds the table ids (a String array) and engine the
 * date before which the reservation must start (a Date). Readers cast them back.
 */
public final class ReservationTableFilter implements TableStartKeys {
    public Object config;
    public Object engine;
}
