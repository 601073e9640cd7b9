/*
 * Declares the contract for a reconciliation record. The record holds chainable properties for
 * totals, document counts, first and last invoice, and statuses, plus its child lists of payments,
 * taxes, cash-flow movements and work shifts. It extends Parcelable, so implementations can be
 * written to an Android Parcel. It also extends SynchronizedEntity, and redeclares that
 * interface's id, live flag, last-update date, clock and sales-point id. Each setter declared for
 * the record's own properties returns Reconciliation so calls can chain, while the inherited
 * setters return BaseEntity or SynchronizedEntity. The String constants give each property's name
 * as text.
 */
package com.torvifen.cassanova.bl.reconciliation.entity;

import android.os.Parcelable;

import com.torvifen.cassanova.bl.cash.flow.entity.CashFlowMovement;
import com.torvifen.cassanova.bl.cash.flow.entity.WorkShift;
import com.torvifen.cassanova.bl.managment.entity.User;
import com.torvifen.cassanova.bl.sync.entity.BaseEntity;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;

import reconciliation.ReconciliationStatus;
import reconciliation.ReconciliationType;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import sdi.SdiStatus;

import app.cashflow.CashFlowMode;

/**
 * Abstraction of the reconciliation
 *
 */
public interface Reconciliation extends Parcelable, SynchronizedEntity {

    /**
     * Each constant's value spells the property read by the matching getter below, for example
     * CASHAMOUNT is cashAmount for getCashAmount, letting code refer to a property by name instead
     * of repeating the literal.
     */
    String RECONCILIATIONPAYMENTS = "reconciliationPayments";
    String RECONCILIATIONTAXES = "reconciliationTaxes";
    String CASHFLOWMOVEMENTS = "cashflowMovements";
    String WORKSHIFTS = "workshifts";
    /**
     * userApp and idUserApp, like salesAccount and idSalesAccount further down, name a related
     * object and its id as two separate properties.
     */
    String USERAPP = "userApp";
    String IDUSERAPP = "idUserApp";
    String IDUSERFO = "idUserFO";
    String IDDEVICE = "idDevice";
    String SERIALNUMBER = "serialNumber";
    String DATE = "date";
    String REFERENCEDATE = "referenceDate";
    String RECONCILIATIONTYPE = "reconciliationType";
    String ISFROMFISCALPRINTER = "isFromFiscalPrinter";
    String WORKSHIFTTYPE = "workshiftType";
    String SALESACCOUNT = "salesAccount";
    String IDSALESACCOUNT = "idSalesAccount";

    /**
     * Every amount in this group has an original counterpart in the group below, for example
     * cashAmount pairs with originalCashAmount and deferredReceiptsAmount with
     * originalDeferredReceiptsAmount.
     */
    String CASHAMOUNT = "cashAmount";
    String NOTCASHEDAMOUNT = "notCashedAmount";
    String ELECTRONICAMOUNT = "electronicAmount";
    String CREDITNOTESAMOUNT = "creditNotesAmount";
    String RECEIPTSAMOUNT = "receiptsAmount";
    String RECEIPTSCANCELEDAMOUNT = "receiptsCanceledAmount";
    String INVOICESAMOUNT = "invoicesAmount";
    String TICKETSAMOUNT = "ticketsAmount";
    String DISCOUNTONPAYMENTAMOUNT = "discountOnPaymentAmount";
    String DEFERREDRECEIPTSAMOUNT = "deferredReceiptsAmount";

    String ERECONCILIATIONSTATUS = "eReconciliationStatus";
    String SDISTATUS = "sdiStatus";

    /**
     * Besides the counterparts of the amounts above, this group adds bills, canceled invoices,
     * canceled bills and the deferred invoice amount, which exist only in original form.
     */
    String ORIGINALCASHAMOUNT = "originalCashAmount";
    String ORIGINALNOTCASHEDAMOUNT = "originalNotCashedAmount";
    String ORIGINALELECTRONICAMOUNT = "originalElectronicAmount";
    String ORIGINALINVOICESAMOUNT = "originalInvoicesAmount";
    String ORIGINALRECEIPTSAMOUNT = "originalReceiptsAmount";
    String ORIGINALBILLSAMOUNT = "originalBillsAmount";
    String ORIGINALTICKETSAMOUNT = "originalTicketsAmount";
    String ORIGINALCREDITNOTESAMOUNT = "originalCreditNotesAmount";
    String ORIGINALINVOICESCANCELEDAMOUNT = "originalInvoicesCanceledAmount";
    String ORIGINALRECEIPTSCANCELEDAMOUNT = "originalReceiptsCanceledAmount";
    String ORIGINALBILLSCANCELEDAMOUNT = "originalBillsCanceledAmount";
    String ORIGINALDISCOUNTONPAYMENTAMOUNT = "originalDiscountOnPaymentAmount";
    String ORIGINALDEFERREDRECEIPTSAMOUNT = "originalDeferredReceiptsAmount";
    String ORIGINALDEFERREDINVOICEAMOUNT = "originalDeferredInvoiceAmount";

    /**
     * Each of the five current counts (receipts, invoices, tickets, credit notes, canceled
     * receipts) has an original counterpart; only the original side names canceled invoices, bills
     * and canceled bills.
     */
    String NUMBER = "number";
    String RECEIPTSCOUNT = "receiptsCount";
    String INVOICESCOUNT = "invoicesCount";
    String TICKETSCOUNT = "ticketsCount";
    String CREDITNOTESCOUNT = "creditNotesCount";
    String RECEIPTSCANCELEDCOUNT = "receiptsCanceledCount";
    String ORIGINALRECEIPTSCOUNT = "originalReceiptsCount";
    String ORIGINALINVOICESCOUNT = "originalInvoicesCount";
    String ORIGINALTICKETSCOUNT = "originalTicketsCount";
    String ORIGINALCREDITNOTESCOUNT = "originalCreditNotesCount";
    String ORIGINALRECEIPTSCANCELEDCOUNT = "originalReceiptsCanceledCount";
    String ORIGINALINVOICESCANCELEDCOUNT = "originalInvoicesCanceledCount";
    String ORIGINALBILLSCOUNT = "originalBillsCount";
    String ORIGINALBILLSCANCELEDCOUNT = "originalBillsCanceledCount";

    /**
     * First and last invoice are held as Strings rather than numbers, each again in a current and
     * an original form.
     */
    String FIRSTINVOICE = "firstInvoice";
    String LASTINVOICE = "lastInvoice";
    String ORIGINALFIRSTINVOICE = "originalFirstInvoice";
    String ORIGINALLASTINVOICE = "originalLastInvoice";

    String IDWORKSHIFT = "idWorkshift";

    /**
     * Payments, taxes, cash-flow movements and work shifts are each exchanged as a whole List
     * through a getter and setter pair; no per-item add or remove is declared here.
     */
    List<ReconciliationPayment> getReconciliationPayments();

    /**
     * Returns the receiver typed as Reconciliation, so calls chain, e.g.
     * r.setReconciliationPayments(p).setReconciliationTaxes(t).setNumber(n).
     */
    Reconciliation setReconciliationPayments(List<ReconciliationPayment> reconciliationPayments);

    List<ReconciliationTax> getReconciliationTaxes();

    Reconciliation setReconciliationTaxes(List<ReconciliationTax> reconciliationTaxes);

    List<CashFlowMovement> getCashflowMovements();

    Reconciliation setCashflowMovements(List<CashFlowMovement> cashflowMovements);

    List<WorkShift> getWorkshifts();

    Reconciliation setWorkshifts(List<WorkShift> workshifts);

    User getUserApp();

    Reconciliation setUserApp(User userApp);

    /**
     * The ids use different types: the app user id is a String, the FO user id an Integer and the
     * device id a Long, so they cannot be compared or stored interchangeably.
     */
    String getIdUserApp();

    Reconciliation setIdUserApp(String idUserApp);

    Integer getIdUserFO();

    Reconciliation setIdUserFO(Integer idUserFO);

    Long getIdDevice();

    Reconciliation setIdDevice(Long idDevice);

    String getSerialNumber();

    Reconciliation setSerialNumber(String serialNumber);

    Date getDate();

    Reconciliation setDate(Date date);

    Date getReferenceDate();

    Reconciliation setReferenceDate(Date referenceDate);

    ReconciliationType getReconciliationType();

    Reconciliation setReconciliationType(ReconciliationType reconciliationType);

    /**
     * A boxed Boolean, so a caller that unboxes it directly in a condition throws
     * NullPointerException when the value is null.
     */
    Boolean getIsFromFiscalPrinter();

    Reconciliation setIsFromFiscalPrinter(Boolean isFromFiscalPrinter);

    /**
     * The work-shift type is typed as CashFlowMode under the workshiftType property name.
     */
    CashFlowMode getWorkshiftType();

    Reconciliation setWorkshiftType(CashFlowMode workshiftType);

    SalesAccount getSalesAccount();

    Reconciliation setSalesAccount(SalesAccount salesAccount);

    String getIdSalesAccount();

    /**
     * Takes the sales account id as a String, whereas setSalesAccount takes the SalesAccount
     * object itself.
     */
    Reconciliation setIdSalesAccount(String salesAccount);

    /**
     * Amounts are BigDecimal, so totals keep exact decimal values; as objects they may be null, so
     * code summing them, e.g. cash plus electronic, must check each before calling add.
     */
    BigDecimal getCashAmount();

    Reconciliation setCashAmount(BigDecimal cashAmount);

    BigDecimal getNotCashedAmount();

    Reconciliation setNotCashedAmount(BigDecimal notCashedAmount);

    BigDecimal getElectronicAmount();

    Reconciliation setElectronicAmount(BigDecimal electronicAmount);

    BigDecimal getCreditNotesAmount();

    Reconciliation setCreditNotesAmount(BigDecimal creditNotesAmount);

    BigDecimal getReceiptsAmount();

    Reconciliation setReceiptsAmount(BigDecimal receiptsAmount);

    BigDecimal getReceiptsCanceledAmount();

    Reconciliation setReceiptsCanceledAmount(BigDecimal receiptsCanceledAmount);

    BigDecimal getInvoicesAmount();

    Reconciliation setInvoicesAmount(BigDecimal invoicesAmount);

    BigDecimal getTicketsAmount();

    Reconciliation setTicketsAmount(BigDecimal ticketsAmount);

    BigDecimal getDiscountOnPaymentAmount();

    Reconciliation setDiscountOnPaymentAmount(BigDecimal discountOnPaymentAmount);

    BigDecimal getDeferredReceiptsAmount();

    Reconciliation setDeferredReceiptsAmount(BigDecimal deferredReceiptsAmount);

    /**
     * Two independent statuses are kept: a ReconciliationStatus and an SdiStatus, each with its
     * own name constant above.
     */
    ReconciliationStatus getEReconciliationStatus();

    Reconciliation setEReconciliationStatus(ReconciliationStatus eReconciliationStatus);

    SdiStatus getSdiStatus();

    Reconciliation setSdiStatus(SdiStatus sdiStatus);

    BigDecimal getOriginalCashAmount();

    Reconciliation setOriginalCashAmount(BigDecimal originalCashAmount);

    BigDecimal getOriginalNotCashedAmount();

    Reconciliation setOriginalNotCashedAmount(BigDecimal originalNotCashedAmount);

    BigDecimal getOriginalElectronicAmount();

    Reconciliation setOriginalElectronicAmount(BigDecimal originalElectronicAmount);

    BigDecimal getOriginalCreditNotesAmount();

    Reconciliation setOriginalCreditNotesAmount(BigDecimal originalCreditNotesAmount);

    BigDecimal getOriginalReceiptsAmount();

    Reconciliation setOriginalReceiptsAmount(BigDecimal originalReceiptsAmount);

    BigDecimal getOriginalInvoicesAmount();

    Reconciliation setOriginalInvoicesAmount(BigDecimal originalInvoicesAmount);

    BigDecimal getOriginalBillsAmount();

    Reconciliation setOriginalBillsAmount(BigDecimal originalBillsAmount);

    BigDecimal getOriginalTicketsAmount();

    Reconciliation setOriginalTicketsAmount(BigDecimal originalTicketsAmount);

    BigDecimal getOriginalInvoicesCanceledAmount();

    Reconciliation setOriginalInvoicesCanceledAmount(BigDecimal originalInvoicesCanceledAmount);

    BigDecimal getOriginalReceiptsCanceledAmount();

    Reconciliation setOriginalReceiptsCanceledAmount(BigDecimal originalReceiptsCanceledAmount);

    BigDecimal getOriginalBillsCanceledAmount();

    Reconciliation setOriginalBillsCanceledAmount(BigDecimal originalBillsCanceledAmount);

    BigDecimal getOriginalDiscountOnPaymentAmount();

    Reconciliation setOriginalDiscountOnPaymentAmount(BigDecimal originalDiscountOnPaymentAmount);

    BigDecimal getOriginalDeferredReceiptsAmount();

    Reconciliation setOriginalDeferredReceiptsAmount(BigDecimal originalDeferredReceiptsAmount);

    BigDecimal getOriginalDeferredInvoiceAmount();

    Reconciliation setOriginalDeferredInvoiceAmount(BigDecimal originalDeferredInvoiceAmount);

    /**
     * The reconciliation number is a Long, while the document counts below are Integer.
     */
    Long getNumber();

    Reconciliation setNumber(Long number);

    Integer getReceiptsCount();

    Reconciliation setReceiptsCount(Integer receiptsCount);

    Integer getInvoicesCount();

    Reconciliation setInvoicesCount(Integer invoicesCount);

    Integer getTicketsCount();

    Reconciliation setTicketsCount(Integer ticketsCount);

    Integer getCreditNotesCount();

    Reconciliation setCreditNotesCount(Integer creditNotesCount);

    Integer getReceiptsCanceledCount();

    Reconciliation setReceiptsCanceledCount(Integer receiptsCanceledCount);

    Integer getOriginalReceiptsCount();

    Reconciliation setOriginalReceiptsCount(Integer originalReceiptsCount);

    Integer getOriginalInvoicesCount();

    Reconciliation setOriginalInvoicesCount(Integer originalInvoicesCount);

    Integer getOriginalTicketsCount();

    Reconciliation setOriginalTicketsCount(Integer originalTicketsCount);

    Integer getOriginalCreditNotesCount();

    Reconciliation setOriginalCreditNotesCount(Integer originalCreditNotesCount);

    Integer getOriginalReceiptsCanceledCount();

    Reconciliation setOriginalReceiptsCanceledCount(Integer originalReceiptsCanceledCount);

    Integer getOriginalInvoicesCanceledCount();

    Reconciliation setOriginalInvoicesCanceledCount(Integer originalInvoicesCanceledCount);

    String getFirstInvoice();

    Reconciliation setFirstInvoice(String firstInvoice);

    String getLastInvoice();

    Reconciliation setLastInvoice(String lastInvoice);

    String getOriginalFirstInvoice();

    Reconciliation setOriginalFirstInvoice(String originalFirstInvoice);

    String getOriginalLastInvoice();

    Reconciliation setOriginalLastInvoice(String originalLastInvoice);

    Integer getOriginalBillsCount();

    Reconciliation setOriginalBillsCount(Integer originalBillsCount);

    Integer getOriginalBillsCanceledCount();

    Reconciliation setOriginalBillsCanceledCount(Integer originalBillsCanceledCount);

    String getIdWorkshift();

    Reconciliation setIdWorkshift(String idWorkshift);

    /**
     * Redeclared from BaseEntity; setId returns BaseEntity, so a chain that continues after it
     * needs a cast back to Reconciliation.
     */
    @Override
    String getId();

    @Override
    BaseEntity setId(String id);

    // SynchronizedEntity
    @Override
    Boolean getLive();

    /**
     * The synchronization setters return SynchronizedEntity rather than Reconciliation, so
     * chaining past any of them likewise needs a cast to reach the reconciliation setters.
     */
    @Override
    SynchronizedEntity setLive(Boolean live);

    @Override
    Date getLastUpdate();

    @Override
    SynchronizedEntity setLastUpdate(Date lastUpdate);

    @Override
    Long getClock();

    @Override
    SynchronizedEntity setClock(Long clock);

    @Override
    Long getIdSalesPoint();

    @Override
    SynchronizedEntity setIdSalesPoint(Long idSalesPoint);

}
