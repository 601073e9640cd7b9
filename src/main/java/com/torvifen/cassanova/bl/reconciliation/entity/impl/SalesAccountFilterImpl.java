package com.torvifen.cassanova.bl.reconciliation.entity.impl;

/**
 * Which sales accounts a search returns; a null field does not filter. SalesAccountLoader copies
 * it into the DAO's QueryCriteria.
 */
public class SalesAccountFilterImpl {

    public String[] ids;

    public String model;

    public String[] models;

    public Long clockFrom;

    public Long clockAfter;

    public Long clockUntil;

    public Boolean live;

    public SalesAccountFilterImpl() {

    }
}
