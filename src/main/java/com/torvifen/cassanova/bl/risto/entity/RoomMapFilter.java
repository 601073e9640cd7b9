package com.torvifen.cassanova.bl.risto.entity;

/**
 * Which room maps an update touches: by id, by room, by active and by live flag. A null value is
 * no condition; an empty id array matches nothing (RoomMapWriter builds the clause).
 */
public interface RoomMapFilter {

    String[] getId();

    String[] getIdRoom();

    Boolean getActive();

    Boolean getLive();
}
