/*
 * Holds one option row with an id, a description, a local flag, an external id and a localized
 * description, plus the inherited synchronization values. Values come from the full constructor or
 * from direct field assignment, and the DAOOption getters return them unchanged.
 */
package com.torvifen.cassanova.dal.items.entity.impl;

import com.torvifen.cassanova.dal.items.entity.DAOOption;
import com.torvifen.cassanova.dal.sync.entity.impl.DAOSynchronizedEntityImpl;
import java.util.Date;

/**
 * Fields are public: the readers fill them column by column, and unselected columns stay null.
 */
public class DAOOptionImpl extends DAOSynchronizedEntityImpl implements DAOOption {

    public String id;
    public String description;
    public Boolean local;
    public String externalId;
    /**
     * Kept separately from description; getDescription does not fall back to it.
     */
    public String localizedDescription;

    public DAOOptionImpl() {
    }

    /**
     * Takes the option values in declaration order, then clock, lastUpdate and live, which go to
     * the superclass first.
     */
    public DAOOptionImpl(String id, String description, Boolean local, String externalId, String localizedDescription, Long clock, Date lastUpdate, Boolean live) {
        super(clock, lastUpdate, live);
        this.id = id;
        this.description = description;
        this.local = local;
        this.externalId = externalId;
        this.localizedDescription = localizedDescription;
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
    public Boolean getLocal() {
        return local;
    }

    @Override
    public String getExternalId() {
        return externalId;
    }

    @Override
    public String getLocalizedDescription() {
        return localizedDescription;
    }
}
