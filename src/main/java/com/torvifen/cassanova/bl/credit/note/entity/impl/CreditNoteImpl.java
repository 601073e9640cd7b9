/*
 * Keeps every credit-note value in a plain field, with most of them tied to JSON keys by matching
 * annotations on the getter and setter. Eighteen of those fields also travel through an Android
 * Parcel: writeToParcel writes them in one fixed order, and the Parcel constructor, called through
 * CREATOR, reads them back in the same order. The printer and the document numbering are in-memory
 * references only, with no annotation and no slot in the parcel. Each setter changes one field and
 * returns the instance.
 */
package com.torvifen.cassanova.bl.credit.note.entity.impl;

import com.torvifen.cassanova.bl.documents.entity.DocumentNumbering;

import android.os.Parcel;
import android.os.Parcelable;
import com.torvifen.cassanova.bl.printer.entity.Printer;
import com.torvifen.cassanova.bl.credit.note.entity.CreditNote;
import com.torvifen.cassanova.bl.sync.entity.BaseEntity;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import org.daltelin.framework.serialization.DateType;
import org.daltelin.framework.serialization.JSONElement;

/**
 * Implementation of CreditNote mapped to JSON through the getter and setter annotations.
 */
public class CreditNoteImpl implements CreditNote {

    /**
     * Android finds a Parcelable's creator through this public static field named CREATOR, so its
     * name and modifiers must stay as they are. It is typed on the interface, but it always builds
     * a CreditNoteImpl.
     */
    public static final Parcelable.Creator<CreditNote> CREATOR = new Parcelable.Creator<CreditNote>() {

        public CreditNote createFromParcel(Parcel in) {
            // Passes the parcel to the Parcel constructor, which expects the values in exactly the
            // order writeToParcel wrote them.
            return new CreditNoteImpl(in);
        }

        public CreditNote[] newArray(int size) {
            // Returns an array of the requested size with every slot null, as the Creator contract
            // asks.
            return (new CreditNote[size]);
        }

    };

    /**
     * Every field is a reference type with no initializer, so each starts null. Parcel.writeValue
     * and readValue carry a null value through a parcel unchanged.
     */
    private String mId;

    private String mIdBill;

    private String mIdPrinter;

    private Long mReceiptNumber;

    private Long mReceiptZNumber;

    private String mIdDocumentNumbering;

    private Long mRefundNumber;

    /**
     * Boolean, not boolean, so null, true and false are all possible. Unboxing a null in a
     * condition throws NullPointerException, and the same holds for mLive.
     */
    private Boolean mSplitPayment;

    private String mExtraDataDocumentId;

    /**
     * Date is mutable and the setter stores it as given, so a caller who changes the Date after
     * calling the setter changes this note too.
     */
    private Date mExtraDataDate;

    private String mExtraDataNature;

    private String mExtraDataCCC;

    private String mExtraDataCUP;

    private String mExtraDataCIG;

    /**
     * These four fields back the SynchronizedEntity accessors and fill the last four parcel slots.
     */
    private Boolean mLive;

    private Date mLastUpdate;

    private Long mClock;

    private Long mIdSalesPoint;

    /** Filled by CreditNoteService from idPrinter; not part of the JSON or the parcel. */
    private Printer mPrinter;

    public CreditNoteImpl() {

    }

    @JSONElement(name = "id", type = String.class)
    public String getId() {
        return mId;
    }

    /**
     * Returns CreditNote, the narrower type the interface declares for setId, so chaining after
     * setId keeps access to all the credit-note setters.
     */
    @JSONElement(name = "id", type = String.class)
    public CreditNote setId(String id) {
        mId = id;
        return this;
    }

    @JSONElement(name = "idBill", type = String.class)
    public String getIdBill() {
        return mIdBill;
    }

    @JSONElement(name = "idBill", type = String.class)
    public CreditNote setIdBill(String idBill) {
        mIdBill = idBill;
        return this;
    }

    @JSONElement(name = "idPrinter", type = String.class)
    public String getIdPrinter() {
        return mIdPrinter;
    }

    @JSONElement(name = "idPrinter", type = String.class)
    public CreditNote setIdPrinter(String idPrinter) {
        mIdPrinter = idPrinter;
        return this;
    }

    /**
     * Independent of mIdPrinter: setPrinter does not change the id and setIdPrinter does not
     * change the printer, so the two can disagree until a caller sets both.
     */
    public Printer getPrinter() {
        return mPrinter;
    }

    public CreditNote setPrinter(Printer printer) {
        mPrinter = printer;
        return this;
    }

    @JSONElement(name = "receiptNumber", type = Long.class)
    public Long getReceiptNumber() {
        return mReceiptNumber;
    }

    @JSONElement(name = "receiptNumber", type = Long.class)
    public CreditNote setReceiptNumber(Long receiptNumber) {
        mReceiptNumber = receiptNumber;
        return this;
    }

    @JSONElement(name = "receiptZNumber", type = Long.class)
    public Long getReceiptZNumber() {
        return mReceiptZNumber;
    }

    @JSONElement(name = "receiptZNumber", type = Long.class)
    public CreditNote setReceiptZNumber(Long receiptZNumber) {
        mReceiptZNumber = receiptZNumber;
        return this;
    }

    @JSONElement(name = "idDocumentNumbering", type = String.class)
    public String getIdDocumentNumbering() {
        return mIdDocumentNumbering;
    }

    @JSONElement(name = "idDocumentNumbering", type = String.class)
    public CreditNote setIdDocumentNumbering(String idDocumentNumbering) {
        mIdDocumentNumbering = idDocumentNumbering;
        return this;
    }

    @JSONElement(name = "refundNumber", type = Long.class)
    public Long getRefundNumber() {
        return mRefundNumber;
    }

    @JSONElement(name = "refundNumber", type = Long.class)
    public CreditNote setRefundNumber(Long refundNumber) {
        mRefundNumber = refundNumber;
        return this;
    }

    @JSONElement(name = "splitPayment", type = Boolean.class)
    public Boolean getSplitPayment() {
        return mSplitPayment;
    }

    @JSONElement(name = "splitPayment", type = Boolean.class)
    public CreditNote setSplitPayment(Boolean splitPayment) {
        mSplitPayment = splitPayment;
        return this;
    }

    @JSONElement(name = "extraDataDocumentId", type = String.class)
    public String getExtraDataDocumentId() {
        return mExtraDataDocumentId;
    }

    @JSONElement(name = "extraDataDocumentId", type = String.class)
    public CreditNote setExtraDataDocumentId(String extraDataDocumentId) {
        mExtraDataDocumentId = extraDataDocumentId;
        return this;
    }

    @JSONElement(dateType = DateType.TIMESTAMP, name = "extraDataDate", type = Date.class)
    public Date getExtraDataDate() {
        return mExtraDataDate;
    }

    @JSONElement(dateType = DateType.TIMESTAMP, name = "extraDataDate", type = Date.class)
    public CreditNote setExtraDataDate(Date extraDataDate) {
        mExtraDataDate = extraDataDate;
        return this;
    }

    @JSONElement(name = "extraDataNature", type = String.class)
    public String getExtraDataNature() {
        return mExtraDataNature;
    }

    @JSONElement(name = "extraDataNature", type = String.class)
    public CreditNote setExtraDataNature(String extraDataNature) {
        mExtraDataNature = extraDataNature;
        return this;
    }

    @JSONElement(name = "extraDataCCC", type = String.class)
    public String getExtraDataCCC() {
        return mExtraDataCCC;
    }

    @JSONElement(name = "extraDataCCC", type = String.class)
    public CreditNote setExtraDataCCC(String extraDataCCC) {
        mExtraDataCCC = extraDataCCC;
        return this;
    }

    @JSONElement(name = "extraDataCUP", type = String.class)
    public String getExtraDataCUP() {
        return mExtraDataCUP;
    }

    @JSONElement(name = "extraDataCUP", type = String.class)
    public CreditNote setExtraDataCUP(String extraDataCUP) {
        mExtraDataCUP = extraDataCUP;
        return this;
    }

    @JSONElement(name = "extraDataCIG", type = String.class)
    public String getExtraDataCIG() {
        return mExtraDataCIG;
    }

    @JSONElement(name = "extraDataCIG", type = String.class)
    public CreditNote setExtraDataCIG(String extraDataCIG) {
        mExtraDataCIG = extraDataCIG;
        return this;
    }

    @JSONElement(name = "live", type = Boolean.class)
    public Boolean getLive() {
        return mLive;
    }

    /**
     * Returns SynchronizedEntity, so chaining after setLive, setLastUpdate, setClock or
     * setIdSalesPoint reaches only SynchronizedEntity methods unless the result is cast.
     */
    @JSONElement(name = "live", type = Boolean.class)
    public SynchronizedEntity setLive(Boolean live) {
        mLive = live;
        return this;
    }

    @JSONElement(dateType = DateType.TIMESTAMP, name = "lastUpdate", type = Date.class)
    public Date getLastUpdate() {
        return mLastUpdate;
    }

    @JSONElement(dateType = DateType.TIMESTAMP, name = "lastUpdate", type = Date.class)
    public SynchronizedEntity setLastUpdate(Date lastUpdate) {
        mLastUpdate = lastUpdate;
        return this;
    }

    @JSONElement(name = "clock", type = Long.class)
    public Long getClock() {
        return mClock;
    }

    @JSONElement(name = "clock", type = Long.class)
    public SynchronizedEntity setClock(Long clock) {
        mClock = clock;
        return this;
    }

    @JSONElement(name = "idSalesPoint", type = Long.class)
    public Long getIdSalesPoint() {
        return mIdSalesPoint;
    }

    @JSONElement(name = "idSalesPoint", type = Long.class)
    public SynchronizedEntity setIdSalesPoint(Long idSalesPoint) {
        mIdSalesPoint = idSalesPoint;
        return this;
    }

    /**
     * Zero means the parcel holds no file descriptors, and none of the eighteen values written is
     * one.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Writes eighteen values by position with no field names, so this list and the reads in the
     * Parcel constructor must match one to one. For example, swapping mIdBill and mIdPrinter here
     * alone would not fail, because both are Strings, but it would silently exchange the two ids.
     * Swapping mReceiptNumber with mIdDocumentNumbering would instead make the reader cast a
     * String to Long and throw ClassCastException.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(mId);
        parcel.writeValue(mIdBill);
        parcel.writeValue(mIdPrinter);
        parcel.writeValue(mReceiptNumber);
        parcel.writeValue(mReceiptZNumber);
        parcel.writeValue(mIdDocumentNumbering);
        parcel.writeValue(mRefundNumber);
        parcel.writeValue(mSplitPayment);
        parcel.writeValue(mExtraDataDocumentId);
        // Date has no dedicated Parcel type, so writeValue stores it through Java serialization,
        // as it does mLastUpdate.
        parcel.writeValue(mExtraDataDate);
        parcel.writeValue(mExtraDataNature);
        parcel.writeValue(mExtraDataCCC);
        parcel.writeValue(mExtraDataCUP);
        parcel.writeValue(mExtraDataCIG);
        parcel.writeValue(mLive);
        parcel.writeValue(mLastUpdate);
        parcel.writeValue(mClock);
        parcel.writeValue(mIdSalesPoint);
    }

    @SuppressWarnings("unchecked")
    public CreditNoteImpl(Parcel in) {
        // readValue resolves any class it has to rebuild through this loader, which is the one
        // that loaded CreditNoteImpl itself.
        ClassLoader loader = CreditNoteImpl.class.getClassLoader();
        // Each read takes the next value in the order writeToParcel wrote them and casts it to the
        // field's type. A value of another type in that slot throws ClassCastException.
        mId = (String) in.readValue(loader);
        mIdBill = (String) in.readValue(loader);
        mIdPrinter = (String) in.readValue(loader);
        mReceiptNumber = (Long) in.readValue(loader);
        mReceiptZNumber = (Long) in.readValue(loader);
        mIdDocumentNumbering = (String) in.readValue(loader);
        mRefundNumber = (Long) in.readValue(loader);
        mSplitPayment = (Boolean) in.readValue(loader);
        mExtraDataDocumentId = (String) in.readValue(loader);
        mExtraDataDate = (Date) in.readValue(loader);
        mExtraDataNature = (String) in.readValue(loader);
        mExtraDataCCC = (String) in.readValue(loader);
        mExtraDataCUP = (String) in.readValue(loader);
        mExtraDataCIG = (String) in.readValue(loader);
        mLive = (Boolean) in.readValue(loader);
        mLastUpdate = (Date) in.readValue(loader);
        mClock = (Long) in.readValue(loader);
        mIdSalesPoint = (Long) in.readValue(loader);
    }

    /**
     * Has no initializer, so it starts null like the fields declared above. A note rebuilt from a
     * parcel has it null, while idDocumentNumbering is kept, and setting one never updates the
     * other.
     */
    private DocumentNumbering documentNumbering;


    public DocumentNumbering getDocumentNumbering() {
        return documentNumbering;
    }


    /**
     * Returns CreditNoteImpl, a subtype of the CreditNote the interface asks for, so a caller
     * holding the implementation keeps the concrete type while chaining.
     */
    public CreditNoteImpl setDocumentNumbering(DocumentNumbering documentNumbering) {
        this.documentNumbering = documentNumbering;
        return this;
    }
}
