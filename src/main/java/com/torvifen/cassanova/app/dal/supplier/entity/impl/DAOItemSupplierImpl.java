/*
 * Holds one row linking an item to a supplier by their ids, with a local flag; readers assign the
 * public fields after constructing it.
 */
package com.torvifen.cassanova.app.dal.supplier.entity.impl;

import com.torvifen.cassanova.app.dal.supplier.entity.DAOItemSupplier;
import com.torvifen.cassanova.dal.sync.entity.impl.DAOSynchronizedEntityImpl;
import java.util.Date;

/**
 * Fields are public: the readers fill them column by column, and unselected columns stay null.
 */
public class DAOItemSupplierImpl extends DAOSynchronizedEntityImpl implements DAOItemSupplier {

    public String id;
    public String idItem;
    public String idSupplier;
    public Boolean local;

    public DAOItemSupplierImpl() {
    }

    /**
     * Only clock, lastUpdate and live go to the superclass; id, idItem, idSupplier and local stay
     * null until assigned.
     */
    public DAOItemSupplierImpl(Long clock, Date lastUpdate, Boolean live) {
        super(clock, lastUpdate, live);
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getIdItem() {
        return idItem;
    }

    @Override
    public String getIdSupplier() {
        return idSupplier;
    }

    @Override
    public Boolean getLocal() {
        return local;
    }
}
