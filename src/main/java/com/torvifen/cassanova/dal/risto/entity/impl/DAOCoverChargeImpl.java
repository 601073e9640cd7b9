package com.torvifen.cassanova.dal.risto.entity.impl;

import com.torvifen.cassanova.dal.risto.entity.DAOCoverCharge;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Fields are public: the readers fill them column by column, and unselected columns stay null.
 */
public class DAOCoverChargeImpl implements DAOCoverCharge {

    public String id;
    public String description;
    public BigDecimal price;
    public String idDepartment;
    public String localizedDescription;
    public Long clock;
    public Date lastUpdate;
    public Boolean live;

    public DAOCoverChargeImpl() {
    }

    public DAOCoverChargeImpl(String id, String description, BigDecimal price, String idDepartment, String localizedDescription, Long clock, Date lastUpdate, Boolean live) {
        this.id = id;
        this.description = description;
        this.price = price;
        this.idDepartment = idDepartment;
        this.localizedDescription = localizedDescription;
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
    public BigDecimal getPrice() {
        return price;
    }

    @Override
    public String getIdDepartment() {
        return idDepartment;
    }

    @Override
    public String getLocalizedDescription() {
        return localizedDescription;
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
