/*
 * Carries one payment-to-printer link, with its value, as a synced record. Each JSON key maps both
 * ways through an annotated getter and setter, and Android passes the object between components
 * through Parcel. writeToParcel and the Parcel constructor share one fixed order of ten values,
 * with the attached CustomPayment last; the JSON mapping leaves that field out.
 */
package com.torvifen.cassanova.bl.printer.entity.impl;

import android.os.Parcel;
import android.os.Parcelable;
import com.torvifen.cassanova.bl.printer.entity.PaymentPrinterMap;
import com.torvifen.cassanova.bl.sync.entity.BaseEntity;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import java.util.Date;
import com.torvifen.cassanova.bl.payment.entity.CustomPayment;
import org.daltelin.framework.serialization.DateType;
import org.daltelin.framework.serialization.JSONElement;
import payment.PaymentType;

/**
 * Implementation of PaymentPrinterMap mapped to JSON through the getter and setter annotations.
 */
public class PaymentPrinterMapImpl implements PaymentPrinterMap {

    /**
     * Android's static CREATOR entry point: createFromParcel delegates to the Parcel constructor,
     * and newArray returns an array filled with nulls.
     */
    public static final Parcelable.Creator<PaymentPrinterMap> CREATOR = new Parcelable.Creator<PaymentPrinterMap>() {

        public PaymentPrinterMap createFromParcel(Parcel in) {
            return new PaymentPrinterMapImpl(in);
        }

        public PaymentPrinterMap[] newArray(int size) {
            return (new PaymentPrinterMap[size]);
        }

    };

    private String mId;

    private String mIdPrinter;

    /**
     * The JSONElement annotations name PaymentType as the type, so the serializer converts the
     * paymentType key to and from that type.
     */
    private PaymentType mPaymentType;

    private String mIdCustomPayment;

    private String mValue;

    private Boolean mLive;

    private Date mLastUpdate;

    private Long mClock;

    private Long mIdSalesPoint;

    /**
     * Has no JSONElement annotation, so it is filled by setCustomPayment or the parcel, not by the
     * serializer, yet it is still written to the parcel.
     */
    private CustomPayment mCustomPayment;

    public PaymentPrinterMapImpl() {

    }

    @JSONElement(name = "id", type = String.class)
    public String getId() {
        return mId;
    }

    /**
     * setId returns BaseEntity, so a chain that starts here loses the PaymentPrinterMap setters
     * unless the result is cast.
     */
    @JSONElement(name = "id", type = String.class)
    public BaseEntity setId(String id) {
        mId = id;
        return this;
    }

    @JSONElement(name = "idPrinter", type = String.class)
    public String getIdPrinter() {
        return mIdPrinter;
    }

    @JSONElement(name = "idPrinter", type = String.class)
    public PaymentPrinterMap setIdPrinter(String idPrinter) {
        mIdPrinter = idPrinter;
        return this;
    }

    @JSONElement(name = "paymentType", type = PaymentType.class)
    public PaymentType getPaymentType() {
        return mPaymentType;
    }

    @JSONElement(name = "paymentType", type = PaymentType.class)
    public PaymentPrinterMap setPaymentType(PaymentType paymentType) {
        mPaymentType = paymentType;
        return this;
    }

    @JSONElement(name = "idCustomPayment", type = String.class)
    public String getIdCustomPayment() {
        return mIdCustomPayment;
    }

    @JSONElement(name = "idCustomPayment", type = String.class)
    public PaymentPrinterMap setIdCustomPayment(String idCustomPayment) {
        mIdCustomPayment = idCustomPayment;
        return this;
    }

    @JSONElement(name = "value", type = String.class)
    public String getValue() {
        return mValue;
    }

    @JSONElement(name = "value", type = String.class)
    public PaymentPrinterMap setValue(String value) {
        mValue = value;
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

    @JSONElement(dateType = DateType.TIMESTAMP, name = "lastUpdate", type = Date.class)
    public Date getLastUpdate() {
        return mLastUpdate;
    }

    /**
     * lastUpdate uses the TIMESTAMP date type on both accessors, so writing and reading agree.
     */
    @JSONElement(dateType = DateType.TIMESTAMP, name = "lastUpdate", type = Date.class)
    public SynchronizedEntity setLastUpdate(Date lastUpdate) {
        mLastUpdate = lastUpdate;
        return this;
    }

    @JSONElement(name = "clock", type = Long.class)
    public Long getClock() {
        return mClock;
    }

    /**
     * Like the other sync setters, returns SynchronizedEntity rather than PaymentPrinterMap.
     */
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
     * Returns 0 because no file descriptors are written.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * writeValue tags each value with its type, so nulls round-trip. PaymentType and CustomPayment
     * must be types Parcel.writeValue supports, otherwise it throws a RuntimeException. The flags
     * argument is ignored.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(mId);
        parcel.writeValue(mIdPrinter);
        parcel.writeValue(mPaymentType);
        parcel.writeValue(mIdCustomPayment);
        parcel.writeValue(mValue);
        parcel.writeValue(mLive);
        parcel.writeValue(mLastUpdate);
        parcel.writeValue(mClock);
        parcel.writeValue(mIdSalesPoint);
        parcel.writeValue(mCustomPayment);
    }

    /**
     * Reads the ten values back in writeToParcel's order; if the two orders drift apart, a cast
     * fails with ClassCastException or a value lands in the wrong field. The class loader lets
     * readValue resolve the PaymentType and CustomPayment classes.
     */
    @SuppressWarnings("unchecked")
    public PaymentPrinterMapImpl(Parcel in) {
        ClassLoader loader = PaymentPrinterMapImpl.class.getClassLoader();
        mId = (String) in.readValue(loader);
        mIdPrinter = (String) in.readValue(loader);
        mPaymentType = (PaymentType) in.readValue(loader);
        mIdCustomPayment = (String) in.readValue(loader);
        mValue = (String) in.readValue(loader);
        mLive = (Boolean) in.readValue(loader);
        mLastUpdate = (Date) in.readValue(loader);
        mClock = (Long) in.readValue(loader);
        mIdSalesPoint = (Long) in.readValue(loader);
        mCustomPayment = (CustomPayment) in.readValue(loader);
    }

    public CustomPayment getCustomPayment() {
        return mCustomPayment;
    }

    /**
     * Stored as given and idCustomPayment is not updated from it, so the two stay in step only if
     * the caller sets both.
     */
    public PaymentPrinterMap setCustomPayment(CustomPayment customPayment) {
        mCustomPayment = customPayment;
        return this;
    }
}
