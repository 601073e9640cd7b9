package com.torvifen.cassanova.bl.reconciliation.entity.impl;

import java.io.Serializable;

/**
 * Which department lines of reconciliation taxes a search returns: by id, or by the tax line
 * they belong to; extra is handed to the store as given. A null field does not filter.
 */
public class ReconciliationTaxDepartmentFilterImpl {

    public String[] ids;

    public String[] idReconciliationTax;

    public Serializable extra;

    public ReconciliationTaxDepartmentFilterImpl() {

    }
}
