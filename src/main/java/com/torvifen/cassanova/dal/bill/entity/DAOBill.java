/*
 * Getters only, and every value is a reference type that can be null. A bill points to its user
 * through a Long FO id or a String app id. It also points, through id getters, to its customer,
 * fidelity account, order, DDT, quotation, device and work shift. Amount and change are
 * BigDecimal, and date and datetime are two separate Date values.
 */
package com.torvifen.cassanova.dal.bill.entity;

import billing.BillType;
import fidelity.FidelitySystem;
import model.UserType;
import com.torvifen.cassanova.dal.sync.entity.DAOSynchronizedEntity;
import java.math.BigDecimal;
import java.util.Date;

/**
 * A row of the bill table: a receipt, invoice, order or credit note.
 */
public interface DAOBill extends DAOSynchronizedEntity {
    String getId();

    UserType getUserType();

    Long getIdUserFO();

    String getIdUserApp();

    String getIdOrganization();

    BigDecimal getAmount();

    BigDecimal getChange();

    String getDescription();

    Date getDate();

    Date getDatetime();

    String getIdFidelityIdentifier();

    String getIdFidelityAccount();

    FidelitySystem getFidelitySystem();

    Boolean getDocument();

    String getIdOrderSummary();

    String getIdCustomer();

    Integer getIdRecipientSalesPoint();

    Boolean getTaxFree();

    BillType getBillType();

    String getNote();

    String getIdDDT();

    String getIdOrder();

    String getIdQuotation();

    Long getIdDevice();

    String getEInvoiceStatus();

    String getSdiStatus();

    Boolean getEditable();

    String getIdDocumentReason();

    String getExternalId();

    String getIdWorkShift();

    String getEmail();
}
