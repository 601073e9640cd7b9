/*
 * Holds one barcode scanner: description, model, configuration string, active flag, and the sync
 * fields id, live, lastUpdate, clock and sales point id. Each getter and setter pair shares one
 * JSONElement key and type, and the same nine fields travel through an Android Parcel, written by
 * writeToParcel and read back in that order by the Parcel constructor that CREATOR calls. All
 * setters return this as BarcodeScanner except setIdSalesPoint, which is typed SynchronizedEntity.
 */
package com.torvifen.cassanova.bl.barcodescanner.entity.impl;

import android.os.Parcel;
import android.os.Parcelable;
import app.barcode.model.BarcodeScannerModel;
import com.torvifen.cassanova.bl.barcodescanner.entity.BarcodeScanner;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import java.util.Date;
import org.daltelin.framework.serialization.DateType;
import org.daltelin.framework.serialization.JSONElement;

/**
 * Implementation of BarcodeScanner mapped to JSON through the getter and setter annotations.
 */
public class BarcodeScannerImpl implements BarcodeScanner {

    /**
     * Android looks up this public static CREATOR by name to rebuild a parcelled BarcodeScanner;
     * newArray only allocates an empty array.
     */
    public static final Parcelable.Creator<BarcodeScanner> CREATOR = new Parcelable.Creator<BarcodeScanner>() {

        public BarcodeScanner createFromParcel(Parcel in) {
            return new BarcodeScannerImpl(in);
        }

        public BarcodeScanner[] newArray(int size) {
            return (new BarcodeScanner[size]);
        }

    };

    private String mId;

    private String mDescription;

    private BarcodeScannerModel mModel;

    /**
     * The configuration is an opaque string here; this class does not parse it.
     */
    private String mConfig;

    private Boolean mActive;

    private Boolean mLive;

    private Date mLastUpdate;

    private Long mClock;

    private Long mIdSalesPoint;

    /**
     * Leaves every field null.
     */
    public BarcodeScannerImpl() {

    }

    @JSONElement(name = "id", type = String.class)
    public String getId() {
        return mId;
    }

    /**
     * Returns BarcodeScanner rather than BaseEntity, so setId can sit anywhere in a chain.
     */
    @JSONElement(name = "id", type = String.class)
    public BarcodeScanner setId(String id) {
        mId = id;
        return this;
    }

    @JSONElement(name = "description", type = String.class)
    public String getDescription() {
        return mDescription;
    }

    @JSONElement(name = "description", type = String.class)
    public BarcodeScanner setDescription(String description) {
        mDescription = description;
        return this;
    }

    @JSONElement(name = "model", type = BarcodeScannerModel.class)
    public BarcodeScannerModel getModel() {
        return mModel;
    }

    @JSONElement(name = "model", type = BarcodeScannerModel.class)
    public BarcodeScanner setModel(BarcodeScannerModel model) {
        mModel = model;
        return this;
    }

    @JSONElement(name = "config", type = String.class)
    public String getConfig() {
        return mConfig;
    }

    @JSONElement(name = "config", type = String.class)
    public BarcodeScanner setConfig(String config) {
        mConfig = config;
        return this;
    }

    @JSONElement(name = "active", type = Boolean.class)
    public Boolean getActive() {
        return mActive;
    }

    @JSONElement(name = "active", type = Boolean.class)
    public BarcodeScanner setActive(Boolean active) {
        mActive = active;
        return this;
    }

    @JSONElement(name = "live", type = Boolean.class)
    public Boolean getLive() {
        return mLive;
    }

    /**
     * Sync setters return BarcodeScanner here, matching the interface overrides, so scanner
     * setters may follow them in a chain.
     */
    @JSONElement(name = "live", type = Boolean.class)
    public BarcodeScanner setLive(Boolean live) {
        mLive = live;
        return this;
    }

    @JSONElement(dateType = DateType.TIMESTAMP, name = "lastUpdate", type = Date.class)
    public Date getLastUpdate() {
        return mLastUpdate;
    }

    @JSONElement(dateType = DateType.TIMESTAMP, name = "lastUpdate", type = Date.class)
    public BarcodeScanner setLastUpdate(Date lastUpdate) {
        mLastUpdate = lastUpdate;
        return this;
    }

    @JSONElement(name = "clock", type = Long.class)
    public Long getClock() {
        return mClock;
    }

    @JSONElement(name = "clock", type = Long.class)
    public BarcodeScanner setClock(Long clock) {
        mClock = clock;
        return this;
    }

    @JSONElement(name = "idSalesPoint", type = Long.class)
    public Long getIdSalesPoint() {
        return mIdSalesPoint;
    }

    /**
     * The one setter typed SynchronizedEntity: after it a chain can no longer call scanner
     * setters, so call it last or in its own statement.
     */
    @JSONElement(name = "idSalesPoint", type = Long.class)
    public SynchronizedEntity setIdSalesPoint(Long idSalesPoint) {
        mIdSalesPoint = idSalesPoint;
        return this;
    }

    /**
     * Returns 0: no file descriptors among the fields.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * writeValue prefixes each value with a type tag, so null fields are written too; the flags
     * argument goes unused, and these nine writes fix the order the constructor must read.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(mId);
        parcel.writeValue(mDescription);
        parcel.writeValue(mModel);
        parcel.writeValue(mConfig);
        parcel.writeValue(mActive);
        parcel.writeValue(mLive);
        parcel.writeValue(mLastUpdate);
        parcel.writeValue(mClock);
        parcel.writeValue(mIdSalesPoint);
    }

    /**
     * Mirrors writeToParcel read for read: swapping the reads of mDescription and mConfig would
     * silently exchange the two strings, and swapping mActive and mLive would exchange the two
     * flags. The class's own loader resolves value classes when reading.
     */
    public BarcodeScannerImpl(Parcel in) {
        ClassLoader loader = BarcodeScannerImpl.class.getClassLoader();
        mId = (String) in.readValue(loader);
        mDescription = (String) in.readValue(loader);
        mModel = (BarcodeScannerModel) in.readValue(loader);
        mConfig = (String) in.readValue(loader);
        mActive = (Boolean) in.readValue(loader);
        mLive = (Boolean) in.readValue(loader);
        mLastUpdate = (Date) in.readValue(loader);
        mClock = (Long) in.readValue(loader);
        mIdSalesPoint = (Long) in.readValue(loader);
    }

}
