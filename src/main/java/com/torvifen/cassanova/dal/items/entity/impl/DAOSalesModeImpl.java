package com.torvifen.cassanova.dal.items.entity.impl;

import com.torvifen.cassanova.dal.items.entity.DAOSalesMode;
import java.util.Date;

/**
 * Fields are public: the readers fill them column by column, and unselected columns stay null.
 */
public class DAOSalesModeImpl implements DAOSalesMode {

    public String id;
    public String description;
    public Boolean local;
    public String salesModeType;
    public String idDepartment;
    public String externalId;
    public Long clock;
    public Date lastUpdate;
    public Boolean live;

    public DAOSalesModeImpl() {
    }

    public DAOSalesModeImpl(Long clock, Date lastUpdate, Boolean live) {
        this.clock = clock;
        this.lastUpdate = lastUpdate;
        this.live = live;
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

    @Override
    public Long getClock() {
        return clock;
    }

    @Override
    public Date getLastUpdate() {
        return lastUpdate;
    }

    @Override
    public Boolean getLive() {
        return live;
    }
}
