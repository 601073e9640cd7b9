/*
 * Holds the sales point ids of a license search in one private array behind annotated accessors.
 */
package com.torvifen.cassanova.bl.service.api.entity.impl;

import com.torvifen.cassanova.bl.service.api.entity.LicenseFilter;
import org.daltelin.framework.serialization.JSONElement;

/**
 * Implementation of LicenseFilter mapped to JSON through the getter and setter annotations.
 */
public class LicenseFilterImpl implements LicenseFilter {

    private Long[] mIdSalesPoint;

    public LicenseFilterImpl() {

    }

    @JSONElement(name = "idSalesPoint", type = Long[].class)
    public Long[] getIdSalesPoint() {
        return mIdSalesPoint;
    }

    /**
     * Returns void, so it cannot chain; the array is kept as given, not copied.
     */
    @JSONElement(name = "idSalesPoint", type = Long[].class)
    public void setIdSalesPoint(Long[] idSalesPoint) {
        mIdSalesPoint = idSalesPoint;
    }

}
