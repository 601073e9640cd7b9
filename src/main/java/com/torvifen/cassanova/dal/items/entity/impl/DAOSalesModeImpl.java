/*
 * Holds one sales mode row with an id, a description, a local flag, a type string, a department id
 * and an external id. Each value is returned unchanged through the DAOSalesMode getters. The only
 * value constructor takes the synchronization values.
 */
package com.torvifen.cassanova.dal.items.entity.impl;

import com.torvifen.cassanova.dal.items.entity.DAOSalesMode;
import com.torvifen.cassanova.dal.sync.entity.impl.DAOSynchronizedEntityImpl;
import java.util.Date;

/**
 * Fields are public: the readers fill them column by column, and unselected columns stay null.
 */
public class DAOSalesModeImpl extends DAOSynchronizedEntityImpl implements DAOSalesMode {

    public String id;
    public String description;
    public Boolean local;
    /**
     * A plain String, so any text is accepted; nothing here restricts it to known types.
     */
    public String salesModeType;
    public String idDepartment;
    public String externalId;

    public DAOSalesModeImpl() {
    }

    /**
     * Sets only the synchronization values; all six sales mode fields stay null until assigned.
     */
    public DAOSalesModeImpl(Long clock, Date lastUpdate, Boolean live) {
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

    @Override
    public String getSalesModeType() {
        return salesModeType;
    }

    @Override
    public String getIdDepartment() {
        return idDepartment;
    }

    @Override
    public String getExternalId() {
        return externalId;
    }
}
