package com.torvifen.cassanova.bl.risto.entity;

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

    @Override
    BaseEntity setId(String id);

}
