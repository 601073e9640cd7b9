/*
 * Collects search criteria for workstation bindings: arrays of ids, workstations, items,
 * categories and further string criteria, plus Boolean flags, Long clock values and a parent table
 * id. Each field is public and also has a getter and a setter that returns this, so a filter can
 * be built in one chained expression. Every field starts null. What a null or an empty array means
 * is decided by the code that reads the filter.
 */
package com.torvifen.cassanova.bl.postazioni.entity.impl;


/**
 * Which workstation bindings (item or category to workstation) WorkstationBindingService.findByFilter returns.
 */
public class WorkstationBindingFilterImpl {

    /**
     * Public fields can be assigned directly or through the setters. Both paths set the same
     * field, so the two styles can be mixed on one filter.
     */
    public String[] ids;

    public String[] idWorkstations;

    public String[] idItems;

    public String[] idCategories;

    public String[] openerUserIds;

    public String[] seatsAvailable;

    public String[] entityTables;

    /**
     * Boxed Booleans, so null is a third state distinct from true and false. Each flag can be left
     * unset independently of the others.
     */
    public Boolean enabled;

    public Boolean valraTec;

    public Boolean live;

    public Boolean closed;

    /**
     * clock, clockFrom and clockTo are separate Longs, and all three can be set at once. Nothing
     * here checks that clockFrom is not after clockTo.
     */
    public Long clock;

    public Long clockFrom;

    public Long clockTo;

    public Long parentTableId;

    /**
     * Leaves every field null. Criteria are added afterwards through the setters or the public
     * fields.
     */
    public WorkstationBindingFilterImpl() {
    }

    public String[] getIds() {
        return ids;
    }

    /**
     * Keeps the array passed in, not a copy, so later changes to that array alter the filter. The
     * same holds for every array setter below.
     */
    public WorkstationBindingFilterImpl setIds(String[] ids) {
        this.ids = ids;
        return this;
    }

    public String[] getIdWorkstations() {
        return idWorkstations;
    }

    public WorkstationBindingFilterImpl setIdWorkstations(String[] idWorkstations) {
        this.idWorkstations = idWorkstations;
        return this;
    }

    public String[] getIdItems() {
        return idItems;
    }

    public WorkstationBindingFilterImpl setIdItems(String[] idItems) {
        this.idItems = idItems;
        return this;
    }

    public String[] getIdCategories() {
        return idCategories;
    }

    public WorkstationBindingFilterImpl setIdCategories(String[] idCategories) {
        this.idCategories = idCategories;
        return this;
    }

    public String[] getOpenerUserIds() {
        return openerUserIds;
    }

    public WorkstationBindingFilterImpl setOpenerUserIds(String[] openerUserIds) {
        this.openerUserIds = openerUserIds;
        return this;
    }

    public String[] getSeatsAvailable() {
        return seatsAvailable;
    }

    public WorkstationBindingFilterImpl setSeatsAvailable(String[] seatsAvailable) {
        this.seatsAvailable = seatsAvailable;
        return this;
    }

    public String[] getEntityTables() {
        return entityTables;
    }

    public WorkstationBindingFilterImpl setEntityTables(String[] entityTables) {
        this.entityTables = entityTables;
        return this;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public WorkstationBindingFilterImpl setEnabled(Boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public Boolean getValraTec() {
        return valraTec;
    }

    public WorkstationBindingFilterImpl setValraTec(Boolean valraTec) {
        this.valraTec = valraTec;
        return this;
    }

    public Boolean getLive() {
        return live;
    }

    public WorkstationBindingFilterImpl setLive(Boolean live) {
        this.live = live;
        return this;
    }

    public Boolean getClosed() {
        return closed;
    }

    public WorkstationBindingFilterImpl setClosed(Boolean closed) {
        this.closed = closed;
        return this;
    }

    public Long getClock() {
        return clock;
    }

    public WorkstationBindingFilterImpl setClock(Long clock) {
        this.clock = clock;
        return this;
    }

    public Long getClockFrom() {
        return clockFrom;
    }

    public WorkstationBindingFilterImpl setClockFrom(Long clockFrom) {
        this.clockFrom = clockFrom;
        return this;
    }

    public Long getClockTo() {
        return clockTo;
    }

    public WorkstationBindingFilterImpl setClockTo(Long clockTo) {
        this.clockTo = clockTo;
        return this;
    }

    public Long getParentTableId() {
        return parentTableId;
    }

    /**
     * Like the other setters it returns this, so it can end or continue a chain.
     */
    public WorkstationBindingFilterImpl setParentTableId(Long parentTableId) {
        this.parentTableId = parentTableId;
        return this;
    }
}
