/*
 * Holds one map layout of a room: its size, default table size, position and active flag, plus the
 * fields set through the SynchronizedEntity setters. Each field is exchanged as JSON through the
 * JSONElement annotation on its getter and setter pair. All thirteen fields are parcelled by
 * writeToParcel and rebuilt, in the same order, by the Parcel constructor that CREATOR calls.
 * Unlike RoomImpl, it holds no object references outside those two mechanisms, so a parcelled map
 * comes back with every field it had.
 */
package com.torvifen.cassanova.bl.risto.entity.impl;

import android.os.Parcel;
import android.os.Parcelable;
import com.torvifen.cassanova.bl.risto.entity.RoomMap;
import com.torvifen.cassanova.bl.sync.entity.BaseEntity;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import java.util.Date;
import org.daltelin.framework.serialization.DateType;
import org.daltelin.framework.serialization.JSONElement;

/**
 * Implementation of RoomMap mapped to JSON through the getter and setter annotations.
 */
public class RoomMapImpl implements RoomMap {

    /**
     * Android requires this static field named CREATOR. It returns the RoomMap interface but
     * always builds this class.
     */
    public static final Parcelable.Creator<RoomMap> CREATOR = new Parcelable.Creator<RoomMap>() {

        public RoomMap createFromParcel(Parcel in) {
            return new RoomMapImpl(in);
        }

        public RoomMap[] newArray(int size) {
            return (new RoomMap[size]);
        }

    };

    private String mId;

    /**
     * Only the owning room's id is held here, as a string; this class has no field for the room
     * object.
     */
    private String mIdRoom;

    private String mName;

    /**
     * The size and position fields are boxed Integers, so a missing value stays null instead of
     * becoming 0. This class does not fix their units.
     */
    private Integer mMapWidth;

    private Integer mMapHeight;

    private Integer mDefaultTableWidth;

    private Integer mDefaultTableHeight;

    private Integer mPosition;

    private Boolean mActive;

    private Boolean mLive;

    private Date mLastUpdate;

    private Long mClock;

    private Long mIdSalesPoint;

    public RoomMapImpl() {

    }

    /**
     * The getter and setter carry the same JSONElement name and type, so the same JSON key is
     * bound in both directions. Keep them matched when renaming.
     */
    @JSONElement(name = "id", type = String.class)
    public String getId() {
        return mId;
    }

    /**
     * setId returns BaseEntity, so a chain after it sees only that interface's methods.
     */
    @JSONElement(name = "id", type = String.class)
    public BaseEntity setId(String id) {
        mId = id;
        return this;
    }

    @JSONElement(name = "idRoom", type = String.class)
    public String getIdRoom() {
        return mIdRoom;
    }

    @JSONElement(name = "idRoom", type = String.class)
    public RoomMap setIdRoom(String idRoom) {
        mIdRoom = idRoom;
        return this;
    }

    @JSONElement(name = "name", type = String.class)
    public String getName() {
        return mName;
    }

    @JSONElement(name = "name", type = String.class)
    public RoomMap setName(String name) {
        mName = name;
        return this;
    }

    @JSONElement(name = "mapWidth", type = Integer.class)
    public Integer getMapWidth() {
        return mMapWidth;
    }

    /**
     * Stores the value as given, with no range check, so 0, negative values or null pass through
     * unchanged.
     */
    @JSONElement(name = "mapWidth", type = Integer.class)
    public RoomMap setMapWidth(Integer mapWidth) {
        mMapWidth = mapWidth;
        return this;
    }

    @JSONElement(name = "mapHeight", type = Integer.class)
    public Integer getMapHeight() {
        return mMapHeight;
    }

    @JSONElement(name = "mapHeight", type = Integer.class)
    public RoomMap setMapHeight(Integer mapHeight) {
        mMapHeight = mapHeight;
        return this;
    }

    @JSONElement(name = "defaultTableWidth", type = Integer.class)
    public Integer getDefaultTableWidth() {
        return mDefaultTableWidth;
    }

    @JSONElement(name = "defaultTableWidth", type = Integer.class)
    public RoomMap setDefaultTableWidth(Integer defaultTableWidth) {
        mDefaultTableWidth = defaultTableWidth;
        return this;
    }

    @JSONElement(name = "defaultTableHeight", type = Integer.class)
    public Integer getDefaultTableHeight() {
        return mDefaultTableHeight;
    }

    @JSONElement(name = "defaultTableHeight", type = Integer.class)
    public RoomMap setDefaultTableHeight(Integer defaultTableHeight) {
        mDefaultTableHeight = defaultTableHeight;
        return this;
    }

    @JSONElement(name = "position", type = Integer.class)
    public Integer getPosition() {
        return mPosition;
    }

    @JSONElement(name = "position", type = Integer.class)
    public RoomMap setPosition(Integer position) {
        mPosition = position;
        return this;
    }

    @JSONElement(name = "active", type = Boolean.class)
    public Boolean getActive() {
        return mActive;
    }

    @JSONElement(name = "active", type = Boolean.class)
    public RoomMap setActive(Boolean active) {
        mActive = active;
        return this;
    }

    @JSONElement(name = "live", type = Boolean.class)
    public Boolean getLive() {
        return mLive;
    }

    /**
     * The setters for live, lastUpdate, clock and idSalesPoint return SynchronizedEntity, so a
     * chain after any of them continues on that interface.
     */
    @JSONElement(name = "live", type = Boolean.class)
    public SynchronizedEntity setLive(Boolean live) {
        mLive = live;
        return this;
    }

    /**
     * Both sides use DateType.TIMESTAMP, so that option sets the JSON form of the date on read and
     * on write.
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
     * This order is the contract with the Parcel constructor. Integer, Boolean and Long get
     * Parcel's own type tags, while the Date goes through Java serialization. Null fields are
     * written as a null tag and come back as null.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(mId);
        parcel.writeValue(mIdRoom);
        parcel.writeValue(mName);
        parcel.writeValue(mMapWidth);
        parcel.writeValue(mMapHeight);
        parcel.writeValue(mDefaultTableWidth);
        parcel.writeValue(mDefaultTableHeight);
        parcel.writeValue(mPosition);
        parcel.writeValue(mActive);
        parcel.writeValue(mLive);
        parcel.writeValue(mLastUpdate);
        parcel.writeValue(mClock);
        parcel.writeValue(mIdSalesPoint);
    }

    /**
     * Reads the thirteen values back in exactly the write order. If a field is added to one side
     * only, every later read shifts and ends in wrong values or a ClassCastException.
     */
    @SuppressWarnings("unchecked")
    public RoomMapImpl(Parcel in) {
        ClassLoader loader = RoomMapImpl.class.getClassLoader();
        mId = (String) in.readValue(loader);
        mIdRoom = (String) in.readValue(loader);
        mName = (String) in.readValue(loader);
        mMapWidth = (Integer) in.readValue(loader);
        mMapHeight = (Integer) in.readValue(loader);
        mDefaultTableWidth = (Integer) in.readValue(loader);
        mDefaultTableHeight = (Integer) in.readValue(loader);
        mPosition = (Integer) in.readValue(loader);
        mActive = (Boolean) in.readValue(loader);
        mLive = (Boolean) in.readValue(loader);
        mLastUpdate = (Date) in.readValue(loader);
        mClock = (Long) in.readValue(loader);
        mIdSalesPoint = (Long) in.readValue(loader);
    }

}
