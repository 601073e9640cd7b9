/*
 * Declares one placement of a table on a room map as a parcelable synced entity, tied to the table
 * and the room map by ids only, with no object references.
 */
package com.torvifen.cassanova.bl.risto.entity;

import android.os.Parcelable;
import com.torvifen.cassanova.bl.sync.entity.BaseEntity;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import enums.TableShape;
import java.util.Date;

/**
 * Table map as the backend syncs it; its fields mirror the stored row (DAOTableMapImpl).
 */
public interface TableMap extends Parcelable, SynchronizedEntity {

    String getIdTable();

    TableMap setIdTable(String idTable);

    String getIdRoomMap();

    TableMap setIdRoomMap(String idRoomMap);

    Integer getTableWidth();

    TableMap setTableWidth(Integer tableWidth);

    Integer getTableHeight();

    TableMap setTableHeight(Integer tableHeight);

    /**
     * Position, size and seats are boxed Integers and rotation is a Float, so each can be null;
     * the interface states no unit or origin for them.
     */
    Integer getPositionX();

    TableMap setPositionX(Integer positionX);

    Integer getPositionY();

    TableMap setPositionY(Integer positionY);

    TableShape getTableShape();

    TableMap setTableShape(TableShape tableShape);

    Float getRotation();

    TableMap setRotation(Float rotation);

    Integer getSeatsAvailable();

    TableMap setSeatsAvailable(Integer seatsAvailable);

    @Override
    String getId();

    @Override
    BaseEntity setId(String id);

}
