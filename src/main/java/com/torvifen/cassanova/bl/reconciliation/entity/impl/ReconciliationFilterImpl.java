package com.torvifen.cassanova.bl.reconciliation.entity.impl;

import java.util.Date;

/**
 * Which reconciliations (daily closures) a search returns; a null field does not filter.
 * ReconciliationService copies it into the store's ReconciliationCriteria.
 */
public class ReconciliationFilterImpl {

    public String[] ids;

    public String[] excludedIds;

    public String[] idsWorkshift;

    public String[] excludedIdsWorkshift;

    public Boolean live;

    public String[] reconciliationTypes;

    public String[] eReconciliationStatuses;

    public Date dateFrom;

    public Date dateTo;

    public Date referenceDate;

    /** Set by the documents list (ReconciliationListMapper). */
    public Boolean isEnabled;

    /** Set by the documents list (ReconciliationListMapper): the closure number searched for. */
    public Long number;

    public ReconciliationFilterImpl() {

    }
}
