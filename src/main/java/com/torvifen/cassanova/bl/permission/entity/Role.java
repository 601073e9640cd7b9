package com.torvifen.cassanova.bl.permission.entity;

import android.os.Parcelable;
import com.torvifen.cassanova.bl.sync.entity.BaseEntity;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import java.util.Date;

/**
 * Role as the backend syncs it; its fields mirror the stored row (DAORoleImpl).
 */
public interface Role extends Parcelable, SynchronizedEntity {

    String getDescription();

    Role setDescription(String description);

    Boolean getLocal();

    Role setLocal(Boolean local);

    @Override
    String getId();

    @Override
    BaseEntity setId(String id);

}
