package com.torvifen.cassanova.dal.managment.entity;

import android.os.Parcelable;
import com.torvifen.cassanova.dal.sync.entity.DAOSynchronizedEntity;

/**
 * A row of user: an operator of the till.
 */
public interface DAOUser extends Parcelable, DAOSynchronizedEntity {

    String getId();

    String getUsername();

    String getPassword();

    Boolean getAdministrator();

    Boolean getActive();

    String getIdRole();

    String getBeaconId();

}
