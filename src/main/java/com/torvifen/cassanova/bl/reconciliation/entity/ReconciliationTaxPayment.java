/*
 * Declares the per-payment breakdown of a reconciliation tax entry as a Parcelable BaseEntity,
 * linked to that entry by an id String. It carries current receipts amounts, original receipts,
 * invoice and bill amounts with their canceled variants, the payment type and the custom payment.
 * Every setter declared here returns ReconciliationTaxPayment so calls chain, e.g.
 * p.setReceiptsAmount(a).setPaymentType(t).
 */
package com.torvifen.cassanova.bl.reconciliation.entity;

import android.os.Parcelable;

import com.torvifen.cassanova.bl.payment.entity.CustomPayment;
import com.torvifen.cassanova.bl.sync.entity.BaseEntity;

import java.math.BigDecimal;

import payment.PaymentType;

/**
 * Accountability payment details for a tax class.
 *
 */
public interface ReconciliationTaxPayment extends Parcelable, BaseEntity {

    /**
     * Names the parent tax entry reference, which getIdReconciliationTax returns as an id String
     * rather than as the tax object.
     */
    String IDRECONCILIATIONTAX = "idReconciliationTax";
    String CUSTOMPAYMENT = "customPayment";
    String IDCUSTOMPAYMENT = "idCustomPayment";
    String RECEIPTSAMOUNT = "receiptsAmount";
    String RECEIPTSCANCELEDAMOUNT = "receiptsCanceledAmount";
    String ORIGINALRECEIPTSAMOUNT = "originalReceiptsAmount";
    String ORIGINALINVOICESAMOUNT = "originalInvoicesAmount";
    String ORIGINALBILLSAMOUNT = "originalBillsAmount";
    String ORIGINALRECEIPTSCANCELEDAMOUNT = "originalReceiptsCanceledAmount";
    String ORIGINALINVOICESCANCELEDAMOUNT = "originalInvoicesCanceledAmount";
    String ORIGINALBILLSCANCELEDAMOUNT = "originalBillsCanceledAmount";
    String PAYMENTTYPE = "paymentType";

    String getIdReconciliationTax();
    ReconciliationTaxPayment setIdReconciliationTax(String idReconciliationTax);

    /**
     * This interface declares no getter for the CustomPayment object; the readable side is
     * getIdCustomPayment, which returns only its id String.
     */
    ReconciliationTaxPayment setCustomPayment(CustomPayment customPayment);

    /**
     * The current side holds receipts and canceled receipts only, while the original side below
     * splits into receipts, invoices and bills, each with a canceled variant.
     */
    BigDecimal getReceiptsAmount();
    ReconciliationTaxPayment setReceiptsAmount(BigDecimal receiptsAmount);

    BigDecimal getReceiptsCanceledAmount();
    ReconciliationTaxPayment setReceiptsCanceledAmount(BigDecimal receiptsCanceledAmount);

    BigDecimal getOriginalReceiptsAmount();
    ReconciliationTaxPayment setOriginalReceiptsAmount(BigDecimal originalReceiptsAmount);

    BigDecimal getOriginalInvoicesAmount();
    ReconciliationTaxPayment setOriginalInvoicesAmount(BigDecimal originalInvoicesAmount);

    BigDecimal getOriginalBillsAmount();
    ReconciliationTaxPayment setOriginalBillsAmount(BigDecimal originalBillsAmount);

    BigDecimal getOriginalReceiptsCanceledAmount();
    ReconciliationTaxPayment setOriginalReceiptsCanceledAmount(BigDecimal originalReceiptsCanceledAmount);

    BigDecimal getOriginalInvoicesCanceledAmount();
    ReconciliationTaxPayment setOriginalInvoicesCanceledAmount(BigDecimal originalInvoicesCanceledAmount);

    BigDecimal getOriginalBillsCanceledAmount();
    ReconciliationTaxPayment setOriginalBillsCanceledAmount(BigDecimal originalBillsCanceledAmount);

    PaymentType getPaymentType();
    ReconciliationTaxPayment setPaymentType(PaymentType paymentType);

    String getIdCustomPayment();
    ReconciliationTaxPayment setIdCustomPayment(String idCustomPayment);
}
