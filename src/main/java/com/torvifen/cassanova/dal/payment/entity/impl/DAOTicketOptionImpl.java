/*
 * Holds one ticket option row as public fields returned unchanged by the DAOTicketOption getters,
 * with the sync state handed to the superclass.
 */
package com.torvifen.cassanova.dal.payment.entity.impl;

import com.torvifen.cassanova.dal.payment.entity.DAOTicketOption;
import com.torvifen.cassanova.dal.sync.entity.impl.DAOSynchronizedEntityImpl;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Fields are public: the readers fill them column by column, and unselected columns stay null.
 */
public class DAOTicketOptionImpl extends DAOSynchronizedEntityImpl implements DAOTicketOption {

    public String id;
    public BigDecimal amount;
    /**
     * The option links to its ticket only through this id; no ticket object is held or looked up
     * here, and nothing checks that the ticket exists.
     */
    public String idTicket;
    public Boolean local;

    public DAOTicketOptionImpl() {
    }

    public DAOTicketOptionImpl(Long clock, Date lastUpdate, Boolean live) {
        super(clock, lastUpdate, live);
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public BigDecimal getAmount() {
        return amount;
    }

    @Override
    public String getIdTicket() {
        return idTicket;
    }

    @Override
    public Boolean getLocal() {
        return local;
    }
}
