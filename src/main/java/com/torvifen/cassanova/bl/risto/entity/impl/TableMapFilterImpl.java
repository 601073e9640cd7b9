/*
 * Holds the criteria for picking table map records: an array of ids, an array of table ids and a
 * live flag. Each chaining setter stores the exact array it is given, not a copy, and a criterion
 * that is never set stays null.
 */
package com.torvifen.cassanova.bl.risto.entity.impl;

import com.torvifen.cassanova.bl.risto.entity.TableMapFilter;

public class TableMapFilterImpl implements TableMapFilter {

    private String[] mId;
    private String[] mIdTable;
    private Boolean mLive;

    public TableMapFilterImpl() {
    }

    public String[] getId() {
        return mId;
    }

    public TableMapFilter setId(String[] id) {
        mId = id;
        return this;
    }

    public String[] getIdTable() {
        return mIdTable;
    }

    public TableMapFilter setIdTable(String[] idTable) {
        mIdTable = idTable;
        return this;
    }

    public Boolean getLive() {
        return mLive;
    }

    public TableMapFilter setLive(Boolean live) {
        mLive = live;
        return this;
    }
}
