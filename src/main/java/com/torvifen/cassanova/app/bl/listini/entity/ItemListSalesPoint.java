package com.torvifen.cassanova.app.bl.listini.entity;

import android.os.Parcelable;
import com.torvifen.cassanova.bl.sync.entity.BaseEntity;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import java.util.Date;

/**
 * Item list sales point as the backend syncs it; its fields mirror the stored row (DAOItemListSalesPointImpl).
 */
public interface ItemListSalesPoint extends Parcelable, SynchronizedEntity {

    String getItemListId();

    ItemListSalesPoint setItemListId(String itemListId);

    @Override
    String getId();

    @Override
    BaseEntity setId(String id);

}
