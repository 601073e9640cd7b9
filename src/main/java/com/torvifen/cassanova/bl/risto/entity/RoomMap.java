/*
 * Declares a room map as a parcelable synced entity. The map size and the default table size are
 * Integers, and the map points to its room only through idRoom, with no object reference.
 */
package com.torvifen.cassanova.bl.risto.entity;

import android.os.Parcelable;
import com.torvifen.cassanova.bl.sync.entity.BaseEntity;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import java.util.Date;

/**
 * Room map as the backend syncs it; its fields mirror the stored row (DAORoomMapImpl).
 */
public interface RoomMap extends Parcelable, SynchronizedEntity {

    String getIdRoom();

    RoomMap setIdRoom(String idRoom);

    String getName();

    RoomMap setName(String name);

    /**
     * The size fields are boxed Integers, so a null size is possible, and the interface gives no
     * unit for them.
     */
    Integer getMapWidth();

    RoomMap setMapWidth(Integer mapWidth);

    Integer getMapHeight();

    RoomMap setMapHeight(Integer mapHeight);

    Integer getDefaultTableWidth();

    RoomMap setDefaultTableWidth(Integer defaultTableWidth);

    Integer getDefaultTableHeight();

    RoomMap setDefaultTableHeight(Integer defaultTableHeight);

    Integer getPosition();

    RoomMap setPosition(Integer position);

    Boolean getActive();

    RoomMap setActive(Boolean active);

    @Override
    String getId();

    @Override
    BaseEntity setId(String id);

}
