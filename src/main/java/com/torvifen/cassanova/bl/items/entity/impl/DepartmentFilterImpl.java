/*
 * Holds department query criteria as public fields, each with a getter and a chained setter that
 * stores the argument and returns the same object typed as DepartmentFilter. Nothing is validated
 * or copied. Arrays are kept by reference, and every field stays null until a setter or a direct
 * assignment fills it.
 */
package com.torvifen.cassanova.bl.items.entity.impl;

import com.torvifen.cassanova.bl.items.entity.DepartmentFilter;

/**
 * The callers fill the ids of the departments they look up in batches, or the live flag to list
 * the live ones.
 */
public class DepartmentFilterImpl implements DepartmentFilter {

    /**
     * Read and written by getId and setId, whose names drop the trailing s. The array is kept by
     * reference, so a caller that edits it after setId changes this filter too.
     */
    public String[] ids;

    public String[] idCategory;

    public String description;

    public Boolean starred;

    public Boolean live;

    /**
     * clock, clockFrom and clockTo are stored independently. The setters accept any combination,
     * including a clockFrom above clockTo, and leave clock untouched when the range is set.
     */
    public Long clock;

    public Long clockFrom;

    public Long clockTo;

    public Long valraTec;

    public String[] idTax;

    public String[] externalId;

    public Boolean local;

    public DepartmentFilterImpl() {
    }

    public String[] getId() {
        return ids;
    }

    /**
     * The return type is the interface, so a chain that continues from here can reach only
     * DepartmentFilter methods, not members that exist only on this class.
     */
    public DepartmentFilter setId(String[] ids) {
        this.ids = ids;
        return this;
    }

    public String[] getIdCategory() {
        return idCategory;
    }

    public DepartmentFilter setIdCategory(String[] idCategory) {
        this.idCategory = idCategory;
        return this;
    }

    public String getDescription() {
        return description;
    }

    public DepartmentFilter setDescription(String description) {
        this.description = description;
        return this;
    }

    public Boolean getStarred() {
        return starred;
    }

    public DepartmentFilter setStarred(Boolean starred) {
        this.starred = starred;
        return this;
    }

    public Boolean getLive() {
        return live;
    }

    public DepartmentFilter setLive(Boolean live) {
        this.live = live;
        return this;
    }

    public Long getClock() {
        return clock;
    }

    public DepartmentFilter setClock(Long clock) {
        this.clock = clock;
        return this;
    }

    public Long getClockFrom() {
        return clockFrom;
    }

    public DepartmentFilter setClockFrom(Long clockFrom) {
        this.clockFrom = clockFrom;
        return this;
    }

    public Long getClockTo() {
        return clockTo;
    }

    public DepartmentFilter setClockTo(Long clockTo) {
        this.clockTo = clockTo;
        return this;
    }

    public Long getValraTec() {
        return valraTec;
    }

    public DepartmentFilter setValraTec(Long valraTec) {
        this.valraTec = valraTec;
        return this;
    }

    public String[] getIdTax() {
        return idTax;
    }

    public DepartmentFilter setIdTax(String[] idTax) {
        this.idTax = idTax;
        return this;
    }

    public String[] getExternalId() {
        return externalId;
    }

    public DepartmentFilter setExternalId(String[] externalId) {
        this.externalId = externalId;
        return this;
    }

    public Boolean getLocal() {
        return local;
    }

    public DepartmentFilter setLocal(Boolean local) {
        this.local = local;
        return this;
    }
}
