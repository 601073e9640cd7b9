/*
 * Holds one slideshow row, an id and a description, on top of the sync values that the
 * three-argument constructor hands to DAOSynchronizedEntityImpl.
 */
package com.torvifen.cassanova.dal.customerdisplay.entity.impl;

import com.torvifen.cassanova.dal.customerdisplay.entity.DAOSlideshow;
import com.torvifen.cassanova.dal.sync.entity.impl.DAOSynchronizedEntityImpl;

import java.util.Date;

/**
 * Fields are public: the readers fill them column by column, and unselected columns stay null.
 */
public class DAOSlideshowImpl extends DAOSynchronizedEntityImpl implements DAOSlideshow {

    public String id;
    public String description;

    public DAOSlideshowImpl() {
    }

    public DAOSlideshowImpl(Long clock, Date lastUpdate, Boolean live) {
        super(clock, lastUpdate, live);
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getDescription() {
        return description;
    }

    /**
     * Setters store the value as given, null included, and return this so they chain, as in new
     * DAOSlideshowImpl().setId(a).setDescription(b).
     */
    public DAOSlideshowImpl setId(String id) {
        this.id = id;
        return this;
    }

    public DAOSlideshowImpl setDescription(String description) {
        this.description = description;
        return this;
    }
}
