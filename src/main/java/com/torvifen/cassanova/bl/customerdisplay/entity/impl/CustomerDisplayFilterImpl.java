package com.torvifen.cassanova.bl.customerdisplay.entity.impl;

/**
 * Which customer displays CustomerDisplayFinder reads: ids (value), clock range (minValue, maxValue),
 * last update range (minDate, maxDate), live (flag) and pairing code (key). A null field does not restrict.
 */
public class CustomerDisplayFilterImpl {

    public String[] value;

    public Long minValue;

    public Long maxValue;

    public Long minDate;

    public Long maxDate;

    public Boolean flag;

    public String key;

    public CustomerDisplayFilterImpl() {
    }
}
