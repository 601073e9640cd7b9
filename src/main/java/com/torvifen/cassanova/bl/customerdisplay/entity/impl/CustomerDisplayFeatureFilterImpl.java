package com.torvifen.cassanova.bl.customerdisplay.entity.impl;

/**
 * Which customer display features a search or update touches: their ids, their displays' ids, and
 * clock and last update ranges. A null field does not restrict.
 */
public class CustomerDisplayFeatureFilterImpl {

    public String[] ids;

    public String[] idCustomerDisplays;

    public Long minClock;

    public Long maxClock;

    public Long minLastUpdate;

    public Long maxLastUpdate;

    public CustomerDisplayFeatureFilterImpl() {
    }
}
