package com.torvifen.cassanova.bl.talrotix.entity.impl;

/**
 * Which sales-point circuit bindings an update or a search touches; a null field does not filter.
 * C40Encoder.toBindingFilter copies the ids, the clock and live into the writer's criteria.
 */
public class SalesPointCircuitBindingFilterImpl {

    public String[] id;

    public String[] idSalesPoint;

    public String[] idCircuit;

    public String[] idWallet;

    public String[] idAuthenticator;

    public Long clock;

    public Boolean isNullIdCircuit;

    public Boolean isNullIdWallet;

    public Boolean isNullIdAuthenticator;

    public Boolean live;

    public SalesPointCircuitBindingFilterImpl() {

    }
}
