/*
 * Holds one customer authenticator binding row: the binding id, idCustomer and idAuthenticator,
 * plus the inherited sync clock, last update and live flag; getters return fields as stored.
 */
package com.torvifen.cassanova.dal.talrotix.entity.impl;

import com.torvifen.cassanova.dal.sync.entity.impl.DAOSynchronizedEntityImpl;
import com.torvifen.cassanova.dal.talrotix.entity.DAOCustomerAuthenticatorBinding;
import java.util.Date;

/**
 * Fields are public: the readers fill them column by column, and unselected columns stay null.
 */
public class DAOCustomerAuthenticatorBindingImpl extends DAOSynchronizedEntityImpl implements DAOCustomerAuthenticatorBinding {

    public String id;
    public String idCustomer;
    public String idAuthenticator;

    public DAOCustomerAuthenticatorBindingImpl() {
    }

    /**
     * Sets only the sync state; the binding's three ids stay null.
     */
    public DAOCustomerAuthenticatorBindingImpl(Long clock, Date lastUpdate, Boolean live) {
        super(clock, lastUpdate, live);
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getIdCustomer() {
        return idCustomer;
    }

    @Override
    public String getIdAuthenticator() {
        return idAuthenticator;
    }
}
