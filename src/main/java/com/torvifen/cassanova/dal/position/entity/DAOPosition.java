package com.torvifen.cassanova.dal.position.entity;

import com.torvifen.cassanova.dal.sync.entity.DAOSynchronizedEntity;

/**
 * A row of the position table: where an item, category or department sits in the sales grid.
 */
public interface DAOPosition extends DAOSynchronizedEntity {

    String getId();

    Integer getPosition();

    String getIdCategory();

    String getIdDepartment();

    String getIdItem();
}
