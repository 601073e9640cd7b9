/*
 * Holds one slideshow-image row: a slideshow id, an image id and the image's position, on top of
 * the clock, last-update and live values that the three-argument constructor hands to
 * DAOSynchronizedEntityImpl. Values are read through the DAOSlideshowImage getters and written
 * either straight into the public fields or through the chained setters.
 */
package com.torvifen.cassanova.dal.customerdisplay.entity.impl;

import com.torvifen.cassanova.dal.customerdisplay.entity.DAOSlideshowImage;
import com.torvifen.cassanova.dal.sync.entity.impl.DAOSynchronizedEntityImpl;

import java.util.Date;

/**
 * Fields are public: the readers fill them column by column, and unselected columns stay null.
 */
public class DAOSlideshowImageImpl extends DAOSynchronizedEntityImpl implements DAOSlideshowImage {

    public String id;
    public String idSlideshow;
    public String idImage;
    /**
     * Boxed, so a row whose position was never read gives null from getPosition, and unboxing that
     * into an int throws NullPointerException.
     */
    public Integer position;

    public DAOSlideshowImageImpl() {
    }

    public DAOSlideshowImageImpl(Long clock, Date lastUpdate, Boolean live) {
        super(clock, lastUpdate, live);
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getIdSlideshow() {
        return idSlideshow;
    }

    @Override
    public String getIdImage() {
        return idImage;
    }

    @Override
    public Integer getPosition() {
        return position;
    }

    /**
     * Each setter stores its argument unchanged, null included, and returns this so calls chain,
     * as in new DAOSlideshowImageImpl().setId(a).setIdSlideshow(b).setPosition(0).
     */
    public DAOSlideshowImageImpl setId(String id) {
        this.id = id;
        return this;
    }

    public DAOSlideshowImageImpl setIdSlideshow(String idSlideshow) {
        this.idSlideshow = idSlideshow;
        return this;
    }

    public DAOSlideshowImageImpl setIdImage(String idImage) {
        this.idImage = idImage;
        return this;
    }

    public DAOSlideshowImageImpl setPosition(Integer position) {
        this.position = position;
        return this;
    }
}
