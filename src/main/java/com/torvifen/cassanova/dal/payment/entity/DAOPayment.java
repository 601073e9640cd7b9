/*
 * Read-only view of one payment row tied to a bill or purchase document. It carries the amount and
 * change, fidelity identifiers, bank details, and custom payment, ticket and order references.
 */
package com.torvifen.cassanova.dal.payment.entity;

import fidelity.FidelitySystem;
import payment.PaymentType;
import com.torvifen.cassanova.dal.sync.entity.DAOSynchronizedEntity;
import java.math.BigDecimal;
import java.util.Date;

/**
 * A row of the payment table: one payment of a bill or purchase document.
 */
public interface DAOPayment extends DAOSynchronizedEntity {
    String getId();

    /**
     * Both owner ids are exposed; nothing in the interface requires exactly one to be set.
     */
    String getIdBill();

    String getIdPurchaseDocument();

    PaymentType getPaymentType();

    BigDecimal getAmount();

    String getIdFidelityIdentifier();

    String getIdFidelityAccount();

    String getIdFidelityTransaction();

    FidelitySystem getFidelitySystem();

    String getNote();

    String getBankAccountHolder();

    String getBankAccountInstitute();

    String getBankAccountIBAN();

    BigDecimal getChange();

    String getIdCustomPayment();

    /**
     * The ticket id, ticket option id and ticket number are separate values, each possibly null.
     */
    String getIdTicket();

    String getIdTicketOption();

    Integer getTicketNumber();

    String getIdOrder();
}
