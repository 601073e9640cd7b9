/*
 * Declares the filter for fetching points programs by device, customer ids, customer visibility
 * and a validity window; its setters return void, so unlike the entity types it cannot be built by
 * chaining.
 */
package com.torvifen.cassanova.bl.fidelity.entity;

import java.util.Date;

/**
 * Filter of the points programs call.
 */
public interface FidelityPointsProgramRetrieveFilter {

    Long getIdDevice();

    void setIdDevice(Long idDevice);

    String[] getIdCustomer();

    void setIdCustomer(String[] idCustomer);

    Boolean getOnlyVisibileByCustomer();

    void setOnlyVisibileByCustomer(Boolean onlyVisibileByCustomer);

    Date getValidityStartDateTo();

    void setValidityStartDateTo(Date validityStartDateTo);

    Date getValidityEndDateFromOrNull();

    void setValidityEndDateFromOrNull(Date validityEndDateFromOrNull);

}
