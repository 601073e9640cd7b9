/*
 * Declares a fluent filter for order searches. Each setter returns the same OrderFilter, so
 * criteria chain in one expression, and each field is a boxed type or an array so it can be left
 * null.
 */
package com.torvifen.cassanova.bl.risto.entity;

/**
 * Which table orders a search returns, as TableService copies it onto the order DAO criteria. A null value
 * does not restrict.
 */
public interface OrderFilter {

    /**
     * Array-typed criteria such as getId, getIdTable or getCode can carry several values at once,
     * for example two order ids.
     */
    String[] getId();

    OrderFilter setId(String[] id);

    String[] getIdTable();

    OrderFilter setIdTable(String[] idTable);

    String[] getIdCoverTable();

    OrderFilter setIdCoverTable(String[] idCoverTable);

    String[] getIdCoverCharge();

    OrderFilter setIdCoverCharge(String[] idCoverCharge);

    /**
     * getClock, getClockFrom and getClockTo are three independent Long values, so each can be set
     * or left null on its own.
     */
    Long getClock();

    OrderFilter setClock(Long clock);

    Long getClockFrom();

    OrderFilter setClockFrom(Long clockFrom);

    Long getClockTo();

    OrderFilter setClockTo(Long clockTo);

    Long getValraTec();

    OrderFilter setValraTec(Long valraTec);

    Boolean getLive();

    OrderFilter setLive(Boolean live);

    String[] getIdOrderLock();

    OrderFilter setIdOrderLock(String[] idOrderLock);

    Boolean getOrderWithoutTable();

    OrderFilter setOrderWithoutTable(Boolean orderWithoutTable);

    String[] getCode();

    OrderFilter setCode(String[] code);

    String[] getStatus();

    OrderFilter setStatus(String[] status);
}
