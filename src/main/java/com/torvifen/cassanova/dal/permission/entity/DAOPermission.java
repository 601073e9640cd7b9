package com.torvifen.cassanova.dal.permission.entity;

import com.torvifen.cassanova.dal.sync.entity.DAOSynchronizedEntity;

/**
 * A permission granted to a role.
 */
public interface DAOPermission extends DAOSynchronizedEntity {

    String getId();

    String getPermission();

    String getIdRole();
}
