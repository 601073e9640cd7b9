package com.torvifen.cassanova.dal.permission.entity;

import com.torvifen.cassanova.dal.sync.entity.DAOSynchronizedEntity;

/**
 * A role-change log row: the role, whether it is the default one, and the log text.
 */
public interface DAORoleLog extends DAOSynchronizedEntity {

    String getId();

    String getDefaultRole();

    String getIdRole();

    String getLog();
}
