package com.torvifen.cassanova.bl.customerdisplay.entity;

import android.os.Parcelable;
import com.torvifen.cassanova.bl.sync.entity.BaseEntity;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import java.util.Date;

/**
 * Image as the backend syncs it; its fields mirror the stored row (DAOImageImpl).
 */
public interface Image extends Parcelable, SynchronizedEntity {

    String getImageUrl();

    Image setImageUrl(String imageUrl);

    @Override
    String getId();

    @Override
    BaseEntity setId(String id);

}
