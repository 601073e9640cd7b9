package com.torvifen.cassanova.app.bl.supplier.entity.impl;

import com.torvifen.cassanova.app.bl.supplier.entity.SupplierQueryFilter;

/**
 * A filter with public fields; a null field sets no condition.
 */
public class SupplierQueryFilterImpl implements SupplierQueryFilter {

    public String name;
    public String vatNumber;

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getVatNumber() {
        return vatNumber;
    }
}
