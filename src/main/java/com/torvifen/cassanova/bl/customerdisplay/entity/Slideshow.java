package com.torvifen.cassanova.bl.customerdisplay.entity;

import android.os.Parcelable;
import com.torvifen.cassanova.bl.sync.entity.BaseEntity;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import java.util.Date;

/**
 * Slideshow as the backend syncs it; its fields mirror the stored row (DAOSlideshowImpl).
 */
public interface Slideshow extends Parcelable, SynchronizedEntity {

    String getDescription();

    Slideshow setDescription(String description);

    @Override
    String getId();

    @Override
    BaseEntity setId(String id);

}
