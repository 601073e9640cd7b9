/*
 * Carries one daily closure row between the database, Android Parcels and callers. Outside code
 * assigns the public boxed fields directly. The Parcel constructor and writeToParcel move every
 * field, after the superclass's sync state, in one fixed order, and getSnapshotImpl reuses that
 * pair to make a separate copy. normalizeAmounts and normalizeTotals replace unset amounts and
 * counts with zero. getTotalAmount sums two fields, and getBalanceAmount exposes one under another
 * name.
 */
package com.torvifen.cassanova.dal.reconciliation.entity.impl;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;
import java.util.Date;
import com.torvifen.cassanova.dal.reconciliation.entity.DAOReconciliation;
import reconciliation.ReconciliationStatus;
import reconciliation.ReconciliationType;
import sdi.SdiStatus;
import com.torvifen.cassanova.dal.sync.entity.impl.DAOSynchronizedEntityImpl;

/**
 * A row of reconciliation: one daily closure with its totals, each as first computed (original*)
 * and as confirmed.
 */
public class DAOReconciliationImpl extends DAOSynchronizedEntityImpl implements DAOReconciliation {

    /**
     * Every field is boxed, so a value never set is null; the Parcel constructor and writeToParcel
     * handle these fields in this same declaration order, and a new field must be added at the
     * same place in both.
     */
    public BigDecimal cashAmount;
    public BigDecimal creditNotesAmount;
    public Integer creditNotesCount;
    /**
     * date and referenceDate are separate Date fields; nothing here derives one from the other.
     */
    public Date date;
    public BigDecimal deferredReceiptsAmount;
    public BigDecimal discountOnPaymentAmount;
    /**
     * eReconciliationStatus, reconciliationType and sdiStatus are enum values that may be null;
     * neither normalize method fills them.
     */
    public ReconciliationStatus eReconciliationStatus;
    public BigDecimal electronicAmount;
    /**
     * The invoice bounds, confirmed and original, are kept as Strings, and neither normalize
     * method touches them, so they may stay null.
     */
    public String firstInvoice;
    public String id;
    public Long idDevice;
    public String idSalesAccount;
    public String idUserApp;
    /**
     * idUserFO is the only Integer field that normalizeTotals leaves alone, so it may still be
     * null after normalization.
     */
    public Integer idUserFO;
    public String idWorkshift;
    public BigDecimal invoicesAmount;
    public Integer invoicesCount;
    public String lastInvoice;
    public BigDecimal notCashedAmount;
    /**
     * number is a boxed Long and, like idDevice, is not defaulted by either normalize method.
     */
    public Long number;
    /**
     * The bill amounts and counts, and below them the canceled-invoice ones, exist only in
     * original form; no confirmed bills or canceled-invoices field is declared.
     */
    public BigDecimal originalBillsAmount;
    public BigDecimal originalBillsCanceledAmount;
    public Integer originalBillsCanceledCount;
    public Integer originalBillsCount;
    public BigDecimal originalCashAmount;
    public BigDecimal originalCreditNotesAmount;
    public Integer originalCreditNotesCount;
    public BigDecimal originalDeferredReceiptsAmount;
    public BigDecimal originalDiscountOnPaymentAmount;
    public BigDecimal originalElectronicAmount;
    public String originalFirstInvoice;
    public BigDecimal originalInvoicesAmount;
    public BigDecimal originalInvoicesCanceledAmount;
    public Integer originalInvoicesCanceledCount;
    public Integer originalInvoicesCount;
    public String originalLastInvoice;
    public BigDecimal originalNotCashedAmount;
    public BigDecimal originalReceiptsAmount;
    public BigDecimal originalReceiptsCanceledAmount;
    public Integer originalReceiptsCanceledCount;
    public Integer originalReceiptsCount;
    public BigDecimal originalTicketsAmount;
    public Integer originalTicketsCount;
    public BigDecimal receiptsAmount;
    public BigDecimal receiptsCanceledAmount;
    public Integer receiptsCanceledCount;
    public Integer receiptsCount;
    public ReconciliationType reconciliationType;
    public Date referenceDate;
    public SdiStatus sdiStatus;
    public String serialNumber;
    public BigDecimal ticketsAmount;
    public Integer ticketsCount;
    /**
     * These two also sit last in the parcel order; invoicesFromReceiptsAmount is the value
     * getBalanceAmount returns.
     */
    public BigDecimal originalInvoicesFromReceiptsAmount;
    public BigDecimal invoicesFromReceiptsAmount;

    /**
     * Used by outside code that then fills the fields directly; every field starts null.
     */
    public DAOReconciliationImpl() {
    }

    /**
     * Sets only the sync state; the closure fields stay null until they are assigned or
     * normalized.
     */
    public DAOReconciliationImpl(Long clock, java.util.Date lastUpdate, Boolean live) {
        super(clock, lastUpdate, live);
    }

    /**
     * Rebuilds a closure from a Parcel written by writeToParcel. Each readValue must match one
     * writeValue at the same position, so reordering, adding or dropping a field on only one side
     * shifts every later value and makes the casts throw ClassCastException or put data in the
     * wrong field.
     */
    public DAOReconciliationImpl(Parcel in) {
        // The superclass reads its sync state first, which matches super.writeToParcel being
        // called first on the writing side.
        super(in);
        // Each cast relies on the value at this position; a null written by writeValue reads back
        // as null, so unset fields stay unset.
        this.cashAmount = (BigDecimal) in.readValue(BigDecimal.class.getClassLoader());
        this.creditNotesAmount = (BigDecimal) in.readValue(BigDecimal.class.getClassLoader());
        this.creditNotesCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.date = (Date) in.readValue(Date.class.getClassLoader());
        this.deferredReceiptsAmount = (BigDecimal) in.readValue(BigDecimal.class.getClassLoader());
        this.discountOnPaymentAmount = (BigDecimal) in.readValue(BigDecimal.class.getClassLoader());
        this.eReconciliationStatus = (ReconciliationStatus) in.readValue(ReconciliationStatus.class.getClassLoader());
        this.electronicAmount = (BigDecimal) in.readValue(BigDecimal.class.getClassLoader());
        this.firstInvoice = (String) in.readValue(String.class.getClassLoader());
        this.id = (String) in.readValue(String.class.getClassLoader());
        // Long and Integer values go back into boxed fields, so a written null stays null instead
        // of becoming 0.
        this.idDevice = (Long) in.readValue(Long.class.getClassLoader());
        this.idSalesAccount = (String) in.readValue(String.class.getClassLoader());
        this.idUserApp = (String) in.readValue(String.class.getClassLoader());
        this.idUserFO = (Integer) in.readValue(Integer.class.getClassLoader());
        this.idWorkshift = (String) in.readValue(String.class.getClassLoader());
        this.invoicesAmount = (BigDecimal) in.readValue(BigDecimal.class.getClassLoader());
        this.invoicesCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.lastInvoice = (String) in.readValue(String.class.getClassLoader());
        this.notCashedAmount = (BigDecimal) in.readValue(BigDecimal.class.getClassLoader());
        this.number = (Long) in.readValue(Long.class.getClassLoader());
        this.originalBillsAmount = (BigDecimal) in.readValue(BigDecimal.class.getClassLoader());
        this.originalBillsCanceledAmount = (BigDecimal) in.readValue(BigDecimal.class.getClassLoader());
        this.originalBillsCanceledCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.originalBillsCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.originalCashAmount = (BigDecimal) in.readValue(BigDecimal.class.getClassLoader());
        this.originalCreditNotesAmount = (BigDecimal) in.readValue(BigDecimal.class.getClassLoader());
        this.originalCreditNotesCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.originalDeferredReceiptsAmount = (BigDecimal) in.readValue(BigDecimal.class.getClassLoader());
        this.originalDiscountOnPaymentAmount = (BigDecimal) in.readValue(BigDecimal.class.getClassLoader());
        this.originalElectronicAmount = (BigDecimal) in.readValue(BigDecimal.class.getClassLoader());
        this.originalFirstInvoice = (String) in.readValue(String.class.getClassLoader());
        this.originalInvoicesAmount = (BigDecimal) in.readValue(BigDecimal.class.getClassLoader());
        this.originalInvoicesCanceledAmount = (BigDecimal) in.readValue(BigDecimal.class.getClassLoader());
        this.originalInvoicesCanceledCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.originalInvoicesCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.originalLastInvoice = (String) in.readValue(String.class.getClassLoader());
        this.originalNotCashedAmount = (BigDecimal) in.readValue(BigDecimal.class.getClassLoader());
        this.originalReceiptsAmount = (BigDecimal) in.readValue(BigDecimal.class.getClassLoader());
        this.originalReceiptsCanceledAmount = (BigDecimal) in.readValue(BigDecimal.class.getClassLoader());
        this.originalReceiptsCanceledCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.originalReceiptsCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.originalTicketsAmount = (BigDecimal) in.readValue(BigDecimal.class.getClassLoader());
        this.originalTicketsCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.receiptsAmount = (BigDecimal) in.readValue(BigDecimal.class.getClassLoader());
        this.receiptsCanceledAmount = (BigDecimal) in.readValue(BigDecimal.class.getClassLoader());
        this.receiptsCanceledCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.receiptsCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.reconciliationType = (ReconciliationType) in.readValue(ReconciliationType.class.getClassLoader());
        this.referenceDate = (Date) in.readValue(Date.class.getClassLoader());
        this.sdiStatus = (SdiStatus) in.readValue(SdiStatus.class.getClassLoader());
        this.serialNumber = (String) in.readValue(String.class.getClassLoader());
        this.ticketsAmount = (BigDecimal) in.readValue(BigDecimal.class.getClassLoader());
        this.ticketsCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.originalInvoicesFromReceiptsAmount = (BigDecimal) in.readValue(BigDecimal.class.getClassLoader());
        // The last value read; it pairs with the last writeValue in writeToParcel.
        this.invoicesFromReceiptsAmount = (BigDecimal) in.readValue(BigDecimal.class.getClassLoader());
    }

    /**
     * Writes the superclass state, then every field in declaration order; flags go only to the
     * superclass, and the fields are written the same way whatever flags holds.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeValue tags each value with its type, so nulls and mixed types fit in one stream and
        // the reader needs no separate presence flags.
        dest.writeValue(cashAmount);
        dest.writeValue(creditNotesAmount);
        dest.writeValue(creditNotesCount);
        dest.writeValue(date);
        dest.writeValue(deferredReceiptsAmount);
        dest.writeValue(discountOnPaymentAmount);
        dest.writeValue(eReconciliationStatus);
        dest.writeValue(electronicAmount);
        dest.writeValue(firstInvoice);
        dest.writeValue(id);
        dest.writeValue(idDevice);
        dest.writeValue(idSalesAccount);
        dest.writeValue(idUserApp);
        dest.writeValue(idUserFO);
        dest.writeValue(idWorkshift);
        dest.writeValue(invoicesAmount);
        dest.writeValue(invoicesCount);
        dest.writeValue(lastInvoice);
        dest.writeValue(notCashedAmount);
        dest.writeValue(number);
        dest.writeValue(originalBillsAmount);
        dest.writeValue(originalBillsCanceledAmount);
        dest.writeValue(originalBillsCanceledCount);
        dest.writeValue(originalBillsCount);
        dest.writeValue(originalCashAmount);
        dest.writeValue(originalCreditNotesAmount);
        dest.writeValue(originalCreditNotesCount);
        dest.writeValue(originalDeferredReceiptsAmount);
        dest.writeValue(originalDiscountOnPaymentAmount);
        dest.writeValue(originalElectronicAmount);
        dest.writeValue(originalFirstInvoice);
        dest.writeValue(originalInvoicesAmount);
        dest.writeValue(originalInvoicesCanceledAmount);
        dest.writeValue(originalInvoicesCanceledCount);
        dest.writeValue(originalInvoicesCount);
        dest.writeValue(originalLastInvoice);
        dest.writeValue(originalNotCashedAmount);
        dest.writeValue(originalReceiptsAmount);
        dest.writeValue(originalReceiptsCanceledAmount);
        dest.writeValue(originalReceiptsCanceledCount);
        dest.writeValue(originalReceiptsCount);
        dest.writeValue(originalTicketsAmount);
        dest.writeValue(originalTicketsCount);
        dest.writeValue(receiptsAmount);
        dest.writeValue(receiptsCanceledAmount);
        dest.writeValue(receiptsCanceledCount);
        dest.writeValue(receiptsCount);
        dest.writeValue(reconciliationType);
        dest.writeValue(referenceDate);
        dest.writeValue(sdiStatus);
        dest.writeValue(serialNumber);
        dest.writeValue(ticketsAmount);
        dest.writeValue(ticketsCount);
        dest.writeValue(originalInvoicesFromReceiptsAmount);
        // Must stay the last write, matching the last read in the Parcel constructor.
        dest.writeValue(invoicesFromReceiptsAmount);
    }

    /**
     * Reports no special contents, such as file descriptors, in the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this field by its name to rebuild the object; it is typed on the
     * DAOReconciliation interface, so callers unparcel to the interface, while each object built
     * here is a DAOReconciliationImpl.
     */
    public static final Parcelable.Creator<DAOReconciliation> CREATOR = new Parcelable.Creator<DAOReconciliation>() {
        @Override
        public DAOReconciliation createFromParcel(Parcel in) {
            // Delegates to the Parcel constructor, so the parcel must have been written by this
            // class's writeToParcel.
            return new DAOReconciliationImpl(in);
        }

        @Override
        public DAOReconciliation[] newArray(int size) {
            // Returns an array of nulls of the requested size for the caller to fill.
            return new DAOReconciliation[size];
        }
    };

    /**
     * The getters return fields as stored, with no defaulting; until normalizeAmounts or
     * normalizeTotals runs, any of them may return null.
     */
    @Override
    public BigDecimal getCashAmount() {
        return cashAmount;
    }

    @Override
    public BigDecimal getCreditNotesAmount() {
        return creditNotesAmount;
    }

    /**
     * Counts are Integer; after normalizeTotals they are never null, but before that a caller that
     * unboxes one must check it first.
     */
    @Override
    public Integer getCreditNotesCount() {
        return creditNotesCount;
    }

    @Override
    public Date getDate() {
        return date;
    }

    @Override
    public BigDecimal getDeferredReceiptsAmount() {
        return deferredReceiptsAmount;
    }

    @Override
    public BigDecimal getDiscountOnPaymentAmount() {
        return discountOnPaymentAmount;
    }

    @Override
    public ReconciliationStatus getEReconciliationStatus() {
        return eReconciliationStatus;
    }

    @Override
    public BigDecimal getElectronicAmount() {
        return electronicAmount;
    }

    @Override
    public String getFirstInvoice() {
        return firstInvoice;
    }

    /**
     * id is neither defaulted nor generated here; it is whatever outside code assigned or the
     * parcel held.
     */
    @Override
    public String getId() {
        return id;
    }

    @Override
    public Long getIdDevice() {
        return idDevice;
    }

    @Override
    public String getIdSalesAccount() {
        return idSalesAccount;
    }

    @Override
    public String getIdUserApp() {
        return idUserApp;
    }

    @Override
    public Integer getIdUserFO() {
        return idUserFO;
    }

    @Override
    public String getIdWorkshift() {
        return idWorkshift;
    }

    @Override
    public BigDecimal getInvoicesAmount() {
        return invoicesAmount;
    }

    @Override
    public Integer getInvoicesCount() {
        return invoicesCount;
    }

    @Override
    public String getLastInvoice() {
        return lastInvoice;
    }

    @Override
    public BigDecimal getNotCashedAmount() {
        return notCashedAmount;
    }

    @Override
    public Long getNumber() {
        return number;
    }

    @Override
    public BigDecimal getOriginalBillsAmount() {
        return originalBillsAmount;
    }

    @Override
    public BigDecimal getOriginalBillsCanceledAmount() {
        return originalBillsCanceledAmount;
    }

    @Override
    public Integer getOriginalBillsCanceledCount() {
        return originalBillsCanceledCount;
    }

    @Override
    public Integer getOriginalBillsCount() {
        return originalBillsCount;
    }

    @Override
    public BigDecimal getOriginalCashAmount() {
        return originalCashAmount;
    }

    @Override
    public BigDecimal getOriginalCreditNotesAmount() {
        return originalCreditNotesAmount;
    }

    @Override
    public Integer getOriginalCreditNotesCount() {
        return originalCreditNotesCount;
    }

    @Override
    public BigDecimal getOriginalDeferredReceiptsAmount() {
        return originalDeferredReceiptsAmount;
    }

    @Override
    public BigDecimal getOriginalDiscountOnPaymentAmount() {
        return originalDiscountOnPaymentAmount;
    }

    @Override
    public BigDecimal getOriginalElectronicAmount() {
        return originalElectronicAmount;
    }

    @Override
    public String getOriginalFirstInvoice() {
        return originalFirstInvoice;
    }

    @Override
    public BigDecimal getOriginalInvoicesAmount() {
        return originalInvoicesAmount;
    }

    @Override
    public BigDecimal getOriginalInvoicesCanceledAmount() {
        return originalInvoicesCanceledAmount;
    }

    @Override
    public Integer getOriginalInvoicesCanceledCount() {
        return originalInvoicesCanceledCount;
    }

    @Override
    public Integer getOriginalInvoicesCount() {
        return originalInvoicesCount;
    }

    @Override
    public String getOriginalLastInvoice() {
        return originalLastInvoice;
    }

    @Override
    public BigDecimal getOriginalNotCashedAmount() {
        return originalNotCashedAmount;
    }

    @Override
    public BigDecimal getOriginalReceiptsAmount() {
        return originalReceiptsAmount;
    }

    @Override
    public BigDecimal getOriginalReceiptsCanceledAmount() {
        return originalReceiptsCanceledAmount;
    }

    @Override
    public Integer getOriginalReceiptsCanceledCount() {
        return originalReceiptsCanceledCount;
    }

    @Override
    public Integer getOriginalReceiptsCount() {
        return originalReceiptsCount;
    }

    @Override
    public BigDecimal getOriginalTicketsAmount() {
        return originalTicketsAmount;
    }

    @Override
    public Integer getOriginalTicketsCount() {
        return originalTicketsCount;
    }

    /**
     * getTotalAmount reads this field and invoicesAmount directly rather than through the getters.
     */
    @Override
    public BigDecimal getReceiptsAmount() {
        return receiptsAmount;
    }

    @Override
    public BigDecimal getReceiptsCanceledAmount() {
        return receiptsCanceledAmount;
    }

    @Override
    public Integer getReceiptsCanceledCount() {
        return receiptsCanceledCount;
    }

    @Override
    public Integer getReceiptsCount() {
        return receiptsCount;
    }

    @Override
    public ReconciliationType getReconciliationType() {
        return reconciliationType;
    }

    @Override
    public Date getReferenceDate() {
        return referenceDate;
    }

    @Override
    public SdiStatus getSdiStatus() {
        return sdiStatus;
    }

    @Override
    public String getSerialNumber() {
        return serialNumber;
    }

    @Override
    public BigDecimal getTicketsAmount() {
        return ticketsAmount;
    }

    @Override
    public Integer getTicketsCount() {
        return ticketsCount;
    }

    @Override
    public BigDecimal getOriginalInvoicesFromReceiptsAmount() {
        return originalInvoicesFromReceiptsAmount;
    }

    /**
     * The balance is the amount of the invoices made from receipts: the store writes it to the
     * invoicesFromReceiptsAmount column and the retriever reads that column back into this field.
     */
    @Override
    public BigDecimal getBalanceAmount() {
        // Null until normalizeAmounts runs or the field is set;
        // originalInvoicesFromReceiptsAmount, its first-computed twin, is not part of the balance.
        return invoicesFromReceiptsAmount;
    }

    /**
     * Receipts plus direct invoices; a missing amount counts as zero.
     */
    @Override
    public BigDecimal getTotalAmount() {
        // Starts from receipts or zero, so total is never null: receipts 12.5 with invoices null
        // gives 12.5, and both null give 0.
        BigDecimal total = receiptsAmount != null ? receiptsAmount : BigDecimal.ZERO;
        // Canceled receipts, credit notes and tickets are not subtracted; BigDecimal.add keeps the
        // larger scale, so 12.5 plus 3.00 gives 15.50.
        return invoicesAmount != null ? total.add(invoicesAmount) : total;
    }

    /**
     * Returns this same object, not a copy, so changes made through it show in the original;
     * getSnapshotImpl gives a separate object.
     */
    @Override
    public DAOReconciliationImpl getImpl() {
        return this;
    }

    /**
     * A copy of the current values, made through the parcel form.
     */
    @Override
    public DAOReconciliationImpl getSnapshotImpl() {
        // Takes a Parcel from Android's pool; it has to go back through recycle, which the finally
        // block does even if writing or reading throws.
        Parcel parcel = Parcel.obtain();
        try {
            // Writes the superclass state and all fields, which leaves the data position at the
            // end.
            writeToParcel(parcel, 0);
            // Rewinds to the start; without this the constructor would begin reading after the
            // last written value instead of at the first.
            parcel.setDataPosition(0);
            // The new object holds values read out of the parcel, not the parcel itself, so
            // recycling afterwards leaves the snapshot intact, and later assignments to this
            // object's fields do not change it.
            return new DAOReconciliationImpl(parcel);
        } finally {
            parcel.recycle();
        }
    }

    /**
     * A closure's amounts are stored in NOT NULL columns: an amount that was never set counts as zero.
     */
    @Override
    public void normalizeAmounts() {
        // Covers every BigDecimal field of the class, so a new amount field has to be added here
        // or it can stay null. Non-null values are left as they are, so a second call changes
        // nothing; a zero set here has scale 0.
        if (cashAmount == null) cashAmount = BigDecimal.ZERO;
        if (creditNotesAmount == null) creditNotesAmount = BigDecimal.ZERO;
        if (deferredReceiptsAmount == null) deferredReceiptsAmount = BigDecimal.ZERO;
        if (discountOnPaymentAmount == null) discountOnPaymentAmount = BigDecimal.ZERO;
        if (electronicAmount == null) electronicAmount = BigDecimal.ZERO;
        if (invoicesAmount == null) invoicesAmount = BigDecimal.ZERO;
        if (notCashedAmount == null) notCashedAmount = BigDecimal.ZERO;
        if (originalBillsAmount == null) originalBillsAmount = BigDecimal.ZERO;
        if (originalBillsCanceledAmount == null) originalBillsCanceledAmount = BigDecimal.ZERO;
        if (originalCashAmount == null) originalCashAmount = BigDecimal.ZERO;
        if (originalCreditNotesAmount == null) originalCreditNotesAmount = BigDecimal.ZERO;
        if (originalDeferredReceiptsAmount == null) originalDeferredReceiptsAmount = BigDecimal.ZERO;
        if (originalDiscountOnPaymentAmount == null) originalDiscountOnPaymentAmount = BigDecimal.ZERO;
        if (originalElectronicAmount == null) originalElectronicAmount = BigDecimal.ZERO;
        if (originalInvoicesAmount == null) originalInvoicesAmount = BigDecimal.ZERO;
        if (originalInvoicesCanceledAmount == null) originalInvoicesCanceledAmount = BigDecimal.ZERO;
        if (originalNotCashedAmount == null) originalNotCashedAmount = BigDecimal.ZERO;
        if (originalReceiptsAmount == null) originalReceiptsAmount = BigDecimal.ZERO;
        if (originalReceiptsCanceledAmount == null) originalReceiptsCanceledAmount = BigDecimal.ZERO;
        if (originalTicketsAmount == null) originalTicketsAmount = BigDecimal.ZERO;
        if (receiptsAmount == null) receiptsAmount = BigDecimal.ZERO;
        if (receiptsCanceledAmount == null) receiptsCanceledAmount = BigDecimal.ZERO;
        if (ticketsAmount == null) ticketsAmount = BigDecimal.ZERO;
        if (originalInvoicesFromReceiptsAmount == null) originalInvoicesFromReceiptsAmount = BigDecimal.ZERO;
        if (invoicesFromReceiptsAmount == null) invoicesFromReceiptsAmount = BigDecimal.ZERO;
    }

    /**
     * A closure's counts are stored in NOT NULL columns: a count that was never set counts as zero.
     */
    @Override
    public void normalizeTotals() {
        // Covers every Integer count field but not idUserFO; like normalizeAmounts it only
        // replaces nulls, so it can be called any number of times.
        if (creditNotesCount == null) creditNotesCount = 0;
        if (invoicesCount == null) invoicesCount = 0;
        if (originalBillsCanceledCount == null) originalBillsCanceledCount = 0;
        if (originalBillsCount == null) originalBillsCount = 0;
        if (originalCreditNotesCount == null) originalCreditNotesCount = 0;
        if (originalInvoicesCanceledCount == null) originalInvoicesCanceledCount = 0;
        if (originalInvoicesCount == null) originalInvoicesCount = 0;
        if (originalReceiptsCanceledCount == null) originalReceiptsCanceledCount = 0;
        if (originalReceiptsCount == null) originalReceiptsCount = 0;
        if (originalTicketsCount == null) originalTicketsCount = 0;
        if (receiptsCanceledCount == null) receiptsCanceledCount = 0;
        if (receiptsCount == null) receiptsCount = 0;
        if (ticketsCount == null) ticketsCount = 0;
    }

}
