/*
 * Holds a shared-bill reason with a plain description, a single localized description string and a
 * list of LocalizedString entries, plus the fields set through the SynchronizedEntity setters. The
 * scalar fields are exchanged as JSON through the JSONElement annotations on each getter and
 * setter pair, while the LocalizedString list carries no annotation. All eight fields, the list
 * included, are written by writeToParcel and read back in the same order by the Parcel constructor
 * that CREATOR calls, with the list last on both sides.
 */
package com.torvifen.cassanova.bl.risto.entity.impl;

import com.torvifen.cassanova.bl.locale.entity.LocalizedString;
import java.util.List;
import android.os.Parcel;
import android.os.Parcelable;
import com.torvifen.cassanova.bl.risto.entity.SharedBillReason;
import com.torvifen.cassanova.bl.sync.entity.BaseEntity;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import java.util.Date;
import org.daltelin.framework.serialization.DateType;
import org.daltelin.framework.serialization.JSONElement;

/**
 * Implementation of SharedBillReason mapped to JSON through the getter and setter annotations.
 */
public class SharedBillReasonImpl implements SharedBillReason {

    /**
     * Android requires this static field named CREATOR. It returns the SharedBillReason interface
     * but always builds this class.
     */
    public static final Parcelable.Creator<SharedBillReason> CREATOR = new Parcelable.Creator<SharedBillReason>() {

        public SharedBillReason createFromParcel(Parcel in) {
            return new SharedBillReasonImpl(in);
        }

        public SharedBillReason[] newArray(int size) {
            return (new SharedBillReason[size]);
        }

    };

    private String mId;

    private String mDescription;

    private String mLocalizedDescription;

    private Boolean mLive;

    private Date mLastUpdate;

    private Long mClock;

    private Long mIdSalesPoint;

    public SharedBillReasonImpl() {

    }

    /**
     * The getter and setter share one JSONElement name and type, so a rename must touch both to
     * keep reading and writing on the same key.
     */
    @JSONElement(name = "id", type = String.class)
    public String getId() {
        return mId;
    }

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
    public SharedBillReason setDescription(String description) {
        mDescription = description;
        return this;
    }

    /**
     * localizedDescription is a single string, separate from the mLocalizedDescriptions list, and
     * nothing in this class derives one from the other.
     */
    @JSONElement(name = "localizedDescription", type = String.class)
    public String getLocalizedDescription() {
        return mLocalizedDescription;
    }

    @JSONElement(name = "localizedDescription", type = String.class)
    public SharedBillReason setLocalizedDescription(String localizedDescription) {
        mLocalizedDescription = localizedDescription;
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
     * Both sides use DateType.TIMESTAMP, so that option sets how the date appears in JSON on read
     * and on write.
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
     * Returning 0 declares no special contents, such as file descriptors, in the parcel.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * The list is written last, after the seven annotated fields. writeValue writes each list
     * element in turn by its own type, and the Parcel constructor must read the list last too.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(mId);
        parcel.writeValue(mDescription);
        parcel.writeValue(mLocalizedDescription);
        parcel.writeValue(mLive);
        parcel.writeValue(mLastUpdate);
        parcel.writeValue(mClock);
        parcel.writeValue(mIdSalesPoint);
        parcel.writeValue(mLocalizedDescriptions);
    }

    /**
     * The suppression covers the List<LocalizedString> cast, whose element type readValue cannot
     * check. Wrong elements surface only when the list is used.
     */
    @SuppressWarnings("unchecked")
    public SharedBillReasonImpl(Parcel in) {
        ClassLoader loader = SharedBillReasonImpl.class.getClassLoader();
        mId = (String) in.readValue(loader);
        mDescription = (String) in.readValue(loader);
        mLocalizedDescription = (String) in.readValue(loader);
        mLive = (Boolean) in.readValue(loader);
        mLastUpdate = (Date) in.readValue(loader);
        mClock = (Long) in.readValue(loader);
        mIdSalesPoint = (Long) in.readValue(loader);
        mLocalizedDescriptions = (List<LocalizedString>) in.readValue(loader);
    }

    /**
     * This field is declared after the constructors, but its position does not matter. It has no
     * initializer, so the value read in the Parcel constructor is the one that stays.
     */
    private List<LocalizedString> mLocalizedDescriptions;

    public List<LocalizedString> getLocalizedDescriptions() {
        return mLocalizedDescriptions;
    }

    public SharedBillReason setLocalizedDescriptions(List<LocalizedString> localizedDescriptions) {
        mLocalizedDescriptions = localizedDescriptions;
        return this;
    }
}
