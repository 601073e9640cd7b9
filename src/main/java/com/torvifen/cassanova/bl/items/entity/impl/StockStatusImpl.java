/*
 * Holds one stock status record: the quantities stockLevel, incomingQuantity and outgoingQuantity,
 * each with a delta, plus ristoOutcomingQuantity, all as BigDecimals, along with the id and the
 * sync fields live, lastUpdate, clock and idSalesPoint. All twelve fields are exchanged as JSON
 * through annotated getter and setter pairs. They also pass through an Android Parcel via
 * writeToParcel and the Parcel constructor, which share one field order. No method here computes
 * one quantity from another; each is stored exactly as set.
 */
package com.torvifen.cassanova.bl.items.entity.impl;

import android.os.Parcel;
import android.os.Parcelable;
import com.torvifen.cassanova.bl.items.entity.StockStatus;
import com.torvifen.cassanova.bl.sync.entity.BaseEntity;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import java.math.BigDecimal;
import java.util.Date;
import org.daltelin.framework.serialization.DateType;
import org.daltelin.framework.serialization.JSONElement;

/**
 * Implementation of StockStatus mapped to JSON through the getter and setter annotations.
 */
public class StockStatusImpl implements StockStatus {

    /**
     * Rebuilds a StockStatus from a Parcel for Android; newArray returns an interface-typed array
     * whose slots start null.
     */
    public static final Parcelable.Creator<StockStatus> CREATOR = new Parcelable.Creator<StockStatus>() {

        public StockStatus createFromParcel(Parcel in) {
            return new StockStatusImpl(in);
        }

        public StockStatus[] newArray(int size) {
            return (new StockStatus[size]);
        }

    };

    private String mId;

    /**
     * The seven quantity fields share the BigDecimal type, so the compiler does not catch
     * positional mistakes between them.
     */
    private BigDecimal mStockLevel;

    private BigDecimal mStockLevelDelta;

    private BigDecimal mIncomingQuantity;

    private BigDecimal mIncomingQuantityDelta;

    private BigDecimal mOutgoingQuantity;

    private BigDecimal mOutgoingQuantityDelta;

    /**
     * Spelled Outcoming, unlike the outgoing fields, and the JSON key ristoOutcomingQuantity
     * follows that spelling, so renaming the field or its methods does not change the key unless
     * the annotation is edited too.
     */
    private BigDecimal mRistoOutcomingQuantity;

    private Boolean mLive;

    private Date mLastUpdate;

    private Long mClock;

    private Long mIdSalesPoint;

    /**
     * Leaves all twelve fields null.
     */
    public StockStatusImpl() {

    }

    @JSONElement(name = "id", type = String.class)
    public String getId() {
        return mId;
    }

    /**
     * Returns BaseEntity, while the quantity setters return StockStatus and the sync setters
     * SynchronizedEntity, so a chain that mixes them needs casts.
     */
    @JSONElement(name = "id", type = String.class)
    public BaseEntity setId(String id) {
        mId = id;
        return this;
    }

    /**
     * Like the other six quantities, stockLevel repeats the same name, type and precision = 5 on
     * its getter and setter, so the key and its settings stay identical in both directions.
     */
    @JSONElement(name = "stockLevel", precision = 5, type = BigDecimal.class)
    public BigDecimal getStockLevel() {
        return mStockLevel;
    }

    @JSONElement(name = "stockLevel", precision = 5, type = BigDecimal.class)
    public StockStatus setStockLevel(BigDecimal stockLevel) {
        mStockLevel = stockLevel;
        return this;
    }

    @JSONElement(name = "stockLevelDelta", precision = 5, type = BigDecimal.class)
    public BigDecimal getStockLevelDelta() {
        return mStockLevelDelta;
    }

    @JSONElement(name = "stockLevelDelta", precision = 5, type = BigDecimal.class)
    public StockStatus setStockLevelDelta(BigDecimal stockLevelDelta) {
        mStockLevelDelta = stockLevelDelta;
        return this;
    }

    @JSONElement(name = "incomingQuantity", precision = 5, type = BigDecimal.class)
    public BigDecimal getIncomingQuantity() {
        return mIncomingQuantity;
    }

    @JSONElement(name = "incomingQuantity", precision = 5, type = BigDecimal.class)
    public StockStatus setIncomingQuantity(BigDecimal incomingQuantity) {
        mIncomingQuantity = incomingQuantity;
        return this;
    }

    @JSONElement(name = "incomingQuantityDelta", precision = 5, type = BigDecimal.class)
    public BigDecimal getIncomingQuantityDelta() {
        return mIncomingQuantityDelta;
    }

    @JSONElement(name = "incomingQuantityDelta", precision = 5, type = BigDecimal.class)
    public StockStatus setIncomingQuantityDelta(BigDecimal incomingQuantityDelta) {
        mIncomingQuantityDelta = incomingQuantityDelta;
        return this;
    }

    @JSONElement(name = "outgoingQuantity", precision = 5, type = BigDecimal.class)
    public BigDecimal getOutgoingQuantity() {
        return mOutgoingQuantity;
    }

    @JSONElement(name = "outgoingQuantity", precision = 5, type = BigDecimal.class)
    public StockStatus setOutgoingQuantity(BigDecimal outgoingQuantity) {
        mOutgoingQuantity = outgoingQuantity;
        return this;
    }

    @JSONElement(name = "outgoingQuantityDelta", precision = 5, type = BigDecimal.class)
    public BigDecimal getOutgoingQuantityDelta() {
        return mOutgoingQuantityDelta;
    }

    @JSONElement(name = "outgoingQuantityDelta", precision = 5, type = BigDecimal.class)
    public StockStatus setOutgoingQuantityDelta(BigDecimal outgoingQuantityDelta) {
        mOutgoingQuantityDelta = outgoingQuantityDelta;
        return this;
    }

    @JSONElement(name = "ristoOutcomingQuantity", precision = 5, type = BigDecimal.class)
    public BigDecimal getRistoOutcomingQuantity() {
        return mRistoOutcomingQuantity;
    }

    @JSONElement(name = "ristoOutcomingQuantity", precision = 5, type = BigDecimal.class)
    public StockStatus setRistoOutcomingQuantity(BigDecimal ristoOutcomingQuantity) {
        mRistoOutcomingQuantity = ristoOutcomingQuantity;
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
     * TIMESTAMP is the only date type used here, and lastUpdate is the only Date field.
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
     * 0 means the parcel holds no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Writes twelve values; writeValue tags each with its type, so nulls survive. The BigDecimals
     * and the Date are written through Java serialization because Parcel has no dedicated tag for
     * them. The flags argument is not used.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(mId);
        parcel.writeValue(mStockLevel);
        parcel.writeValue(mStockLevelDelta);
        parcel.writeValue(mIncomingQuantity);
        parcel.writeValue(mIncomingQuantityDelta);
        parcel.writeValue(mOutgoingQuantity);
        parcel.writeValue(mOutgoingQuantityDelta);
        parcel.writeValue(mRistoOutcomingQuantity);
        parcel.writeValue(mLive);
        parcel.writeValue(mLastUpdate);
        parcel.writeValue(mClock);
        parcel.writeValue(mIdSalesPoint);
    }

    @SuppressWarnings("unchecked")
    public StockStatusImpl(Parcel in) {
        // The loader lets readValue resolve the serialized BigDecimal and Date values.
        ClassLoader loader = StockStatusImpl.class.getClassLoader();
        mId = (String) in.readValue(loader);
        // Seven BigDecimals are read back to back, so a reordering among them on one side only
        // would assign, say, the incoming quantity to mStockLevel without an exception; the casts
        // catch only type mismatches.
        mStockLevel = (BigDecimal) in.readValue(loader);
        mStockLevelDelta = (BigDecimal) in.readValue(loader);
        mIncomingQuantity = (BigDecimal) in.readValue(loader);
        mIncomingQuantityDelta = (BigDecimal) in.readValue(loader);
        mOutgoingQuantity = (BigDecimal) in.readValue(loader);
        mOutgoingQuantityDelta = (BigDecimal) in.readValue(loader);
        mRistoOutcomingQuantity = (BigDecimal) in.readValue(loader);
        // From here the types differ (Boolean, Date, Long, Long), so a shift of one place would
        // end in ClassCastException. The exception is mClock and mIdSalesPoint: both are Longs and
        // could swap silently.
        mLive = (Boolean) in.readValue(loader);
        mLastUpdate = (Date) in.readValue(loader);
        mClock = (Long) in.readValue(loader);
        mIdSalesPoint = (Long) in.readValue(loader);
    }

}
