/*
 * Tied to its bill through getIdBill. It carries a title, a Long number with its numbering id, and
 * an expiration date and datetime pair.
 */
package com.torvifen.cassanova.dal.bill.entity;

import com.torvifen.cassanova.dal.sync.entity.DAOSynchronizedEntity;
import java.math.BigDecimal;
import java.util.Date;

/**
 * A row of the Quotation table.
 */
public interface DAOQuotation extends DAOSynchronizedEntity {
    String getId();

    String getIdBill();

    String getTitle();

    Long getNumber();

    String getIdDocumentNumbering();

    Date getExpirationDate();

    Date getExpirationDatetime();
}
