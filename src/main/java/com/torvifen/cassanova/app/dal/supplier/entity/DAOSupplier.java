/*
 * Read-only view of a supplier row: it declares getters only, so code typed as DAOSupplier cannot
 * change a row through it.
 */
package com.torvifen.cassanova.app.dal.supplier.entity;

import com.torvifen.cassanova.dal.sync.entity.DAOSynchronizedEntity;

/**
 * A row of the supplier table.
 */
public interface DAOSupplier extends DAOSynchronizedEntity {
    String getId();

    String getName();

    String getVatNumber();

    String getTaxCode();

    String getStreet();

    String getCity();

    String getZipcode();

    String getDistrict();

    String getCountry();

    String getPhoneNumber();

    String getEmail();

    String getNote();

    String getExternalId();

    /**
     * Boxed, so it may return null.
     */
    Boolean getLocal();
}
