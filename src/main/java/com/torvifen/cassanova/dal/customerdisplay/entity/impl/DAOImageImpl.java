/*
 * Holds one image row, an id and an image URL. The DAOImage getters read it, and it is filled
 * either directly or through setters that return this for chaining.
 */
package com.torvifen.cassanova.dal.customerdisplay.entity.impl;

import com.torvifen.cassanova.dal.customerdisplay.entity.DAOImage;
import com.torvifen.cassanova.dal.sync.entity.impl.DAOSynchronizedEntityImpl;

import java.util.Date;

/**
 * Fields are public: the readers fill them column by column, and unselected columns stay null.
 */
public class DAOImageImpl extends DAOSynchronizedEntityImpl implements DAOImage {

    public String id;
    public String imageUrl;

    public DAOImageImpl() {
    }

    public DAOImageImpl(Long clock, Date lastUpdate, Boolean live) {
        super(clock, lastUpdate, live);
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getImageUrl() {
        return imageUrl;
    }

    public DAOImageImpl setId(String id) {
        this.id = id;
        return this;
    }

    /**
     * Stores the URL string as given; it is neither parsed nor checked, so a malformed or null
     * value is kept.
     */
    public DAOImageImpl setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }
}
