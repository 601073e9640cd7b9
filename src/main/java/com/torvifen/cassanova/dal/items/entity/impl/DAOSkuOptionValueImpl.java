/*
 * Carries one row pairing an option value binding id with a SKU id under its own id, and returns
 * each unchanged through the DAOSkuOptionValue getters.
 */
package com.torvifen.cassanova.dal.items.entity.impl;

import com.torvifen.cassanova.dal.items.entity.DAOSkuOptionValue;
import com.torvifen.cassanova.dal.sync.entity.impl.DAOSynchronizedEntityImpl;
import java.util.Date;

/**
 * Fields are public: the readers fill them column by column, and unselected columns stay null.
 */
public class DAOSkuOptionValueImpl extends DAOSynchronizedEntityImpl implements DAOSkuOptionValue {

    public String id;
    public String idOptionValueBinding;
    public String idSku;

    public DAOSkuOptionValueImpl() {
    }

    /**
     * Sets only the synchronization values; id, idOptionValueBinding and idSku stay null until
     * assigned.
     */
    public DAOSkuOptionValueImpl(Long clock, Date lastUpdate, Boolean live) {
        super(clock, lastUpdate, live);
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getIdOptionValueBinding() {
        return idOptionValueBinding;
    }

    @Override
    public String getIdSku() {
        return idSku;
    }
}
