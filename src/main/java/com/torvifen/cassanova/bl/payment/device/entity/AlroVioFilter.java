package com.torvifen.cassanova.bl.payment.device.entity;

/**
 * Which payment devices AlroVioService.findByFilter returns: by ids, models, live and local state, and
 * clock (equal to clock, above clockFrom, up to clockTo, above valraTec). A null field is no
 * condition.
 */
public interface AlroVioFilter {

    String[] getId();

    String[] getModel();

    Boolean getLive();

    Boolean getLocal();

    Long getClock();

    Long getClockFrom();

    Long getClockTo();

    Long getValraTec();
}
