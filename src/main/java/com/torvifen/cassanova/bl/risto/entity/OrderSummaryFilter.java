package com.torvifen.cassanova.bl.risto.entity;

/**
 * Which order summaries OrderSummaryService.search selects; a null value adds no condition.
 */
public interface OrderSummaryFilter {

    String[] getId();

    Integer[] getCovers();

    String[] getIdTable();

    String[] getIdOpenerUser();

    Long getClock();

    Long getClockFrom();

    Long getClockTo();

    Long getValraTec();

    Boolean getLive();
}
