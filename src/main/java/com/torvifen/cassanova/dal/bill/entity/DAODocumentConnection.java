/*
 * Holds four String ids: a bill, a purchase document, a source bill and a source purchase
 * document. Any of them can be null.
 */
package com.torvifen.cassanova.dal.bill.entity;

import com.torvifen.cassanova.dal.sync.entity.DAOSynchronizedEntity;
import java.math.BigDecimal;
import java.util.Date;

/**
 * A row of the DocumentConnection table.
 */
public interface DAODocumentConnection extends DAOSynchronizedEntity {
    String getId();

    String getIdBill();

    String getIdPurchaseDocument();

    String getIdBillSource();

    String getIdPurchaseDocumentSource();
}
