/*
 * Getters only. Unlike DAOBill, userType is a plain String here, and the supplier is named by a
 * String id plus a Long sales-point id. It holds its own date pair and a supplier date pair. It
 * links to its invoice, DDT and order rows by String id.
 */
package com.torvifen.cassanova.dal.bill.entity;

import com.torvifen.cassanova.dal.sync.entity.DAOSynchronizedEntity;
import java.math.BigDecimal;
import java.util.Date;

/**
 * A row of the PurchaseDocument table.
 */
public interface DAOPurchaseDocument extends DAOSynchronizedEntity {
    String getId();

    String getUserType();

    Long getIdUserFO();

    String getIdUserApp();

    String getIdSupplier();

    Long getIdSupplierSalesPoint();

    Long getIdDevice();

    Boolean getTaxFree();

    String getDescription();

    BigDecimal getAmount();

    Date getDate();

    Date getDatetime();

    Date getSupplierDate();

    Date getSupplierDatetime();

    Boolean getConfirmed();

    String getDocumentType();

    String getNote();

    String getIdPurchaseInvoice();

    String getIdPurchaseDDT();

    String getIdPurchaseOrder();
}
