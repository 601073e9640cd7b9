package com.torvifen.cassanova.app.bl.supplier.entity;

/**
 * LIKE patterns on a supplier's name and VAT number; either may be null.
 */
public interface SupplierQueryFilter {
    String getName();

    String getVatNumber();
}
