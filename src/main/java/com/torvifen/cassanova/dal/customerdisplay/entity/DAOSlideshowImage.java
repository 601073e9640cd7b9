/*
 * Declares read access to one link between a slideshow and an image, with a boxed Integer position
 * that may be null.
 */
package com.torvifen.cassanova.dal.customerdisplay.entity;

import com.torvifen.cassanova.dal.sync.entity.DAOSynchronizedEntity;

/**
 * A row of the slideshow_image table.
 */
public interface DAOSlideshowImage extends DAOSynchronizedEntity {

    String getId();

    String getIdSlideshow();

    String getIdImage();

    Integer getPosition();
}
