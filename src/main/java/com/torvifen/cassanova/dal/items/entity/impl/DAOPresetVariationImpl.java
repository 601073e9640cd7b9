/*
 * Holds one preset variation row with an id, two descriptions, a percentage variation, a fixed
 * variation and a localized description. It adds chaining setters for the inherited clock,
 * lastUpdate and live, which return the same instance. The item fields have no constructor
 * parameters, so they are filled by direct assignment.
 */
package com.torvifen.cassanova.dal.items.entity.impl;

import com.torvifen.cassanova.dal.items.entity.DAOPresetVariation;
import com.torvifen.cassanova.dal.sync.entity.impl.DAOSynchronizedEntityImpl;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Fields are public: the readers fill them column by column, and unselected columns stay null.
 */
public class DAOPresetVariationImpl extends DAOSynchronizedEntityImpl implements DAOPresetVariation {

    public String id;
    public String description;
    public String descriptionReceipt;
    /**
     * percentageVariation and variation are stored side by side; nothing here combines them or
     * requires only one to be set.
     */
    public BigDecimal percentageVariation;
    public BigDecimal variation;
    public String localizedDescription;

    public DAOPresetVariationImpl() {
    }

    /**
     * Sets only the synchronization values; all six variation fields stay null until assigned.
     */
    public DAOPresetVariationImpl(Long clock, Date lastUpdate, Boolean live) {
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

    @Override
    public String getDescriptionReceipt() {
        return descriptionReceipt;
    }

    @Override
    public BigDecimal getPercentageVariation() {
        return percentageVariation;
    }

    @Override
    public BigDecimal getVariation() {
        return variation;
    }

    @Override
    public String getLocalizedDescription() {
        return localizedDescription;
    }

    /**
     * Writes the inherited field directly and returns this, so calls chain, e.g. new
     * DAOPresetVariationImpl().setClock(5L).setLive(true) yields one instance with both set.
     */
    public DAOPresetVariationImpl setClock(Long clock) {
        this.clock = clock;
        return this;
    }

    public DAOPresetVariationImpl setLastUpdate(Date lastUpdate) {
        this.lastUpdate = lastUpdate;
        return this;
    }

    public DAOPresetVariationImpl setLive(Boolean live) {
        this.live = live;
        return this;
    }
}
