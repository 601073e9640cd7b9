/*
 * Holds bill search criteria as public fields with fluent setters that return the filter, so a
 * caller can build one in a single chain or assign fields directly. Id criteria are String arrays,
 * allowing several values per field, while time criteria come as From and To pairs over date,
 * datetime, lastUpdate and clock. No setter checks or copies its input, and From and To values are
 * stored without being compared.
 */
package com.torvifen.cassanova.bl.bill.entity.impl;

import java.util.Date;
import com.torvifen.cassanova.bl.bill.entity.BillFilter;

/**
 * Which bills a search returns, as BillEnricher copies it onto the bill DAO criteria. A null value does not restrict.
 */
public class BillFilterImpl implements BillFilter {

    /**
     * Public, so code can read or assign the field directly instead of through the setter; both
     * routes hold the same reference.
     */
    public String[] id;

    public String[] billType;

    public Boolean document;

    public Long idDevice;

    public String[] idOrderSummary;

    public String[] idOrganization;

    public String[] idWorkShift;

    public Date dateFrom;

    public Date dateTo;

    public Date datetimeFrom;

    public Date datetimeTo;

    public Date lastUpdateFrom;

    public Date lastUpdateTo;

    public Boolean live;

    public Boolean fiscal;

    /**
     * clock takes a single value beside the clockFrom and clockTo pair; this class stores all
     * three independently and does not choose between them.
     */
    public Long clock;

    public Long clockFrom;

    public Long clockTo;

    public Long valraTec;

    /**
     * Starts with every field null.
     */
    public BillFilterImpl() {
    }

    public String[] getId() {
        return id;
    }

    /**
     * Stores the caller's array itself, not a copy, so changing that array later changes the
     * filter too; the same holds for the other array setters.
     */
    public BillFilter setId(String[] id) {
        this.id = id;
        return this;
    }

    public String[] getBillType() {
        return billType;
    }

    public BillFilter setBillType(String[] billType) {
        this.billType = billType;
        return this;
    }

    /**
     * document, live and fiscal are Boolean objects, so each has three states: true, false and
     * null.
     */
    public Boolean getDocument() {
        return document;
    }

    public BillFilter setDocument(Boolean document) {
        this.document = document;
        return this;
    }

    public Long getIdDevice() {
        return idDevice;
    }

    public BillFilter setIdDevice(Long idDevice) {
        this.idDevice = idDevice;
        return this;
    }

    public String[] getIdOrderSummary() {
        return idOrderSummary;
    }

    public BillFilter setIdOrderSummary(String[] idOrderSummary) {
        this.idOrderSummary = idOrderSummary;
        return this;
    }

    public String[] getIdOrganization() {
        return idOrganization;
    }

    public BillFilter setIdOrganization(String[] idOrganization) {
        this.idOrganization = idOrganization;
        return this;
    }

    public String[] getIdWorkShift() {
        return idWorkShift;
    }

    public BillFilter setIdWorkShift(String[] idWorkShift) {
        this.idWorkShift = idWorkShift;
        return this;
    }

    public Date getDateFrom() {
        return dateFrom;
    }

    /**
     * Setting a From date does not touch its To partner, so a filter can carry only one bound.
     */
    public BillFilter setDateFrom(Date dateFrom) {
        this.dateFrom = dateFrom;
        return this;
    }

    public Date getDateTo() {
        return dateTo;
    }

    public BillFilter setDateTo(Date dateTo) {
        this.dateTo = dateTo;
        return this;
    }

    public Date getDatetimeFrom() {
        return datetimeFrom;
    }

    public BillFilter setDatetimeFrom(Date datetimeFrom) {
        this.datetimeFrom = datetimeFrom;
        return this;
    }

    public Date getDatetimeTo() {
        return datetimeTo;
    }

    public BillFilter setDatetimeTo(Date datetimeTo) {
        this.datetimeTo = datetimeTo;
        return this;
    }

    public Date getLastUpdateFrom() {
        return lastUpdateFrom;
    }

    public BillFilter setLastUpdateFrom(Date lastUpdateFrom) {
        this.lastUpdateFrom = lastUpdateFrom;
        return this;
    }

    public Date getLastUpdateTo() {
        return lastUpdateTo;
    }

    public BillFilter setLastUpdateTo(Date lastUpdateTo) {
        this.lastUpdateTo = lastUpdateTo;
        return this;
    }

    public Boolean getLive() {
        return live;
    }

    public BillFilter setLive(Boolean live) {
        this.live = live;
        return this;
    }

    public Long getClock() {
        return clock;
    }

    public BillFilter setClock(Long clock) {
        this.clock = clock;
        return this;
    }

    public Long getClockFrom() {
        return clockFrom;
    }

    public BillFilter setClockFrom(Long clockFrom) {
        this.clockFrom = clockFrom;
        return this;
    }

    public Long getClockTo() {
        return clockTo;
    }

    public BillFilter setClockTo(Long clockTo) {
        this.clockTo = clockTo;
        return this;
    }

    public Long getValraTec() {
        return valraTec;
    }

    public BillFilter setValraTec(Long valraTec) {
        this.valraTec = valraTec;
        return this;
    }

    public Boolean getFiscal() {
        return fiscal;
    }

    public BillFilter setFiscal(Boolean fiscal) {
        this.fiscal = fiscal;
        return this;
    }
}
