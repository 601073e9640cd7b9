package com.torvifen.cassanova.bl.reconciliation.entity.impl;

/**
 * Which payment lines of reconciliation taxes a search returns: by id, or by the tax line they
 * belong to; a null field does not filter.
 */
public class ReconciliationTaxPaymentFilterImpl {

    public String[] ids;

    public String[] idReconciliationTax;

    public ReconciliationTaxPaymentFilterImpl() {

    }
}
