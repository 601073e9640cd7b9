/*
 * Declares a Parcelable reconciliation payment line with three read-only accessors: its custom
 * payment, its original receipts amount and its payment type. The eleven String constants also
 * name properties with no accessor here, such as idReconciliation and the original invoice and
 * bill amounts.
 */
package com.torvifen.cassanova.bl.reconciliation.entity;

import android.os.Parcelable;

import com.torvifen.cassanova.bl.payment.entity.CustomPayment;

import java.math.BigDecimal;

import payment.PaymentType;

/**
 * Abstraction of the reconciliation payment
 *
 */
public interface ReconciliationPayment extends Parcelable {

    String CUSTOMPAYMENT = "customPayment";
    String IDCUSTOMPAYMENT = "idCustomPayment";
    String RECEIPTSAMOUNT = "receiptsAmount";
    String ORIGINALRECEIPTSAMOUNT = "originalReceiptsAmount";
    String ORIGINALINVOICESAMOUNT = "originalInvoicesAmount";
    String ORIGINALBILLSAMOUNT = "originalBillsAmount";
    String ORIGINALRECEIPTSCANCELEDAMOUNT = "originalReceiptsCanceledAmount";
    String ORIGINALINVOICESCANCELEDAMOUNT = "originalInvoicesCanceledAmount";
    String ORIGINALBILLSCANCELEDAMOUNT = "originalBillsCanceledAmount";
    String IDRECONCILIATION = "idReconciliation";
    String PAYMENTTYPE = "paymentType";

    CustomPayment getCustomPayment();

    BigDecimal getOriginalReceiptsAmount();

    PaymentType getPaymentType();
}
