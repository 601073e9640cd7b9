package com.torvifen.cassanova.bl.reconciliation.entity.impl;

/**
 * Which tax lines of reconciliations a search returns: by id, or by the reconciliation they
 * belong to; a null field does not filter.
 */
public class ReconciliationTaxFilterImpl {

    public String[] ids;

    public String[] idsReconciliation;

    /** The tax ids (the tax writer's idTax condition, which ReconciliationTaxManager copies). */
    public String[] idsTax;

    public ReconciliationTaxFilterImpl() {

    }
}
