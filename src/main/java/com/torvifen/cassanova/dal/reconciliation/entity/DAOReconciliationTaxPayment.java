/*
 * Payment-level amounts tied to a reconciliation tax entry through idReconciliationTax. It holds
 * original totals for bills, invoices and receipts, but current totals for receipts only. It is
 * Parcelable but, unlike DAOReconciliation, not a DAOSynchronizedEntity.
 */
package com.torvifen.cassanova.dal.reconciliation.entity;

import android.os.Parcelable;

import java.math.BigDecimal;

import payment.PaymentType;

public interface DAOReconciliationTaxPayment extends Parcelable {
    /**
     * Constants follow the same getter-derived naming as in DAOReconciliation, such as
     * idReconciliationTax for getIdReconciliationTax.
     */
    public static final String ID = "id";
    /**
     * A payment is described both by a PaymentType and by an idCustomPayment string, each with its
     * own constant.
     */
    public static final String IDCUSTOMPAYMENT = "idCustomPayment";
    public static final String IDRECONCILIATIONTAX = "idReconciliationTax";
    public static final String ORIGINALBILLSAMOUNT = "originalBillsAmount";
    public static final String ORIGINALBILLSCANCELEDAMOUNT = "originalBillsCanceledAmount";
    public static final String ORIGINALINVOICESAMOUNT = "originalInvoicesAmount";
    public static final String ORIGINALINVOICESCANCELEDAMOUNT = "originalInvoicesCanceledAmount";
    public static final String ORIGINALRECEIPTSAMOUNT = "originalReceiptsAmount";
    public static final String ORIGINALRECEIPTSCANCELEDAMOUNT = "originalReceiptsCanceledAmount";
    public static final String PAYMENTTYPE = "paymentType";
    public static final String RECEIPTSAMOUNT = "receiptsAmount";
    public static final String RECEIPTSCANCELEDAMOUNT = "receiptsCanceledAmount";

    String getId();

    String getIdCustomPayment();

    String getIdReconciliationTax();

    BigDecimal getOriginalBillsAmount();

    BigDecimal getOriginalBillsCanceledAmount();

    BigDecimal getOriginalInvoicesAmount();

    BigDecimal getOriginalInvoicesCanceledAmount();

    BigDecimal getOriginalReceiptsAmount();

    BigDecimal getOriginalReceiptsCanceledAmount();

    PaymentType getPaymentType();

    BigDecimal getReceiptsAmount();

    BigDecimal getReceiptsCanceledAmount();
}
