package com.torvifen.cassanova.bl.menu.entity.impl;

/**
 * Which option values of parked items' course SKUs a search selects; a null field adds no
 * condition. Its fields are those of the DAO filter it is copied onto.
 */
public class FenteMexItemCourseSkuOptionValueFilterImpl {

    public String[] ids;

    public String[] idFenteMexItemCourseSkus;

    public String[] idOptionValues;

    public Boolean live;

    public Boolean local;

    public Long clockGreaterThan;

    public Long sinceClock;

    public Long clockUpTo;

    public Long clock;

    public FenteMexItemCourseSkuOptionValueFilterImpl() {
    }
}
