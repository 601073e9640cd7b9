/*
 * Interface for a till operator record. Its own setters return User for chaining, while setId
 * returns BaseEntity.
 */
package com.torvifen.cassanova.bl.managment.entity;

import android.os.Parcelable;

import com.torvifen.cassanova.bl.permission.entity.Role;
import com.torvifen.cassanova.bl.sync.entity.BaseEntity;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;

/**
 * An operator of the till as the backend syncs it; its fields mirror the stored row (DAOUserImpl).
 */
public interface User extends Parcelable, SynchronizedEntity {

    String getUsername();

    User setUsername(String username);

    String getPassword();

    User setPassword(String password);

    Boolean getAdministrator();

    User setAdministrator(Boolean administrator);

    Boolean getActive();

    User setActive(Boolean active);

    /**
     * The interface exposes both the role id and a Role object, and nothing in it ties one to the
     * other.
     */
    String getIdRole();

    User setIdRole(String idRole);

    Role getRole();

    User setRole(Role role);

    String getBeaconId();

    User setBeaconId(String beaconId);

    @Override
    String getId();

    @Override
    BaseEntity setId(String id);
}
