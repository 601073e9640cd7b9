package com.torvifen.cassanova.dal.customerdisplay.entity;

import com.torvifen.cassanova.dal.sync.entity.DAOSynchronizedEntity;

/**
 * A row of the image table.
 */
public interface DAOImage extends DAOSynchronizedEntity {

    String getId();

    String getImageUrl();
}
