package com.torvifen.cassanova.bl.bill.entity.impl;


/**
 * Which purchase transport documents a search returns: ids and names, as PurchaseDDTService copies them onto
 * the DAO criteria. A null value does not restrict.
 */
public class PurchaseDDTFilterImpl {

    public String[] id;

    public String[] names;

    public String[] getId() {
        return id;
    }

    public PurchaseDDTFilterImpl setId(String[] id) {
        this.id = id;
        return this;
    }

    public String[] getNames() {
        return names;
    }

    public PurchaseDDTFilterImpl setNames(String[] names) {
        this.names = names;
        return this;
    }
}
