/*
 * Holds one tax rate record as a mutable bean that is exchanged as JSON and passed between Android
 * components as a Parcel. Each property's getter and setter carry the same JSONElement name and
 * type, and every setter returns this so calls can be chained. writeToParcel and the Parcel
 * constructor walk the same fourteen fields in one fixed order, and CREATOR rebuilds objects
 * through that constructor. Any field that is added, removed or moved must change both lists in
 * the same way.
 */
package com.torvifen.cassanova.bl.items.entity.impl;

import android.os.Parcel;
import android.os.Parcelable;
import com.torvifen.cassanova.bl.items.entity.Tax;
import com.torvifen.cassanova.bl.sync.entity.BaseEntity;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import java.math.BigDecimal;
import java.util.Date;
import org.daltelin.framework.serialization.DateType;
import org.daltelin.framework.serialization.JSONElement;

/**
 * Implementation of Tax mapped to JSON through the getter and setter annotations.
 */
public class TaxImpl implements Tax {

    /**
     * Android looks up this static field by the name CREATOR when it rebuilds a parcelled object.
     * It is typed to the Tax interface, so callers get back Tax rather than TaxImpl.
     */
    public static final Parcelable.Creator<Tax> CREATOR = new Parcelable.Creator<Tax>() {

        public Tax createFromParcel(Parcel in) {
            // Hands the whole parcel to the constructor below, which reads the values in the order
            // writeToParcel wrote them.
            return new TaxImpl(in);
        }

        public Tax[] newArray(int size) {
            // Returns an array of the requested length whose slots are all null, as
            // Parcelable.Creator requires.
            return (new Tax[size]);
        }

    };

    /**
     * Every field is a reference or boxed type and starts null, so an unset value stays distinct
     * from false, zero or an empty string, both in JSON and across a parcel.
     */
    private String mId;

    private String mDescription;

    private BigDecimal mRate;

    private Boolean mLocal;

    private String mExternalId;

    private String mNature;

    private Boolean mNoFiscalPrint;

    private Boolean mNoFiscalPrintOnMixedReceipt;

    private String mAtecoCode;

    private Boolean mVentilazione;

    private Boolean mLive;

    private Date mLastUpdate;

    private Long mClock;

    private Long mIdSalesPoint;

    public TaxImpl() {

    }

    @JSONElement(name = "id", type = String.class)
    public String getId() {
        return mId;
    }

    /**
     * Returns this typed as BaseEntity. The four sync setters below return SynchronizedEntity and
     * the rest return Tax, so the static type of a chain depends on which setter was called last.
     */
    @JSONElement(name = "id", type = String.class)
    public BaseEntity setId(String id) {
        mId = id;
        return this;
    }

    @JSONElement(name = "description", type = String.class)
    public String getDescription() {
        return mDescription;
    }

    @JSONElement(name = "description", type = String.class)
    public Tax setDescription(String description) {
        mDescription = description;
        return this;
    }

    /**
     * The rate is the only property whose annotation sets a precision. The getter and the setter
     * state the same value.
     */
    @JSONElement(name = "rate", precision = 5, type = BigDecimal.class)
    public BigDecimal getRate() {
        return mRate;
    }

    @JSONElement(name = "rate", precision = 5, type = BigDecimal.class)
    public Tax setRate(BigDecimal rate) {
        mRate = rate;
        return this;
    }

    @JSONElement(name = "local", type = Boolean.class)
    public Boolean getLocal() {
        return mLocal;
    }

    @JSONElement(name = "local", type = Boolean.class)
    public Tax setLocal(Boolean local) {
        mLocal = local;
        return this;
    }

    @JSONElement(name = "externalId", type = String.class)
    public String getExternalId() {
        return mExternalId;
    }

    @JSONElement(name = "externalId", type = String.class)
    public Tax setExternalId(String externalId) {
        mExternalId = externalId;
        return this;
    }

    @JSONElement(name = "nature", type = String.class)
    public String getNature() {
        return mNature;
    }

    @JSONElement(name = "nature", type = String.class)
    public Tax setNature(String nature) {
        mNature = nature;
        return this;
    }

    @JSONElement(name = "noFiscalPrint", type = Boolean.class)
    public Boolean getNoFiscalPrint() {
        return mNoFiscalPrint;
    }

    @JSONElement(name = "noFiscalPrint", type = Boolean.class)
    public Tax setNoFiscalPrint(Boolean noFiscalPrint) {
        mNoFiscalPrint = noFiscalPrint;
        return this;
    }

    @JSONElement(name = "noFiscalPrintOnMixedReceipt", type = Boolean.class)
    public Boolean getNoFiscalPrintOnMixedReceipt() {
        return mNoFiscalPrintOnMixedReceipt;
    }

    @JSONElement(name = "noFiscalPrintOnMixedReceipt", type = Boolean.class)
    public Tax setNoFiscalPrintOnMixedReceipt(Boolean noFiscalPrintOnMixedReceipt) {
        mNoFiscalPrintOnMixedReceipt = noFiscalPrintOnMixedReceipt;
        return this;
    }

    @JSONElement(name = "atecoCode", type = String.class)
    public String getAtecoCode() {
        return mAtecoCode;
    }

    @JSONElement(name = "atecoCode", type = String.class)
    public Tax setAtecoCode(String atecoCode) {
        mAtecoCode = atecoCode;
        return this;
    }

    @JSONElement(name = "ventilazione", type = Boolean.class)
    public Boolean getVentilazione() {
        return mVentilazione;
    }

    @JSONElement(name = "ventilazione", type = Boolean.class)
    public Tax setVentilazione(Boolean ventilazione) {
        mVentilazione = ventilazione;
        return this;
    }

    @JSONElement(name = "live", type = Boolean.class)
    public Boolean getLive() {
        return mLive;
    }

    /**
     * live, lastUpdate, clock and idSalesPoint are the sync properties. Their setters return
     * SynchronizedEntity instead of Tax.
     */
    @JSONElement(name = "live", type = Boolean.class)
    public SynchronizedEntity setLive(Boolean live) {
        mLive = live;
        return this;
    }

    /**
     * lastUpdate is the only property annotated with DateType.TIMESTAMP, and it is stated the same
     * way on the getter and the setter.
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

    /**
     * Returns 0 because nothing written to the parcel is a file descriptor.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * writeValue puts a type tag before each value, so null fields survive the round trip with no
     * extra flags. The order of these calls is the contract the Parcel constructor reads back, and
     * the flags argument i is not used.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(mId);
        parcel.writeValue(mDescription);
        // BigDecimal here and Date further down are not among Parcel's built-in value types, so
        // writeValue stores them through its Serializable fallback.
        parcel.writeValue(mRate);
        parcel.writeValue(mLocal);
        parcel.writeValue(mExternalId);
        parcel.writeValue(mNature);
        parcel.writeValue(mNoFiscalPrint);
        parcel.writeValue(mNoFiscalPrintOnMixedReceipt);
        parcel.writeValue(mAtecoCode);
        parcel.writeValue(mVentilazione);
        parcel.writeValue(mLive);
        parcel.writeValue(mLastUpdate);
        parcel.writeValue(mClock);
        parcel.writeValue(mIdSalesPoint);
    }

    @SuppressWarnings("unchecked")
    public TaxImpl(Parcel in) {
        // This class's own loader is passed to readValue so it can resolve the classes of the
        // values being read back.
        ClassLoader loader = TaxImpl.class.getClassLoader();
        // Each cast must match the value written at the same position. Types that differ fail with
        // ClassCastException, but a swap of two same-typed values, such as mId and mDescription,
        // goes unnoticed and silently exchanges them.
        mId = (String) in.readValue(loader);
        mDescription = (String) in.readValue(loader);
        mRate = (BigDecimal) in.readValue(loader);
        mLocal = (Boolean) in.readValue(loader);
        mExternalId = (String) in.readValue(loader);
        mNature = (String) in.readValue(loader);
        mNoFiscalPrint = (Boolean) in.readValue(loader);
        mNoFiscalPrintOnMixedReceipt = (Boolean) in.readValue(loader);
        mAtecoCode = (String) in.readValue(loader);
        mVentilazione = (Boolean) in.readValue(loader);
        mLive = (Boolean) in.readValue(loader);
        mLastUpdate = (Date) in.readValue(loader);
        mClock = (Long) in.readValue(loader);
        mIdSalesPoint = (Long) in.readValue(loader);
    }

}
