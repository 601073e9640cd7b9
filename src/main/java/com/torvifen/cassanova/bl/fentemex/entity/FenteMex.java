package com.torvifen.cassanova.bl.fentemex.entity;

import android.os.Parcelable;
import com.torvifen.cassanova.bl.sync.entity.BaseEntity;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import java.util.Date;

/**
 * Fente mex as the backend syncs it; its fields mirror the stored row (DAOFenteMexImpl).
 */
public interface FenteMex extends Parcelable, SynchronizedEntity {

    String getDescription();

    FenteMex setDescription(String description);

    @Override
    String getId();

    @Override
    BaseEntity setId(String id);

}
