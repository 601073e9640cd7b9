package com.torvifen.cassanova.bl.bill.entity;

import java.util.Date;

/**
 * Which bills a search returns, as BillEnricher copies it onto the bill DAO criteria. A null value does not restrict.
 */
public interface BillFilter {

    String[] getId();

    BillFilter setId(String[] id);

    String[] getBillType();

    BillFilter setBillType(String[] billType);

    Boolean getDocument();

    BillFilter setDocument(Boolean document);

    Long getIdDevice();

    BillFilter setIdDevice(Long idDevice);

    String[] getIdOrderSummary();

    BillFilter setIdOrderSummary(String[] idOrderSummary);

    String[] getIdOrganization();

    BillFilter setIdOrganization(String[] idOrganization);

    String[] getIdWorkShift();

    BillFilter setIdWorkShift(String[] idWorkShift);

    Date getDateFrom();

    BillFilter setDateFrom(Date dateFrom);

    Date getDateTo();

    BillFilter setDateTo(Date dateTo);

    Date getDatetimeFrom();

    BillFilter setDatetimeFrom(Date datetimeFrom);

    Date getDatetimeTo();

    BillFilter setDatetimeTo(Date datetimeTo);

    Date getLastUpdateFrom();

    BillFilter setLastUpdateFrom(Date lastUpdateFrom);

    Date getLastUpdateTo();

    BillFilter setLastUpdateTo(Date lastUpdateTo);

    Boolean getLive();

    BillFilter setLive(Boolean live);

    Long getClock();

    BillFilter setClock(Long clock);

    Long getClockFrom();

    BillFilter setClockFrom(Long clockFrom);

    Long getClockTo();

    BillFilter setClockTo(Long clockTo);

    Long getValraTec();

    BillFilter setValraTec(Long valraTec);

    /** When set, only bills with (true) or without (false) a fiscal document. */
    Boolean getFiscal();

    BillFilter setFiscal(Boolean fiscal);
}
