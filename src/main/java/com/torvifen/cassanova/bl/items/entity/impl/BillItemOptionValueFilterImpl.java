package com.torvifen.cassanova.bl.items.entity.impl;


/**
 * Which option values of bill rows a search returns, as BillItemOptionValueQuery copies it onto the DAO
 * criteria. A null value does not restrict.
 */
public class BillItemOptionValueFilterImpl {

    public String[] id;

    public String[] idBillItem;

    public String[] getId() {
        return id;
    }

    public BillItemOptionValueFilterImpl setId(String[] id) {
        this.id = id;
        return this;
    }

    public String[] getIdBillItem() {
        return idBillItem;
    }

    public BillItemOptionValueFilterImpl setIdBillItem(String[] idBillItem) {
        this.idBillItem = idBillItem;
        return this;
    }
}
