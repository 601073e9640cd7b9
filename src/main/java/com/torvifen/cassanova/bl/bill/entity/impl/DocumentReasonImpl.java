/*
 * Represents a document reason that travels two ways. For JSON, JSONElement annotations sit in
 * matching pairs on each getter and setter. Across Android components it travels as a Parcelable,
 * through CREATOR, the Parcel constructor and writeToParcel. The Parcel constructor reads the
 * seven fields in exactly the order writeToParcel writes them, so adding, removing or reordering a
 * field on one side without the other shifts every later value.
 */
package com.torvifen.cassanova.bl.bill.entity.impl;

import android.os.Parcel;
import android.os.Parcelable;
import com.torvifen.cassanova.bl.bill.entity.DocumentReason;
import java.util.Date;
import org.daltelin.framework.serialization.DateType;
import org.daltelin.framework.serialization.JSONElement;

/**
 * Implementation of DocumentReason mapped to JSON through the getter and setter annotations.
 */
public class DocumentReasonImpl implements DocumentReason {

    /**
     * Android looks up this static field by name to rebuild instances. createFromParcel delegates
     * to the Parcel constructor, and newArray only allocates, leaving each slot null.
     */
    public static final Parcelable.Creator<DocumentReason> CREATOR = new Parcelable.Creator<DocumentReason>() {

        public DocumentReason createFromParcel(Parcel in) {
            return new DocumentReasonImpl(in);
        }

        public DocumentReason[] newArray(int size) {
            return (new DocumentReason[size]);
        }

    };

    private String mId;

    private String mDescription;

    private Boolean mLocal;




    private Boolean mLive;

    private Date mLastUpdate;

    private Long mClock;

    private Long mIdSalesPoint;

    public DocumentReasonImpl() {
    }

    /**
     * Each readValue returns the value written at that position, null included, so a null field
     * comes back null. If the order drifts, swapping mLocal and mLive silently swaps two Booleans,
     * while swapping mId and mLocal fails the cast with ClassCastException.
     */
    @SuppressWarnings("unchecked")
    protected DocumentReasonImpl(Parcel in) {
        mId = (String) in.readValue(DocumentReasonImpl.class.getClassLoader());
        mDescription = (String) in.readValue(DocumentReasonImpl.class.getClassLoader());
        mLocal = (Boolean) in.readValue(DocumentReasonImpl.class.getClassLoader());
        mLive = (Boolean) in.readValue(DocumentReasonImpl.class.getClassLoader());
        mLastUpdate = (Date) in.readValue(DocumentReasonImpl.class.getClassLoader());
        mClock = (Long) in.readValue(DocumentReasonImpl.class.getClassLoader());
        mIdSalesPoint = (Long) in.readValue(DocumentReasonImpl.class.getClassLoader());
    }

    @JSONElement(name = "id", type = String.class)
    @Override
    public String getId() {
        return mId;
    }

    @JSONElement(name = "id", type = String.class)
    @Override
    public DocumentReason setId(String id) {
        mId = id;
        return this;
    }

    @JSONElement(name = "description", type = String.class)
    @Override
    public String getDescription() {
        return mDescription;
    }

    @JSONElement(name = "description", type = String.class)
    @Override
    public DocumentReason setDescription(String description) {
        mDescription = description;
        return this;
    }

    @JSONElement(name = "local", type = Boolean.class)
    @Override
    public Boolean getLocal() {
        return mLocal;
    }

    @JSONElement(name = "local", type = Boolean.class)
    @Override
    public DocumentReason setLocal(Boolean local) {
        mLocal = local;
        return this;
    }

    @JSONElement(name = "live", type = Boolean.class)
    @Override
    public Boolean getLive() {
        return mLive;
    }

    @JSONElement(name = "live", type = Boolean.class)
    @Override
    public DocumentReason setLive(Boolean live) {
        mLive = live;
        return this;
    }

    /**
     * lastUpdate is marked as a TIMESTAMP date on both the getter and the setter, so reading and
     * writing use the same date form.
     */
    @JSONElement(dateType = DateType.TIMESTAMP, name = "lastUpdate", type = Date.class)
    @Override
    public Date getLastUpdate() {
        return mLastUpdate;
    }

    @JSONElement(dateType = DateType.TIMESTAMP, name = "lastUpdate", type = Date.class)
    @Override
    public DocumentReason setLastUpdate(Date lastUpdate) {
        mLastUpdate = lastUpdate;
        return this;
    }

    @JSONElement(name = "clock", type = Long.class)
    @Override
    public Long getClock() {
        return mClock;
    }

    @JSONElement(name = "clock", type = Long.class)
    @Override
    public DocumentReason setClock(Long clock) {
        mClock = clock;
        return this;
    }

    /**
     * idSalesPoint is the only property with no JSONElement annotation. The annotation mapping has
     * no entry for it, while writeToParcel still carries it.
     */
    @Override
    public Long getIdSalesPoint() {
        return mIdSalesPoint;
    }

    @Override
    public DocumentReason setIdSalesPoint(Long idSalesPoint) {
        mIdSalesPoint = idSalesPoint;
        return this;
    }

    /**
     * Returns 0 because none of the written values is a file descriptor, which is what
     * CONTENTS_FILE_DESCRIPTOR would report.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is not used. writeValue tags each value with its type, which lets readValue on the
     * other side rebuild a String, Boolean, Date or Long.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(mId);
        dest.writeValue(mDescription);
        dest.writeValue(mLocal);
        dest.writeValue(mLive);
        dest.writeValue(mLastUpdate);
        dest.writeValue(mClock);
        dest.writeValue(mIdSalesPoint);
    }
}
