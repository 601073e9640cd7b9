/*
 * Declares a room as a parcelable synced entity with fluent setters. It holds its cover charge and
 * sales mode both as ids and as attached objects, plus its room maps. setId is redeclared
 * returning BaseEntity, so a chain that begins with it loses the Room type.
 */
package com.torvifen.cassanova.bl.risto.entity;

import com.torvifen.cassanova.bl.items.entity.SalesMode;
import java.util.List;
import android.os.Parcelable;
import com.torvifen.cassanova.bl.sync.entity.BaseEntity;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import java.util.Date;

/**
 * Room as the backend syncs it; its fields mirror the stored row (DAORoomImpl).
 */
public interface Room extends Parcelable, SynchronizedEntity {

    String getName();

    Room setName(String name);

    String getIdCoverCharge();

    Room setIdCoverCharge(String idCoverCharge);

    String getIdSalesMode();

    Room setIdSalesMode(String idSalesMode);

    @Override
    String getId();

    @Override
    BaseEntity setId(String id);

    CoverCharge getCoverCharge();

    Room setCoverCharge(CoverCharge coverCharge);

    SalesMode getSalesMode();

    Room setSalesMode(SalesMode salesMode);

    List<RoomMap> getRoomMaps();

    Room setRoomMaps(List<RoomMap> roomMaps);
}
