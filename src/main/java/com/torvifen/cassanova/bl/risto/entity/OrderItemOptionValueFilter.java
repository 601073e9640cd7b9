package com.torvifen.cassanova.bl.risto.entity;

/**
 * Which option values of order rows a search returns, as OrderItemLoader copies it onto the DAO criteria. A
 * null value does not restrict.
 */
public interface OrderItemOptionValueFilter {

    String[] getId();

    OrderItemOptionValueFilter setId(String[] id);

    String[] getIdOrderItem();

    OrderItemOptionValueFilter setIdOrderItem(String[] idOrderItem);

    String[] getIdOptionValue();

    OrderItemOptionValueFilter setIdOptionValue(String[] idOptionValue);

    Long getClock();

    OrderItemOptionValueFilter setClock(Long clock);

    Long getClockFrom();

    OrderItemOptionValueFilter setClockFrom(Long clockFrom);

    Long getClockTo();

    OrderItemOptionValueFilter setClockTo(Long clockTo);

    Long getValraTec();

    OrderItemOptionValueFilter setValraTec(Long valraTec);

    Boolean getLive();

    OrderItemOptionValueFilter setLive(Boolean live);
}
