package com.torvifen.cassanova.dal.customerdisplay.entity;

import com.torvifen.cassanova.dal.sync.entity.DAOSynchronizedEntity;

/**
 * A row of the slideshow table.
 */
public interface DAOSlideshow extends DAOSynchronizedEntity {

    String getId();

    String getDescription();
}
