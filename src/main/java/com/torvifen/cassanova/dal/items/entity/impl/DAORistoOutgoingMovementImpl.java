/*
 * Carries one outgoing movement row with an id, three reference ids, a quantity and two Date
 * values. All of them are returned unchanged through the DAORistoOutgoingMovement getters. Only
 * the synchronization values have a constructor, so the rest is set by field assignment.
 */
package com.torvifen.cassanova.dal.items.entity.impl;

import com.torvifen.cassanova.dal.items.entity.DAORistoOutgoingMovement;
import com.torvifen.cassanova.dal.sync.entity.impl.DAOSynchronizedEntityImpl;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Fields are public: the readers fill them column by column, and unselected columns stay null.
 */
public class DAORistoOutgoingMovementImpl extends DAOSynchronizedEntityImpl implements DAORistoOutgoingMovement {

    public String id;
    public String idStockStatus;
    public String idOrder;
    public String idSku;
    public BigDecimal quantity;
    /**
     * date and datetime are separate fields; neither is derived from the other here.
     */
    public Date date;
    public Date datetime;

    public DAORistoOutgoingMovementImpl() {
    }

    /**
     * Sets only the synchronization values; the id, reference ids, quantity and both dates stay
     * null.
     */
    public DAORistoOutgoingMovementImpl(Long clock, Date lastUpdate, Boolean live) {
        super(clock, lastUpdate, live);
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getIdStockStatus() {
        return idStockStatus;
    }

    @Override
    public String getIdOrder() {
        return idOrder;
    }

    @Override
    public String getIdSku() {
        return idSku;
    }

    @Override
    public BigDecimal getQuantity() {
        return quantity;
    }

    /**
     * Returns the stored Date object itself, not a copy, so a caller that mutates it changes this
     * entity.
     */
    @Override
    public Date getDate() {
        return date;
    }

    @Override
    public Date getDatetime() {
        return datetime;
    }
}
