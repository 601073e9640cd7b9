package com.torvifen.cassanova.bl.reservation.entity;

/**
 * Which reservation questions a search returns; a null field does not filter.
 */
public interface ReservationQuestionFilter {

    String[] getId();

    void setId(String[] id);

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
