/*
 * Holds one sku_scale_map row, telling which sku (idSku) has which value on which scale (idScale),
 * plus the inherited sync state. Unlike the other fields, id can be changed after loading through
 * setId.
 */
package com.torvifen.cassanova.dal.scale.entity.impl;

import com.torvifen.cassanova.dal.scale.entity.DAOSkuScaleMap;
import com.torvifen.cassanova.dal.sync.entity.impl.DAOSynchronizedEntityImpl;
import java.util.Date;

/**
 * Fields are public: the readers fill them column by column, and unselected columns stay null.
 */
public class DAOSkuScaleMapImpl extends DAOSynchronizedEntityImpl implements DAOSkuScaleMap {

    public String id;
    public String idSku;
    public String idScale;
    public String value;

    public DAOSkuScaleMapImpl() {
    }

    public DAOSkuScaleMapImpl(Long clock, Date lastUpdate, Boolean live) {
        super(clock, lastUpdate, live);
    }

    @Override
    public String getId() {
        return id;
    }

    /**
     * Overwrites the id in place, so any code holding this object sees the new key at once.
     */
    @Override
    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String getIdSku() {
        return idSku;
    }

    @Override
    public String getIdScale() {
        return idScale;
    }

    @Override
    public String getValue() {
        return value;
    }
}
