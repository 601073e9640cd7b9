/*
 * Holds a document reason row, made of an id, a description and a local flag, on top of the
 * inherited synchronization state. Each getter returns its field unchanged.
 */
package com.torvifen.cassanova.dal.bill.entity.impl;

import com.torvifen.cassanova.dal.bill.entity.DAODocumentReason;
import com.torvifen.cassanova.dal.sync.entity.impl.DAOSynchronizedEntityImpl;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Fields are public: the readers fill them column by column, and unselected columns stay null.
 */
public class DAODocumentReasonImpl extends DAOSynchronizedEntityImpl implements DAODocumentReason {

    public String id;
    public String description;
    /**
     * A Boolean wrapper, so a column that was not read gives null; test it with
     * Boolean.TRUE.equals rather than unboxing it.
     */
    public Boolean local;

    public DAODocumentReasonImpl() {
    }

    public DAODocumentReasonImpl(Long clock, Date lastUpdate, Boolean live) {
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
