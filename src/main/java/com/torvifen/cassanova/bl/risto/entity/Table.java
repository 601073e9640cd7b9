/*
 * Declares a table as a parcelable synced entity linked to its room, order, status, next
 * reservation and map placements. Parent and child tables are typed as Table themselves, so a
 * table can be walked up through getParentTable and down through getChildTables. idParent is kept
 * beside the parent object.
 */
package com.torvifen.cassanova.bl.risto.entity;

import java.util.List;
import com.torvifen.cassanova.bl.reservation.entity.Reservation;
import android.os.Parcelable;
import com.torvifen.cassanova.bl.sync.entity.BaseEntity;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import java.util.Date;

/**
 * Table as the backend syncs it; its fields mirror the stored row (DAOTableImpl).
 */
public interface Table extends Parcelable, SynchronizedEntity {

    String getName();

    Table setName(String name);

    Integer getSeatsAvailable();

    Table setSeatsAvailable(Integer seatsAvailable);

    String getIdOrder();

    Table setIdOrder(String idOrder);

    String getIdRoom();

    Table setIdRoom(String idRoom);

    String getIdParent();

    Table setIdParent(String idParent);

    String getExternalId();

    Table setExternalId(String externalId);

    @Override
    String getId();

    /**
     * Returns BaseEntity rather than Table, so a fluent chain must start after setId or cast its
     * result.
     */
    @Override
    BaseEntity setId(String id);

    Room getRoom();

    Table setRoom(Room room);

    Order getOrder();

    Table setOrder(Order order);

    TableStatus getTableStatus();

    Table setTableStatus(TableStatus tableStatus);

    Reservation getNextReservation();

    Table setNextReservation(Reservation nextReservation);

    List<Table> getChildTables();

    Table setChildTables(List<Table> childTables);

    Table getParentTable();

    Table setParentTable(Table parentTable);

    List<TableMap> getTableMaps();

    Table setTableMaps(List<TableMap> tableMaps);
}
