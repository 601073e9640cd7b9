package com.torvifen.cassanova.bl.risto.entity;

/**
 * Which table maps a search or an update selects (TableMapService, TableMapManager); a null value
 * adds no condition.
 */
public interface TableMapFilter {

    String[] getId();

    TableMapFilter setId(String[] id);

    String[] getIdTable();

    TableMapFilter setIdTable(String[] idTable);

    Boolean getLive();

    TableMapFilter setLive(Boolean live);
}
