/*
 * Read contract for a reconciliation record: string constants naming its properties, getters for
 * current and original amounts, counts and invoice bounds, and two methods that fill missing
 * figures with zero. Amounts are BigDecimal and counts Integer, so a getter can return null until
 * normalizeAmounts or normalizeTotals has run. The record is Parcelable and also a
 * DAOSynchronizedEntity. getImpl and getSnapshotImpl return the concrete DAOReconciliationImpl
 * class.
 */
package com.torvifen.cassanova.dal.reconciliation.entity;

import android.os.Parcelable;

import com.torvifen.cassanova.dal.reconciliation.entity.impl.DAOReconciliationImpl;
import com.torvifen.cassanova.dal.sync.entity.DAOSynchronizedEntity;

import java.math.BigDecimal;
import java.util.Date;

import reconciliation.ReconciliationStatus;
import reconciliation.ReconciliationType;

import sdi.SdiStatus;

/**
 * Every current figure has an original counterpart. The original side also carries bills totals
 * and canceled invoice totals that have no current getter here.
 */
public interface DAOReconciliation extends Parcelable, DAOSynchronizedEntity {
    /**
     * Each constant equals its getter name without the get prefix and with a lowercase first
     * letter. For example, ERECONCILIATIONSTATUS is eReconciliationStatus for
     * getEReconciliationStatus, so renaming a getter without its constant breaks the match.
     */
    public static final String CASHAMOUNT = "cashAmount";
    public static final String CREDITNOTESAMOUNT = "creditNotesAmount";
    public static final String CREDITNOTESCOUNT = "creditNotesCount";
    public static final String DATE = "date";
    public static final String DEFERREDRECEIPTSAMOUNT = "deferredReceiptsAmount";
    public static final String DISCOUNTONPAYMENTAMOUNT = "discountOnPaymentAmount";
    public static final String ELECTRONICAMOUNT = "electronicAmount";
    public static final String ERECONCILIATIONSTATUS = "eReconciliationStatus";
    /**
     * firstInvoice and lastInvoice, like their original counterparts, are held as text, not
     * numbers.
     */
    public static final String FIRSTINVOICE = "firstInvoice";
    public static final String ID = "id";
    public static final String IDDEVICE = "idDevice";
    public static final String IDSALESACCOUNT = "idSalesAccount";
    public static final String IDUSERAPP = "idUserApp";
    public static final String IDUSERFO = "idUserFO";
    public static final String IDWORKSHIFT = "idWorkshift";
    public static final String INVOICESAMOUNT = "invoicesAmount";
    public static final String INVOICESCOUNT = "invoicesCount";
    public static final String INVOICESFROMRECEIPTSAMOUNT = "invoicesFromReceiptsAmount";
    public static final String LASTINVOICE = "lastInvoice";
    public static final String NOTCASHEDAMOUNT = "notCashedAmount";
    public static final String NUMBER = "number";
    public static final String ORIGINALBILLSAMOUNT = "originalBillsAmount";
    public static final String ORIGINALBILLSCANCELEDAMOUNT = "originalBillsCanceledAmount";
    public static final String ORIGINALBILLSCANCELEDCOUNT = "originalBillsCanceledCount";
    public static final String ORIGINALBILLSCOUNT = "originalBillsCount";
    public static final String ORIGINALCASHAMOUNT = "originalCashAmount";
    public static final String ORIGINALCREDITNOTESAMOUNT = "originalCreditNotesAmount";
    public static final String ORIGINALCREDITNOTESCOUNT = "originalCreditNotesCount";
    public static final String ORIGINALDEFERREDRECEIPTSAMOUNT = "originalDeferredReceiptsAmount";
    public static final String ORIGINALDISCOUNTONPAYMENTAMOUNT = "originalDiscountOnPaymentAmount";
    public static final String ORIGINALELECTRONICAMOUNT = "originalElectronicAmount";
    public static final String ORIGINALFIRSTINVOICE = "originalFirstInvoice";
    public static final String ORIGINALINVOICESAMOUNT = "originalInvoicesAmount";
    public static final String ORIGINALINVOICESCANCELEDAMOUNT = "originalInvoicesCanceledAmount";
    public static final String ORIGINALINVOICESCANCELEDCOUNT = "originalInvoicesCanceledCount";
    public static final String ORIGINALINVOICESCOUNT = "originalInvoicesCount";
    public static final String ORIGINALINVOICESFROMRECEIPTSAMOUNT = "originalInvoicesFromReceiptsAmount";
    public static final String ORIGINALLASTINVOICE = "originalLastInvoice";
    public static final String ORIGINALNOTCASHEDAMOUNT = "originalNotCashedAmount";
    public static final String ORIGINALRECEIPTSAMOUNT = "originalReceiptsAmount";
    public static final String ORIGINALRECEIPTSCANCELEDAMOUNT = "originalReceiptsCanceledAmount";
    public static final String ORIGINALRECEIPTSCANCELEDCOUNT = "originalReceiptsCanceledCount";
    public static final String ORIGINALRECEIPTSCOUNT = "originalReceiptsCount";
    public static final String ORIGINALTICKETSAMOUNT = "originalTicketsAmount";
    public static final String ORIGINALTICKETSCOUNT = "originalTicketsCount";
    public static final String RECEIPTSAMOUNT = "receiptsAmount";
    public static final String RECEIPTSCANCELEDAMOUNT = "receiptsCanceledAmount";
    public static final String RECEIPTSCANCELEDCOUNT = "receiptsCanceledCount";
    public static final String RECEIPTSCOUNT = "receiptsCount";
    public static final String RECONCILIATIONTYPE = "reconciliationType";
    public static final String REFERENCEDATE = "referenceDate";
    public static final String SDISTATUS = "sdiStatus";
    public static final String SERIALNUMBER = "serialNumber";
    public static final String TICKETSAMOUNT = "ticketsAmount";
    public static final String TICKETSCOUNT = "ticketsCount";

    /**
     * Both return the concrete class rather than this interface, so callers can use members of
     * that class without a cast.
     */
    DAOReconciliationImpl getImpl();

    DAOReconciliationImpl getSnapshotImpl();

    /**
     * Balance and total amounts have no name constant, unlike the other amounts in this interface.
     */
    BigDecimal getBalanceAmount();

    BigDecimal getCashAmount();

    BigDecimal getCreditNotesAmount();

    /**
     * Counts are Integer, so a count never set comes back as null rather than zero until
     * normalizeTotals runs.
     */
    Integer getCreditNotesCount();

    Date getDate();

    BigDecimal getDeferredReceiptsAmount();

    BigDecimal getDiscountOnPaymentAmount();

    /**
     * The reconciliation status and the SdiStatus are separate typed values, each with its own
     * constant: ERECONCILIATIONSTATUS and SDISTATUS.
     */
    ReconciliationStatus getEReconciliationStatus();

    BigDecimal getElectronicAmount();

    String getFirstInvoice();

    String getId();

    /**
     * Identifier types differ: idDevice is Long and idUserFO is Integer, while the other ids are
     * String.
     */
    Long getIdDevice();

    String getIdSalesAccount();

    String getIdUserApp();

    Integer getIdUserFO();

    String getIdWorkshift();

    BigDecimal getInvoicesAmount();

    Integer getInvoicesCount();

    String getLastInvoice();

    BigDecimal getNotCashedAmount();

    /**
     * The record number is Long, while every count in this interface is Integer.
     */
    Long getNumber();

    /**
     * Original bills figures come as amount and count pairs, both for all bills and for canceled
     * bills, and have no current counterpart.
     */
    BigDecimal getOriginalBillsAmount();

    BigDecimal getOriginalBillsCanceledAmount();

    Integer getOriginalBillsCanceledCount();

    Integer getOriginalBillsCount();

    BigDecimal getOriginalCashAmount();

    BigDecimal getOriginalCreditNotesAmount();

    Integer getOriginalCreditNotesCount();

    BigDecimal getOriginalDeferredReceiptsAmount();

    BigDecimal getOriginalDiscountOnPaymentAmount();

    BigDecimal getOriginalElectronicAmount();

    String getOriginalFirstInvoice();

    BigDecimal getOriginalInvoicesAmount();

    BigDecimal getOriginalInvoicesFromReceiptsAmount();

    BigDecimal getOriginalInvoicesCanceledAmount();

    Integer getOriginalInvoicesCanceledCount();

    Integer getOriginalInvoicesCount();

    String getOriginalLastInvoice();

    BigDecimal getOriginalNotCashedAmount();

    BigDecimal getOriginalReceiptsAmount();

    BigDecimal getOriginalReceiptsCanceledAmount();

    Integer getOriginalReceiptsCanceledCount();

    Integer getOriginalReceiptsCount();

    BigDecimal getOriginalTicketsAmount();

    Integer getOriginalTicketsCount();

    BigDecimal getReceiptsAmount();

    BigDecimal getReceiptsCanceledAmount();

    Integer getReceiptsCanceledCount();

    Integer getReceiptsCount();

    ReconciliationType getReconciliationType();

    Date getReferenceDate();

    SdiStatus getSdiStatus();

    String getSerialNumber();

    BigDecimal getTicketsAmount();

    Integer getTicketsCount();

    /**
     * Like getBalanceAmount, this has no matching name constant.
     */
    BigDecimal getTotalAmount();

    /** Sets every amount that is still null to zero. */
    void normalizeAmounts();

    /** Sets every count that is still null to zero. */
    void normalizeTotals();
}
