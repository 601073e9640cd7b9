/*
 * Holds one customer display row with an id, description and pairing code. Chained setters each
 * assign one field and return this, so calls can be strung together, while the getters return the
 * stored values unchanged.
 */
package com.torvifen.cassanova.dal.customerdisplay.entity.impl;

import com.torvifen.cassanova.dal.customerdisplay.entity.DAOCustomerDisplay;
import com.torvifen.cassanova.dal.sync.entity.impl.DAOSynchronizedEntityImpl;

import java.util.Date;

/**
 * Fields are public: the readers fill them column by column, and unselected columns stay null.
 */
public class DAOCustomerDisplayImpl extends DAOSynchronizedEntityImpl implements DAOCustomerDisplay {

    public String id;
    public String description;
    public String pairingCode;

    public DAOCustomerDisplayImpl() {
    }

    public DAOCustomerDisplayImpl(Long clock, Date lastUpdate, Boolean live) {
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
    public String getPairingCode() {
        return pairingCode;
    }

    /**
     * Unlike the feature entity, this class has no setters for clock, lastUpdate or live, so those
     * come only from the three-argument constructor or from code that can reach the inherited
     * fields.
     */
    public DAOCustomerDisplayImpl setId(String id) {
        this.id = id;
        return this;
    }

    public DAOCustomerDisplayImpl setDescription(String description) {
        this.description = description;
        return this;
    }

    public DAOCustomerDisplayImpl setPairingCode(String pairingCode) {
        this.pairingCode = pairingCode;
        return this;
    }
}
