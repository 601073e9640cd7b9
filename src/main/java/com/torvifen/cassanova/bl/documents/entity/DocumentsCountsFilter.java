package com.torvifen.cassanova.bl.documents.entity;

/**
 * The month whose document counters are read or written: one counters row per year and month.
 */
public interface DocumentsCountsFilter {

    Integer getYear();

    Integer getMonth();
}
