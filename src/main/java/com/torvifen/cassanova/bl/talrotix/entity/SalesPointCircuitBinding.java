/*
 * Declares a sales point's binding to a payment circuit, wallet and authenticator as a parcelable
 * entity that is kept in step by the sync.
 */
package com.torvifen.cassanova.bl.talrotix.entity;

import android.os.Parcelable;
import com.torvifen.cassanova.bl.sync.entity.BaseEntity;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import java.util.Date;

/**
 * Sales point circuit binding as the backend syncs it; its fields mirror the stored row (DAOSalesPointCircuitBindingImpl).
 */
public interface SalesPointCircuitBinding extends Parcelable, SynchronizedEntity {

    /**
     * Redeclares SynchronizedEntity's sales point accessors. The setter below narrows its return
     * to SalesPointCircuitBinding, while setId still returns BaseEntity.
     */
    Long getIdSalesPoint();

    SalesPointCircuitBinding setIdSalesPoint(Long idSalesPoint);

    String getIdCircuit();

    SalesPointCircuitBinding setIdCircuit(String idCircuit);

    String getIdWallet();

    SalesPointCircuitBinding setIdWallet(String idWallet);

    String getIdAuthenticator();

    SalesPointCircuitBinding setIdAuthenticator(String idAuthenticator);

    @Override
    String getId();

    @Override
    BaseEntity setId(String id);

}
