/*
 * Declares a bill's quotation as getters and fluent setters returning the Quotation, linked to its
 * bill only by a string id.
 */
package com.torvifen.cassanova.bl.bill.entity;

import java.math.BigDecimal;
import java.util.Date;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;

/**
 * The quotation document of a bill, as DAOQuotation stores it.
 */
public interface Quotation extends SynchronizedEntity {

    String getId();

    Quotation setId(String id);

    String getIdBill();

    Quotation setIdBill(String idBill);

    String getTitle();

    Quotation setTitle(String title);

    Long getNumber();

    Quotation setNumber(Long number);

    String getIdDocumentNumbering();

    Quotation setIdDocumentNumbering(String idDocumentNumbering);

    Date getExpirationDate();

    Quotation setExpirationDate(Date expirationDate);

    Date getExpirationDatetime();

    Quotation setExpirationDatetime(Date expirationDatetime);

    /**
     * The live, lastUpdate, clock and idSalesPoint setters here return Quotation, so a chain of
     * calls keeps the Quotation type; BillImpl's matching setters return SynchronizedEntity
     * instead.
     */
    Boolean getLive();

    Quotation setLive(Boolean live);

    Date getLastUpdate();

    Quotation setLastUpdate(Date lastUpdate);

    Long getClock();

    Quotation setClock(Long clock);

    Long getIdSalesPoint();

    Quotation setIdSalesPoint(Long idSalesPoint);
}
