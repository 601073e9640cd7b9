package com.torvifen.cassanova.dal.fentemex.entity;

import android.os.Parcelable;

import com.torvifen.cassanova.dal.sync.entity.DAOSynchronizedEntity;

/**
 * A parked bill: its id and description.
 */
public interface DAOFenteMex extends Parcelable, DAOSynchronizedEntity {

    String getId();

    String getDescription();
}
