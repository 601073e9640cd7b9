/*
 * Mutable filter whose six criteria are public fields that can be set directly or through the
 * setters. The setters return CustomerFilterImpl rather than CustomerFilter, because the interface
 * declares only getters, so chaining works only on this class. Criteria left unset stay null.
 */
package com.torvifen.cassanova.bl.customer.entity.impl;

import com.torvifen.cassanova.bl.customer.entity.CustomerFilter;
import com.torvifen.cassanova.bl.customer.entity.CustomerQueryFilter;


/**
 * Which customers CustomerService returns.
 */
public class CustomerFilterImpl implements CustomerFilter {

    /**
     * Arrays are stored as given, not copied, so changing the caller's array later changes the
     * filter.
     */
    public String[] id;

    public CustomerQueryFilter query;

    public String[] externalId;

    /**
     * Boxed so they can be null, which means code that unboxes local, live or clock must check for
     * null first.
     */
    public Boolean local;

    public Boolean live;

    public Long clock;

    public CustomerFilterImpl() {
    }

    public String[] getId() {
        return id;
    }

    public CustomerFilterImpl setId(String[] id) {
        this.id = id;
        return this;
    }

    public CustomerQueryFilter getQuery() {
        return query;
    }

    public CustomerFilterImpl setQuery(CustomerQueryFilter query) {
        this.query = query;
        return this;
    }

    public String[] getExternalId() {
        return externalId;
    }

    public CustomerFilterImpl setExternalId(String[] externalId) {
        this.externalId = externalId;
        return this;
    }

    public Boolean getLocal() {
        return local;
    }

    public CustomerFilterImpl setLocal(Boolean local) {
        this.local = local;
        return this;
    }

    public Boolean getLive() {
        return live;
    }

    public CustomerFilterImpl setLive(Boolean live) {
        this.live = live;
        return this;
    }

    public Long getClock() {
        return clock;
    }

    public CustomerFilterImpl setClock(Long clock) {
        this.clock = clock;
        return this;
    }
}
