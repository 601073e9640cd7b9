package com.torvifen.cassanova.bl.bill.entity;

/**
 * Which document reasons a search or an update touches (DocumentReasonFilterTask, DocumentReasonManager). A null
 * value does not restrict; clock, clockFrom, clockTo and valraTec are the clock bounds (&gt;, &gt;, &lt;=, =) of
 * DocumentReasonReader.
 */
public interface DocumentReasonFilter {

    String[] getId();

    String[] getDescription();

    Long getClock();

    Long getClockFrom();

    Long getClockTo();

    Long getValraTec();

    Boolean getLive();
}
