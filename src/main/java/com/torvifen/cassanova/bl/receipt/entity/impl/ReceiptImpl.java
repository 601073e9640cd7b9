/*
 * Holds one receipt and moves it two ways. The JSON serializer uses the getter and setter pairs
 * that share a JSONElement name. The Parcel path writes twelve fields in writeToParcel and reads
 * them back in the Parcel constructor, in one fixed order. The linked values declared after that
 * constructor (deferredInvoices, printer, the receipt URL and the bill) carry no JSONElement
 * annotation and are not written to the Parcel, so a receipt rebuilt from a Parcel has them null.
 * Setters return this for chaining.
 */
package com.torvifen.cassanova.bl.receipt.entity.impl;

import com.torvifen.cassanova.bl.printer.entity.Printer;

import com.torvifen.cassanova.bl.deferred.invoice.bill.entity.DeferredBillInvoice;

import android.os.Parcel;
import android.os.Parcelable;
import com.torvifen.cassanova.bl.receipt.entity.Receipt;
import com.torvifen.cassanova.bl.sync.entity.BaseEntity;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import org.daltelin.framework.serialization.DateType;
import org.daltelin.framework.serialization.JSONElement;

/**
 * Implementation of Receipt mapped to JSON through the getter and setter annotations.
 */
public class ReceiptImpl implements Receipt {

    /**
     * Android finds this field by the name CREATOR; typing it on Receipt lets callers unparcel
     * through the interface.
     */
    public static final Parcelable.Creator<Receipt> CREATOR = new Parcelable.Creator<Receipt>() {

        public Receipt createFromParcel(Parcel in) {
            return new ReceiptImpl(in);
        }

        public Receipt[] newArray(int size) {
            return (new Receipt[size]);
        }

    };

    /**
     * The fields from mId to mIdSalesPoint are the ones both mapping paths cover; a new field
     * needs an annotated getter and setter plus a matching write and read in the same position.
     */
    private String mId;

    private String mIdBill;

    private String mIdPrinter;

    private Long mNumber;

    private String mTaxCode;

    private String mVatNumber;

    private Long mZNumber;

    private String mLotteryCode;

    private Boolean mLive;

    private Date mLastUpdate;

    private Long mClock;

    private Long mIdSalesPoint;

    public ReceiptImpl() {

    }

    @JSONElement(name = "id", type = String.class)
    public String getId() {
        return mId;
    }

    @JSONElement(name = "id", type = String.class)
    public Receipt setId(String id) {
        mId = id;
        return this;
    }

    @JSONElement(name = "idBill", type = String.class)
    public String getIdBill() {
        return mIdBill;
    }

    @JSONElement(name = "idBill", type = String.class)
    public Receipt setIdBill(String idBill) {
        mIdBill = idBill;
        return this;
    }

    @JSONElement(name = "idPrinter", type = String.class)
    public String getIdPrinter() {
        return mIdPrinter;
    }

    @JSONElement(name = "idPrinter", type = String.class)
    public Receipt setIdPrinter(String idPrinter) {
        mIdPrinter = idPrinter;
        return this;
    }

    /**
     * number and zNumber are Long, so either may be null, and unboxing one into a long without a
     * check throws NullPointerException.
     */
    @JSONElement(name = "number", type = Long.class)
    public Long getNumber() {
        return mNumber;
    }

    @JSONElement(name = "number", type = Long.class)
    public Receipt setNumber(Long number) {
        mNumber = number;
        return this;
    }

    @JSONElement(name = "taxCode", type = String.class)
    public String getTaxCode() {
        return mTaxCode;
    }

    @JSONElement(name = "taxCode", type = String.class)
    public Receipt setTaxCode(String taxCode) {
        mTaxCode = taxCode;
        return this;
    }

    @JSONElement(name = "vatNumber", type = String.class)
    public String getVatNumber() {
        return mVatNumber;
    }

    @JSONElement(name = "vatNumber", type = String.class)
    public Receipt setVatNumber(String vatNumber) {
        mVatNumber = vatNumber;
        return this;
    }

    @JSONElement(name = "zNumber", type = Long.class)
    public Long getZNumber() {
        return mZNumber;
    }

    @JSONElement(name = "zNumber", type = Long.class)
    public Receipt setZNumber(Long zNumber) {
        mZNumber = zNumber;
        return this;
    }

    @JSONElement(name = "lotteryCode", type = String.class)
    public String getLotteryCode() {
        return mLotteryCode;
    }

    @JSONElement(name = "lotteryCode", type = String.class)
    public Receipt setLotteryCode(String lotteryCode) {
        mLotteryCode = lotteryCode;
        return this;
    }

    @JSONElement(name = "live", type = Boolean.class)
    public Boolean getLive() {
        return mLive;
    }

    @JSONElement(name = "live", type = Boolean.class)
    public SynchronizedEntity setLive(Boolean live) {
        mLive = live;
        return this;
    }

    /**
     * The getter and setter both ask for DateType.TIMESTAMP, so the date is written and read in
     * one form.
     */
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

    public int describeContents() {
        return 0;
    }

    /**
     * Writes twelve values in a fixed order with no names; writeValue tags their types, so nulls
     * come back as null.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(mId);
        parcel.writeValue(mIdBill);
        parcel.writeValue(mIdPrinter);
        parcel.writeValue(mNumber);
        parcel.writeValue(mTaxCode);
        parcel.writeValue(mVatNumber);
        parcel.writeValue(mZNumber);
        parcel.writeValue(mLotteryCode);
        parcel.writeValue(mLive);
        parcel.writeValue(mLastUpdate);
        parcel.writeValue(mClock);
        parcel.writeValue(mIdSalesPoint);
    }

    @SuppressWarnings("unchecked")
    public ReceiptImpl(Parcel in) {
        // This class's loader lets readValue resolve app classes, and the reads mirror
        // writeToParcel one for one. For example, reading mNumber before mIdPrinter would cast a
        // String to Long and throw ClassCastException, while swapping mTaxCode and mVatNumber
        // would silently exchange them.
        ClassLoader loader = ReceiptImpl.class.getClassLoader();
        mId = (String) in.readValue(loader);
        mIdBill = (String) in.readValue(loader);
        mIdPrinter = (String) in.readValue(loader);
        mNumber = (Long) in.readValue(loader);
        mTaxCode = (String) in.readValue(loader);
        mVatNumber = (String) in.readValue(loader);
        mZNumber = (Long) in.readValue(loader);
        mLotteryCode = (String) in.readValue(loader);
        mLive = (Boolean) in.readValue(loader);
        mLastUpdate = (Date) in.readValue(loader);
        mClock = (Long) in.readValue(loader);
        mIdSalesPoint = (Long) in.readValue(loader);
    }

    /**
     * Not parceled: after a Parcel round trip this list is null even if it was set before.
     */
    private List<DeferredBillInvoice> deferredInvoices;


    public List<DeferredBillInvoice> getDeferredInvoices() {
        return deferredInvoices;
    }


    /**
     * Returns ReceiptImpl, narrower than the type Receipt declares, so a caller holding
     * ReceiptImpl keeps the concrete type through a chain.
     */
    public ReceiptImpl setDeferredInvoices(List<DeferredBillInvoice> deferredInvoices) {
        this.deferredInvoices = deferredInvoices;
        return this;
    }

    /**
     * Kept apart from mIdPrinter: setPrinter does not change getIdPrinter, and nothing here keeps
     * the two consistent.
     */
    private Printer printer;


    public Printer getPrinter() {
        return printer;
    }


    public ReceiptImpl setPrinter(Printer printer) {
        this.printer = printer;
        return this;
    }

    private String mReceiptUrl;

    public String getReceiptUrl() {
        return mReceiptUrl;
    }

    public Receipt setReceiptUrl(String receiptUrl) {
        mReceiptUrl = receiptUrl;
        return this;
    }

    /**
     * Like printer, mBill is set independently of mIdBill, and neither mBill nor mReceiptUrl
     * survives a Parcel round trip.
     */
    private com.torvifen.cassanova.bl.bill.entity.Bill mBill;

    public com.torvifen.cassanova.bl.bill.entity.Bill getBill() {
        return mBill;
    }

    public Receipt setBill(com.torvifen.cassanova.bl.bill.entity.Bill bill) {
        mBill = bill;
        return this;
    }
}
