/*
 * Holds four criteria arrays for selecting order tags. Each setter keeps the given array itself,
 * not a copy, and returns this so that criteria can be chained. The class implements no interface,
 * so callers work with the concrete type.
 */
package com.torvifen.cassanova.bl.risto.entity.impl;

/**
 * Which order tags a search selects (OrderTagService); a null field adds no condition.
 */
public class OrderTagFilterImpl {

    private String[] mId;
    private String[] mDescription;
    private Integer[] mPosition;
    private String[] mIdOrder;

    public OrderTagFilterImpl() {
    }

    public String[] getId() {
        return mId;
    }

    public OrderTagFilterImpl setId(String[] id) {
        mId = id;
        return this;
    }

    public String[] getDescription() {
        return mDescription;
    }

    public OrderTagFilterImpl setDescription(String[] description) {
        mDescription = description;
        return this;
    }

    public Integer[] getPosition() {
        return mPosition;
    }

    public OrderTagFilterImpl setPosition(Integer[] position) {
        mPosition = position;
        return this;
    }

    public String[] getIdOrder() {
        return mIdOrder;
    }

    public OrderTagFilterImpl setIdOrder(String[] idOrder) {
        mIdOrder = idOrder;
        return this;
    }
}
