/*
 * Carries the array of quotation ids to match; setId stores the array reference unchanged and
 * returns this so calls can be chained.
 */
package com.torvifen.cassanova.bl.bill.entity.impl;


/**
 * Which quotations QuotationFinder returns: by id.
 */
public class QuotationFilterImpl {

    public String[] id;

    public QuotationFilterImpl() {
    }

    public String[] getId() {
        return id;
    }

    public QuotationFilterImpl setId(String[] id) {
        this.id = id;
        return this;
    }
}
