package com.torvifen.cassanova.dal.risto.entity.impl;

import com.torvifen.cassanova.dal.risto.entity.DAOTableStatus;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Fields are public: the readers fill them column by column, and unselected columns stay null.
 */
public class DAOTableStatusImpl implements DAOTableStatus {

    public String id;
    public BigDecimal amount;
    public Integer currentCourse;
    public Date lastServiceTime;
    public Integer maxCourse;
    public Date openingTime;
    public Integer seatsBusy;
    public String status;
    public String idCoverCharge;
    public String idOpenerUser;
    public String idTable;
    public String idParentTable;
    public Long clock;
    public Date lastUpdate;
    public Boolean live;

    public DAOTableStatusImpl() {
    }

    public DAOTableStatusImpl(Long clock, Date lastUpdate, Boolean live) {
        this.clock = clock;
        this.lastUpdate = lastUpdate;
        this.live = live;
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
    public Integer getCurrentCourse() {
        return currentCourse;
    }

    @Override
    public Date getLastServiceTime() {
        return lastServiceTime;
    }

    @Override
    public Integer getMaxCourse() {
        return maxCourse;
    }

    @Override
    public Date getOpeningTime() {
        return openingTime;
    }

    @Override
    public Integer getSeatsBusy() {
        return seatsBusy;
    }

    @Override
    public String getStatus() {
        return status;
    }

    @Override
    public String getIdCoverCharge() {
        return idCoverCharge;
    }

    @Override
    public String getIdOpenerUser() {
        return idOpenerUser;
    }

    @Override
    public String getIdTable() {
        return idTable;
    }

    @Override
    public String getIdParentTable() {
        return idParentTable;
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
