package com.torvifen.cassanova.bl.items.entity;

/**
 * Which sales modes a search returns, as SalesModeService reads it. A null value does not
 * restrict.
 */
public interface SalesModeFilter {

    String[] getId();

    Boolean getLive();

    Long getClock();

    Long getClockFrom();

    Long getClockTo();

    Long getValraTec();

    String[] getSalesModeType();
}
