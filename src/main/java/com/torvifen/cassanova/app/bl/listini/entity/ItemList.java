package com.torvifen.cassanova.app.bl.listini.entity;

import android.os.Parcelable;
import com.torvifen.cassanova.bl.sync.entity.BaseEntity;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import java.util.Date;

/**
 * Item list as the backend syncs it; its fields mirror the stored row (DAOItemListImpl).
 */
public interface ItemList extends Parcelable, SynchronizedEntity {

    String getDescription();

    ItemList setDescription(String description);

    String getExternalId();

    ItemList setExternalId(String externalId);

    Boolean getLockedPrices();

    ItemList setLockedPrices(Boolean lockedPrices);

    @Override
    String getId();

    @Override
    BaseEntity setId(String id);

}
