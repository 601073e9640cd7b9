/*
 * Holds one row pairing a SKU and a supplier, by id, with the supplier's code for that SKU and a
 * local flag.
 */
package com.torvifen.cassanova.app.dal.supplier.entity.impl;

import com.torvifen.cassanova.app.dal.supplier.entity.DAOSkuSupplierCode;
import com.torvifen.cassanova.dal.sync.entity.impl.DAOSynchronizedEntityImpl;
import java.util.Date;

/**
 * Fields are public: the readers fill them column by column, and unselected columns stay null.
 */
public class DAOSkuSupplierCodeImpl extends DAOSynchronizedEntityImpl implements DAOSkuSupplierCode {

    public String id;
    public String idSku;
    public String idSupplier;
    public String code;
    /**
     * Boxed Boolean; null when the column was not read.
     */
    public Boolean local;

    public DAOSkuSupplierCodeImpl() {
    }

    /**
     * Passes the sync values up and leaves the five own fields null, so a reader must assign the
     * ones it selected.
     */
    public DAOSkuSupplierCodeImpl(Long clock, Date lastUpdate, Boolean live) {
        super(clock, lastUpdate, live);
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getIdSku() {
        return idSku;
    }

    @Override
    public String getIdSupplier() {
        return idSupplier;
    }

    @Override
    public String getCode() {
        return code;
    }

    @Override
    public Boolean getLocal() {
        return local;
    }
}
