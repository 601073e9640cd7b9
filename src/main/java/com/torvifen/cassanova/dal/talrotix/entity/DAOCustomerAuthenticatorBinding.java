/*
 * Read side of a customer authenticator binding row: its id, both linked ids and the inherited
 * sync state.
 */
package com.torvifen.cassanova.dal.talrotix.entity;

import com.torvifen.cassanova.dal.sync.entity.DAOSynchronizedEntity;

/**
 * Binds a customer to an authenticator.
 */
public interface DAOCustomerAuthenticatorBinding extends DAOSynchronizedEntity {

    String getId();

    String getIdCustomer();

    String getIdAuthenticator();
}
