package com.torvifen.cassanova.dal.scale.entity;

import com.torvifen.cassanova.dal.sync.entity.DAOSynchronizedEntity;

/**
 * A row of the scale table (ScaleDbReader/ScaleDbWriter).
 */
public interface DAOScale extends DAOSynchronizedEntity {

    String getId();

    String getDescription();

    String getModel();

    String getConfig();

    String getCode();
}
