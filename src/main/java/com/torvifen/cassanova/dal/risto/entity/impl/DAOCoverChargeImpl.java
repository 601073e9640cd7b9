/*
 * Mutable cover charge row behind DAOCoverCharge, with synchronization state kept by the parent
 * class.
 */
package com.torvifen.cassanova.dal.risto.entity.impl;

import com.torvifen.cassanova.dal.risto.entity.DAOCoverCharge;
import com.torvifen.cassanova.dal.sync.entity.impl.DAOSynchronizedEntityImpl;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Fields are public: the readers fill them column by column, and unselected columns stay null.
 */
public class DAOCoverChargeImpl extends DAOSynchronizedEntityImpl implements DAOCoverCharge {

    public String id;
    public String description;
    public BigDecimal price;
    public String idDepartment;
    public String localizedDescription;

    public DAOCoverChargeImpl() {
    }

    /**
     * Arguments follow the getter sequence, with the three synchronization values last. They go to
     * the parent first, then each of the rest is stored as given, with no checks. description and
     * localizedDescription are adjacent Strings, so passing them swapped still compiles.
     */
    public DAOCoverChargeImpl(String id, String description, BigDecimal price, String idDepartment, String localizedDescription, Long clock, Date lastUpdate, Boolean live) {
        super(clock, lastUpdate, live);
        this.id = id;
        this.description = description;
        this.price = price;
        this.idDepartment = idDepartment;
        this.localizedDescription = localizedDescription;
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
}
