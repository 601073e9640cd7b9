/*
 * Holds one ticket row as public fields returned unchanged by the DAOTicket getters, with the sync
 * state handed to the superclass.
 */
package com.torvifen.cassanova.dal.payment.entity.impl;

import com.torvifen.cassanova.dal.payment.entity.DAOTicket;
import com.torvifen.cassanova.dal.sync.entity.impl.DAOSynchronizedEntityImpl;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Fields are public: the readers fill them column by column, and unselected columns stay null.
 */
public class DAOTicketImpl extends DAOSynchronizedEntityImpl implements DAOTicket {

    public String id;
    public String description;
    /**
     * Boxed Boolean: an unread local column is null, neither true nor false, so unboxing getLocal
     * needs a null check.
     */
    public Boolean local;

    public DAOTicketImpl() {
    }

    public DAOTicketImpl(Long clock, Date lastUpdate, Boolean live) {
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
    public Boolean getLocal() {
        return local;
    }
}
