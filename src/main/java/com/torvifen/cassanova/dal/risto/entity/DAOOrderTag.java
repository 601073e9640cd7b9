package com.torvifen.cassanova.dal.risto.entity;

/**
 * A row of the order tag table.
 */
public interface DAOOrderTag {
    String getId();

    String getDescription();

    Integer getPosition();

    String getIdOrder();

    Integer getSeatsNumber();
}
