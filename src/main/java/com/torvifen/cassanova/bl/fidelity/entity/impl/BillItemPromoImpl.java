/*
 * Holds one promotion applied to a bill row: its own id, the promotion and row ids, the price
 * variation and the sync fields live, lastUpdate, clock and sales point. The JSONElement
 * annotation on each getter and setter pair gives the JSON key and Java type the serialization
 * framework maps, with lastUpdate handled as a timestamp. The object also moves between Android
 * components as a Parcelable, where writeToParcel and the Parcel constructor must handle the same
 * eight fields in the same order. The linked BillPromo and AppCommunication objects have no JSON
 * mapping and are left out of the parcel.
 */
package com.torvifen.cassanova.bl.fidelity.entity.impl;

import com.torvifen.cassanova.bl.fidelity.entity.BillPromo;
import android.os.Parcel;
import android.os.Parcelable;
import com.torvifen.cassanova.bl.fidelity.entity.BillItemPromo;
import com.torvifen.cassanova.bl.sync.entity.BaseEntity;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import org.daltelin.framework.serialization.DateType;
import org.daltelin.framework.serialization.JSONElement;

/**
 * Implementation of BillItemPromo mapped to JSON through the getter and setter annotations.
 */
public class BillItemPromoImpl implements BillItemPromo {

    /**
     * Android looks up this static field by name to rebuild instances from a parcel; it hands them
     * back typed as the BillItemPromo interface.
     */
    public static final Parcelable.Creator<BillItemPromo> CREATOR = new Parcelable.Creator<BillItemPromo>() {

        public BillItemPromo createFromParcel(Parcel in) {
            return new BillItemPromoImpl(in);
        }

        // Returns an array of the interface type whose slots all start null, for the platform to
        // fill.
        public BillItemPromo[] newArray(int size) {
            return (new BillItemPromo[size]);
        }

    };

    private String mId;

    private String mIdPromo;

    private String mIdBillItem;

    /**
     * Kept as BigDecimal so the variation keeps its exact decimal digits through JSON and the
     * parcel.
     */
    private BigDecimal mVariation;

    private Boolean mLive;

    private Date mLastUpdate;

    /**
     * A raw Long copied through JSON and the parcel as is; nothing in this class reads or advances
     * it.
     */
    private Long mClock;

    private Long mIdSalesPoint;

    /**
     * Used by the JSON framework and by plain callers; every field starts null until a setter or
     * the framework fills it.
     */
    public BillItemPromoImpl() {

    }

    @JSONElement(name = "id", type = String.class)
    public String getId() {
        return mId;
    }

    @JSONElement(name = "id", type = String.class)
    public BillItemPromo setId(String id) {
        mId = id;
        return this;
    }

    @JSONElement(name = "idPromo", type = String.class)
    public String getIdPromo() {
        return mIdPromo;
    }

    @JSONElement(name = "idPromo", type = String.class)
    public BillItemPromo setIdPromo(String idPromo) {
        mIdPromo = idPromo;
        return this;
    }

    @JSONElement(name = "idBillItem", type = String.class)
    public String getIdBillItem() {
        return mIdBillItem;
    }

    @JSONElement(name = "idBillItem", type = String.class)
    public BillItemPromo setIdBillItem(String idBillItem) {
        mIdBillItem = idBillItem;
        return this;
    }

    @JSONElement(name = "variation", type = BigDecimal.class)
    public BigDecimal getVariation() {
        return mVariation;
    }

    @JSONElement(name = "variation", type = BigDecimal.class)
    public BillItemPromo setVariation(BigDecimal variation) {
        mVariation = variation;
        return this;
    }

    @JSONElement(name = "live", type = Boolean.class)
    public Boolean getLive() {
        return mLive;
    }

    /**
     * The sync setters declare SynchronizedEntity as their return type, so a chain continuing from
     * here sees only that type's methods unless the result is cast back.
     */
    @JSONElement(name = "live", type = Boolean.class)
    public SynchronizedEntity setLive(Boolean live) {
        mLive = live;
        return this;
    }

    /**
     * Of the fields here only lastUpdate has a dateType, and TIMESTAMP tells the framework to map
     * it as a timestamp on both read and write.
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
     * writeValue tags each value with its type, so null fields survive the trip; the Parcel
     * constructor reads them back in exactly this order, so a new field must be added at the same
     * position in both places.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(mId);
        parcel.writeValue(mIdPromo);
        parcel.writeValue(mIdBillItem);
        parcel.writeValue(mVariation);
        parcel.writeValue(mLive);
        parcel.writeValue(mLastUpdate);
        parcel.writeValue(mClock);
        parcel.writeValue(mIdSalesPoint);
    }

    @SuppressWarnings("unchecked")
    public BillItemPromoImpl(Parcel in) {
        // The loader lets readValue resolve any class it meets; each cast below must match the
        // type written at the same position, or a ClassCastException follows.
        ClassLoader loader = BillItemPromoImpl.class.getClassLoader();
        mId = (String) in.readValue(loader);
        mIdPromo = (String) in.readValue(loader);
        mIdBillItem = (String) in.readValue(loader);
        mVariation = (BigDecimal) in.readValue(loader);
        mLive = (Boolean) in.readValue(loader);
        mLastUpdate = (Date) in.readValue(loader);
        mClock = (Long) in.readValue(loader);
        mIdSalesPoint = (Long) in.readValue(loader);
    }

    /**
     * Not written to the parcel and not annotated for JSON, so after either round trip it is null
     * and must be set again.
     */
    private BillPromo mBillPromo;

    public BillPromo getBillPromo() {
        return mBillPromo;
    }

    public BillItemPromo setBillPromo(BillPromo billPromo) {
        mBillPromo = billPromo;
        return this;
    }

    /**
     * Like the bill promotion link, this reference is kept only in memory and is lost through the
     * parcel and JSON.
     */
    private com.torvifen.cassanova.bl.fidelity.entity.AppCommunication mAppCommunication;

    public com.torvifen.cassanova.bl.fidelity.entity.AppCommunication getAppCommunication() {
        return mAppCommunication;
    }

    public BillItemPromo setAppCommunication(com.torvifen.cassanova.bl.fidelity.entity.AppCommunication appCommunication) {
        mAppCommunication = appCommunication;
        return this;
    }
}
