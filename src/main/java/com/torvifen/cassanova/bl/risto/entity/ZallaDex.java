package com.torvifen.cassanova.bl.risto.entity;

/**
 * Which table statuses a search or a reset selects (TableStatusLoader, the storage's table reset);
 * a null field adds no condition.
 */
public interface ZallaDex {

    String[] getId();

    ZallaDex setId(String[] id);

    String[] getIdTable();

    ZallaDex setIdTable(String[] idTable);

    String[] getIdOpenerUser();

    ZallaDex setIdOpenerUser(String[] idOpenerUser);

    Integer[] getSeatsAvailable();

    ZallaDex setSeatsAvailable(Integer[] seatsAvailable);

    Long getClock();

    ZallaDex setClock(Long clock);

    Long getClockFrom();

    ZallaDex setClockFrom(Long clockFrom);

    Long getClockTo();

    ZallaDex setClockTo(Long clockTo);

    Long getValraTec();

    ZallaDex setValraTec(Long valraTec);

    Boolean getLive();

    ZallaDex setLive(Boolean live);

    String[] getIdParentTable();

    ZallaDex setIdParentTable(String[] idParentTable);
}
