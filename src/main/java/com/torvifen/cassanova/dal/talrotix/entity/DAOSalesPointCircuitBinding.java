package com.torvifen.cassanova.dal.talrotix.entity;

import com.torvifen.cassanova.dal.sync.entity.DAOSynchronizedEntity;

/**
 * Binds a sales point to a payment circuit, its wallet and authenticator.
 */
public interface DAOSalesPointCircuitBinding extends DAOSynchronizedEntity {

    String getId();

    Long getIdSalesPoint();

    String getIdCircuit();

    String getIdWallet();

    String getIdAuthenticator();
}
