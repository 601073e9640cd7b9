/*
 * Holds a room record that is exchanged as JSON through the JSONElement annotations on each getter
 * and setter pair, and passed between Android components as a Parcelable. The eight annotated
 * fields are exactly the ones writeToParcel writes and the Parcel constructor reads back, in the
 * same order. The cover charge, sales mode and room map references are plain fields outside both
 * mechanisms. They are therefore null on any instance rebuilt from a parcel and stay null until
 * set again.
 */
package com.torvifen.cassanova.bl.risto.entity.impl;

import com.torvifen.cassanova.bl.risto.entity.RoomMap;
import com.torvifen.cassanova.bl.risto.entity.CoverCharge;
import com.torvifen.cassanova.bl.items.entity.SalesMode;
import java.util.List;
import android.os.Parcel;
import android.os.Parcelable;
import com.torvifen.cassanova.bl.risto.entity.Room;
import com.torvifen.cassanova.bl.sync.entity.BaseEntity;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import java.util.Date;
import org.daltelin.framework.serialization.DateType;
import org.daltelin.framework.serialization.JSONElement;

/**
 * Implementation of Room mapped to JSON through the getter and setter annotations.
 */
public class RoomImpl implements Room {

    /**
     * Android requires this static field named CREATOR. It hands back the Room interface but
     * always builds this class.
     */
    public static final Parcelable.Creator<Room> CREATOR = new Parcelable.Creator<Room>() {

        public Room createFromParcel(Parcel in) {
            return new RoomImpl(in);
        }

        public Room[] newArray(int size) {
            return (new Room[size]);
        }

    };

    private String mId;

    private String mName;

    private String mIdCoverCharge;

    private String mIdSalesMode;

    private Boolean mLive;

    private Date mLastUpdate;

    private Long mClock;

    private Long mIdSalesPoint;

    public RoomImpl() {

    }

    /**
     * Each getter and its setter carry the same JSONElement name and type, so keep both in step
     * when renaming a key or changing its type.
     */
    @JSONElement(name = "id", type = String.class)
    public String getId() {
        return mId;
    }

    /**
     * Each setter returns this under the interface that declares it (BaseEntity, Room or
     * SynchronizedEntity), so a chain continues with that interface's methods.
     */
    @JSONElement(name = "id", type = String.class)
    public BaseEntity setId(String id) {
        mId = id;
        return this;
    }

    @JSONElement(name = "name", type = String.class)
    public String getName() {
        return mName;
    }

    @JSONElement(name = "name", type = String.class)
    public Room setName(String name) {
        mName = name;
        return this;
    }

    @JSONElement(name = "idCoverCharge", type = String.class)
    public String getIdCoverCharge() {
        return mIdCoverCharge;
    }

    @JSONElement(name = "idCoverCharge", type = String.class)
    public Room setIdCoverCharge(String idCoverCharge) {
        mIdCoverCharge = idCoverCharge;
        return this;
    }

    @JSONElement(name = "idSalesMode", type = String.class)
    public String getIdSalesMode() {
        return mIdSalesMode;
    }

    @JSONElement(name = "idSalesMode", type = String.class)
    public Room setIdSalesMode(String idSalesMode) {
        mIdSalesMode = idSalesMode;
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
     * The getter and setter both use DateType.TIMESTAMP, so this option decides the date's JSON
     * form in both directions.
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
     * Returning 0 declares no special contents, such as file descriptors, in the parcel.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * The order here is the contract with the Parcel constructor. writeValue tags each value with
     * its type, so nulls survive. The Date goes through Java serialization because Parcel has no
     * Date type of its own.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(mId);
        parcel.writeValue(mName);
        parcel.writeValue(mIdCoverCharge);
        parcel.writeValue(mIdSalesMode);
        parcel.writeValue(mLive);
        parcel.writeValue(mLastUpdate);
        parcel.writeValue(mClock);
        parcel.writeValue(mIdSalesPoint);
    }

    /**
     * Reads the eight values back in write order, using one loader taken from this class. A
     * changed order puts values into the wrong fields or throws ClassCastException on a mismatched
     * cast.
     */
    @SuppressWarnings("unchecked")
    public RoomImpl(Parcel in) {
        ClassLoader loader = RoomImpl.class.getClassLoader();
        mId = (String) in.readValue(loader);
        mName = (String) in.readValue(loader);
        mIdCoverCharge = (String) in.readValue(loader);
        mIdSalesMode = (String) in.readValue(loader);
        mLive = (Boolean) in.readValue(loader);
        mLastUpdate = (Date) in.readValue(loader);
        mClock = (Long) in.readValue(loader);
        mIdSalesPoint = (Long) in.readValue(loader);
    }

    /**
     * This field is neither JSON-annotated nor parcelled. It sits beside mIdCoverCharge, and
     * nothing in this class keeps the object and the id in step.
     */
    private CoverCharge mCoverCharge;

    public CoverCharge getCoverCharge() {
        return mCoverCharge;
    }

    public Room setCoverCharge(CoverCharge coverCharge) {
        mCoverCharge = coverCharge;
        return this;
    }

    private SalesMode mSalesMode;

    public SalesMode getSalesMode() {
        return mSalesMode;
    }

    public Room setSalesMode(SalesMode salesMode) {
        mSalesMode = salesMode;
        return this;
    }

    /**
     * The list is held by reference as given and is not parcelled, so an unparcelled room has no
     * map list until one is set.
     */
    private List<RoomMap> mRoomMaps;

    public List<RoomMap> getRoomMaps() {
        return mRoomMaps;
    }

    public Room setRoomMaps(List<RoomMap> roomMaps) {
        mRoomMaps = roomMaps;
        return this;
    }
}
