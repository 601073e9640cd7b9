package com.torvifen.cassanova.bl.reservation.entity;


/**
 * Which shift periods a search returns; a null field does not filter.
 */
public interface ShiftPeriodFilter {

    String[] getId();

    void setId(String[] id);

    String[] getIdShift();

    void setIdShift(String[] idShift);

    Long getClock();

    void setClock(Long clock);

    Long getClockFrom();

    void setClockFrom(Long clockFrom);

    Long getClockTo();

    void setClockTo(Long clockTo);

    Long getValraTec();

    void setValraTec(Long valraTec);

    Boolean getLive();

    void setLive(Boolean live);

}
