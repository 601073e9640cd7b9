package com.torvifen.cassanova.bl.bill.entity.impl;


/**
 * Which transport documents DDTQuery returns: by id.
 */
public class DDTFilterImpl {

    public String[] id;

    public DDTFilterImpl() {
    }

    public String[] getId() {
        return id;
    }

    public DDTFilterImpl setId(String[] id) {
        this.id = id;
        return this;
    }
}
