/*
 * Holds one custom payment row as public fields behind the DAOCustomPayment getters, with sync
 * metadata inherited. The getters return fields unchanged, and no constructor sets the payment
 * fields, so readers assign them directly.
 */
package com.torvifen.cassanova.dal.payment.entity.impl;

import com.torvifen.cassanova.bl.payment.entity.CollectableType;
import com.torvifen.cassanova.dal.payment.entity.DAOCustomPayment;
import com.torvifen.cassanova.dal.sync.entity.impl.DAOSynchronizedEntityImpl;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Fields are public: the readers fill them column by column, and unselected columns stay null.
 */
public class DAOCustomPaymentImpl extends DAOSynchronizedEntityImpl implements DAOCustomPayment {

    public String id;
    public String description;
    public Boolean changeEnabled;
    /**
     * Holds the collectable type object directly; mapping from any stored form happens outside
     * this class.
     */
    public CollectableType collectableType;
    public Boolean local;
    public String externalId;
    public String paymentSystem;
    public Boolean paymentGateway;
    /**
     * Kept separately from description; getLocalizedDescription never falls back to it when this
     * is null.
     */
    public String localizedDescription;

    public DAOCustomPaymentImpl() {
    }

    /**
     * Sets only the sync metadata; every payment field starts null.
     */
    public DAOCustomPaymentImpl(Long clock, Date lastUpdate, Boolean live) {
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
    public Boolean getChangeEnabled() {
        return changeEnabled;
    }

    @Override
    public CollectableType getCollectableType() {
        return collectableType;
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
    public String getPaymentSystem() {
        return paymentSystem;
    }

    @Override
    public Boolean getPaymentGateway() {
        return paymentGateway;
    }

    @Override
    public String getLocalizedDescription() {
        return localizedDescription;
    }
}
