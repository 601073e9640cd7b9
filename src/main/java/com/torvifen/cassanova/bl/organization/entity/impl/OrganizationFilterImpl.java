/*
 * Carries the criteria for an organization search as public fields, with getters for the
 * OrganizationFilter interface and setters that chain. The setters return OrganizationFilterImpl
 * rather than the interface, which has only getters, so a chain can keep setting fields. Fields
 * can also be assigned directly.
 */
package com.torvifen.cassanova.bl.organization.entity.impl;

import com.torvifen.cassanova.bl.organization.entity.OrganizationFilter;
import com.torvifen.cassanova.bl.organization.entity.OrganizationQueryFilter;


/**
 * Which organizations (companies a bill is made out to) OrganizationMapper returns.
 */
public class OrganizationFilterImpl implements OrganizationFilter {

    /**
     * The array is not checked: null, empty or duplicate ids are passed on as they are.
     */
    public String[] id;

    public String name;

    /**
     * Held apart from name, taxCode and vatNumber. Setting one does not fill the others, so search
     * text has to go into the query object itself.
     */
    public OrganizationQueryFilter query;

    public String taxCode;

    public String vatNumber;

    public Boolean enableForSale;

    public Boolean live;

    public Boolean liveOnly;

    /**
     * Three clock fields sit side by side: one exact value and two bounds. Setting clockFrom or
     * clockTo leaves clock untouched, and nothing keeps clockFrom at or below clockTo.
     */
    public Long clock;

    public Long clockFrom;

    public Long clockTo;

    public Long valraTec;

    public OrganizationFilterImpl() {
    }

    public String[] getId() {
        return id;
    }

    public OrganizationFilterImpl setId(String[] id) {
        this.id = id;
        return this;
    }

    public String getName() {
        return name;
    }

    public OrganizationFilterImpl setName(String name) {
        this.name = name;
        return this;
    }

    public OrganizationQueryFilter getQuery() {
        return query;
    }

    public OrganizationFilterImpl setQuery(OrganizationQueryFilter query) {
        this.query = query;
        return this;
    }

    public String getTaxCode() {
        return taxCode;
    }

    public OrganizationFilterImpl setTaxCode(String taxCode) {
        this.taxCode = taxCode;
        return this;
    }

    public String getVatNumber() {
        return vatNumber;
    }

    public OrganizationFilterImpl setVatNumber(String vatNumber) {
        this.vatNumber = vatNumber;
        return this;
    }

    public Boolean getEnableForSale() {
        return enableForSale;
    }

    public OrganizationFilterImpl setEnableForSale(Boolean enableForSale) {
        this.enableForSale = enableForSale;
        return this;
    }

    public Boolean getLive() {
        return live;
    }

    public OrganizationFilterImpl setLive(Boolean live) {
        this.live = live;
        return this;
    }

    public Boolean getLiveOnly() {
        return liveOnly;
    }

    public OrganizationFilterImpl setLiveOnly(Boolean liveOnly) {
        this.liveOnly = liveOnly;
        return this;
    }

    public Long getClock() {
        return clock;
    }

    public OrganizationFilterImpl setClock(Long clock) {
        this.clock = clock;
        return this;
    }

    public Long getClockFrom() {
        return clockFrom;
    }

    public OrganizationFilterImpl setClockFrom(Long clockFrom) {
        this.clockFrom = clockFrom;
        return this;
    }

    public Long getClockTo() {
        return clockTo;
    }

    public OrganizationFilterImpl setClockTo(Long clockTo) {
        this.clockTo = clockTo;
        return this;
    }

    public Long getValraTec() {
        return valraTec;
    }

    public OrganizationFilterImpl setValraTec(Long valraTec) {
        this.valraTec = valraTec;
        return this;
    }
}
