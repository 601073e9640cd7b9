/*
 * Holds one sales point circuit binding row: idSalesPoint, idCircuit, idWallet and idAuthenticator
 * around its own id, plus the inherited sync state; getters return fields as stored.
 */
package com.torvifen.cassanova.dal.talrotix.entity.impl;

import com.torvifen.cassanova.dal.sync.entity.impl.DAOSynchronizedEntityImpl;
import com.torvifen.cassanova.dal.talrotix.entity.DAOSalesPointCircuitBinding;
import java.util.Date;

/**
 * Fields are public: the readers fill them column by column, and unselected columns stay null.
 */
public class DAOSalesPointCircuitBindingImpl extends DAOSynchronizedEntityImpl implements DAOSalesPointCircuitBinding {

    public String id;
    /**
     * idSalesPoint is a Long while every other id here is a String; null means it was not read.
     */
    public Long idSalesPoint;
    public String idCircuit;
    public String idWallet;
    public String idAuthenticator;

    public DAOSalesPointCircuitBindingImpl() {
    }

    /**
     * Sets only the sync state; the four link ids stay null.
     */
    public DAOSalesPointCircuitBindingImpl(Long clock, Date lastUpdate, Boolean live) {
        super(clock, lastUpdate, live);
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public Long getIdSalesPoint() {
        return idSalesPoint;
    }

    @Override
    public String getIdCircuit() {
        return idCircuit;
    }

    @Override
    public String getIdWallet() {
        return idWallet;
    }

    @Override
    public String getIdAuthenticator() {
        return idAuthenticator;
    }
}
