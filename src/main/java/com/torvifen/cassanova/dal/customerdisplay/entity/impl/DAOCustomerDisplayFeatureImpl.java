/*
 * Holds one customer display feature row and offers chained setters alongside the getters. Each
 * setter writes its field and returns this, so an instance can be built in one expression such as
 * new DAOCustomerDisplayFeatureImpl().setId(a).setFeature(b).setLive(true).
 */
package com.torvifen.cassanova.dal.customerdisplay.entity.impl;

import com.torvifen.cassanova.dal.customerdisplay.entity.DAOCustomerDisplayFeature;
import com.torvifen.cassanova.dal.sync.entity.impl.DAOSynchronizedEntityImpl;

import java.util.Date;

/**
 * Fields are public: the readers fill them column by column, and unselected columns stay null.
 */
public class DAOCustomerDisplayFeatureImpl extends DAOSynchronizedEntityImpl implements DAOCustomerDisplayFeature {

    public String id;
    public String idCustomerDisplay;
    public String feature;

    /**
     * Leaves the fields declared here null until a setter or a direct assignment fills them.
     */
    public DAOCustomerDisplayFeatureImpl() {
    }

    public DAOCustomerDisplayFeatureImpl(Long clock, Date lastUpdate, Boolean live) {
        super(clock, lastUpdate, live);
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getIdCustomerDisplay() {
        return idCustomerDisplay;
    }

    @Override
    public String getFeature() {
        return feature;
    }

    public DAOCustomerDisplayFeatureImpl setId(String id) {
        this.id = id;
        return this;
    }

    public DAOCustomerDisplayFeatureImpl setIdCustomerDisplay(String idCustomerDisplay) {
        this.idCustomerDisplay = idCustomerDisplay;
        return this;
    }

    public DAOCustomerDisplayFeatureImpl setFeature(String feature) {
        this.feature = feature;
        return this;
    }

    /**
     * These three setters write the inherited clock, lastUpdate and live fields directly, without
     * going through the superclass constructor. Like the other setters, they return this for
     * chaining.
     */
    public DAOCustomerDisplayFeatureImpl setClock(Long clock) {
        this.clock = clock;
        return this;
    }

    public DAOCustomerDisplayFeatureImpl setLastUpdate(Date lastUpdate) {
        this.lastUpdate = lastUpdate;
        return this;
    }

    public DAOCustomerDisplayFeatureImpl setLive(Boolean live) {
        this.live = live;
        return this;
    }
}
