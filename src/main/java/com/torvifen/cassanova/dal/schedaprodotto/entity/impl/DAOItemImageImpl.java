/*
 * Holds one item image row: the owning item (idItem), the image's URL and its position, plus the
 * inherited sync state; each getter returns its field as stored.
 */
package com.torvifen.cassanova.dal.schedaprodotto.entity.impl;

import com.torvifen.cassanova.dal.schedaprodotto.entity.DAOItemImage;
import com.torvifen.cassanova.dal.sync.entity.impl.DAOSynchronizedEntityImpl;
import java.util.Date;

/**
 * Fields are public: the readers fill them column by column, and unselected columns stay null.
 */
public class DAOItemImageImpl extends DAOSynchronizedEntityImpl implements DAOItemImage {

    public String id;
    public String idItem;
    /**
     * imageUrl is kept as a plain string; nothing here parses or checks it.
     */
    public String imageUrl;
    public Integer position;

    public DAOItemImageImpl() {
    }

    /**
     * Sets only the sync state; the item, URL and position stay null.
     */
    public DAOItemImageImpl(Long clock, Date lastUpdate, Boolean live) {
        super(clock, lastUpdate, live);
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getIdItem() {
        return idItem;
    }

    @Override
    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public Integer getPosition() {
        return position;
    }
}
