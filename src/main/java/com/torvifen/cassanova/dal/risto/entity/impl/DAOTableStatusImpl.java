/*
 * Snapshot of one table's state: the table and its parent table, the amount so far, the current
 * and highest course, the opening and last service times, the busy seats, a status string, and the
 * cover charge and opening user, with the inherited sync state. Fields are plain data, and each
 * getter returns its field without conversion.
 */
package com.torvifen.cassanova.dal.risto.entity.impl;

import com.torvifen.cassanova.dal.risto.entity.DAOTableStatus;
import com.torvifen.cassanova.dal.sync.entity.impl.DAOSynchronizedEntityImpl;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Fields are public: the readers fill them column by column, and unselected columns stay null.
 */
public class DAOTableStatusImpl extends DAOSynchronizedEntityImpl implements DAOTableStatus {

    public String id;
    /**
     * amount is a BigDecimal; its equals also compares scale, so 1.0 and 1.00 are not equal under
     * it, while compareTo finds them equal.
     */
    public BigDecimal amount;
    public Integer currentCourse;
    public Date lastServiceTime;
    public Integer maxCourse;
    public Date openingTime;
    public Integer seatsBusy;
    /**
     * status is a free string, not an enum, so nothing here checks which values it takes.
     */
    public String status;
    public String idCoverCharge;
    public String idOpenerUser;
    public String idTable;
    public String idParentTable;

    public DAOTableStatusImpl() {
    }

    public DAOTableStatusImpl(Long clock, Date lastUpdate, Boolean live) {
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
}
