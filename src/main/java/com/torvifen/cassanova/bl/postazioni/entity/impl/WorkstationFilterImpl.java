/*
 * Holds the criteria for a workstation search and applies none of them itself. Each criterion is a
 * public field that can be set directly or through a fluent setter that returns this, so a filter
 * can be built in one chained expression. Every field starts out null until it is set.
 */
package com.torvifen.cassanova.bl.postazioni.entity.impl;


/**
 * Which workstations WorkstationService.findByFilter returns.
 */
public class WorkstationFilterImpl {

    /**
     * Arrays are kept by reference, not copied, so changing the caller's array after setIds also
     * changes this filter.
     */
    public String[] ids;

    public String[] idRooms;

    public String[] places;

    public String[] idPrinters;

    public String[] idWorkstations;

    /**
     * The boxed Boolean and Long fields can hold null, which a primitive could not, so an unset
     * criterion stays distinct from false or zero.
     */
    public Boolean enabled;

    public Boolean active;

    public Boolean live;

    public Long valraTec;

    public Long clock;

    /**
     * clockFrom and clockTo are two independent bounds beside the single clock value; nothing here
     * checks that clockFrom is at most clockTo or that only one of them is set.
     */
    public Long clockFrom;

    public Long clockTo;

    public WorkstationFilterImpl() {
    }

    public String[] getIds() {
        return ids;
    }

    /**
     * Returns this, so calls chain, for example new
     * WorkstationFilterImpl().setIds(ids).setEnabled(true).setLive(true).
     */
    public WorkstationFilterImpl setIds(String[] ids) {
        this.ids = ids;
        return this;
    }

    public String[] getIdRooms() {
        return idRooms;
    }

    public WorkstationFilterImpl setIdRooms(String[] idRooms) {
        this.idRooms = idRooms;
        return this;
    }

    public String[] getPlaces() {
        return places;
    }

    public WorkstationFilterImpl setPlaces(String[] places) {
        this.places = places;
        return this;
    }

    public String[] getIdPrinters() {
        return idPrinters;
    }

    public WorkstationFilterImpl setIdPrinters(String[] idPrinters) {
        this.idPrinters = idPrinters;
        return this;
    }

    public String[] getIdWorkstations() {
        return idWorkstations;
    }

    public WorkstationFilterImpl setIdWorkstations(String[] idWorkstations) {
        this.idWorkstations = idWorkstations;
        return this;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public WorkstationFilterImpl setEnabled(Boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public Boolean getActive() {
        return active;
    }

    public WorkstationFilterImpl setActive(Boolean active) {
        this.active = active;
        return this;
    }

    public Boolean getLive() {
        return live;
    }

    public WorkstationFilterImpl setLive(Boolean live) {
        this.live = live;
        return this;
    }

    public Long getValraTec() {
        return valraTec;
    }

    public WorkstationFilterImpl setValraTec(Long valraTec) {
        this.valraTec = valraTec;
        return this;
    }

    public Long getClock() {
        return clock;
    }

    public WorkstationFilterImpl setClock(Long clock) {
        this.clock = clock;
        return this;
    }

    public Long getClockFrom() {
        return clockFrom;
    }

    public WorkstationFilterImpl setClockFrom(Long clockFrom) {
        this.clockFrom = clockFrom;
        return this;
    }

    public Long getClockTo() {
        return clockTo;
    }

    public WorkstationFilterImpl setClockTo(Long clockTo) {
        this.clockTo = clockTo;
        return this;
    }
}
