/*
 * Carries where one table sits on a room map (width, height, x and y position, shape, rotation,
 * available seats) plus the live flag, last-update time, clock and sales point id, whose setters
 * return SynchronizedEntity. Each property moves two ways. The JSONElement annotation on its
 * getter and setter gives the JSON key and value type. writeToParcel and the Parcel constructor
 * carry the same fourteen fields across Android parcels, and Android rebuilds instances through
 * CREATOR. No setter checks its argument, so an unset property stays null in both forms.
 */
package com.torvifen.cassanova.bl.risto.entity.impl;

import android.os.Parcel;
import android.os.Parcelable;
import com.torvifen.cassanova.bl.risto.entity.TableMap;
import com.torvifen.cassanova.bl.sync.entity.BaseEntity;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import enums.TableShape;
import java.util.Date;
import org.daltelin.framework.serialization.DateType;
import org.daltelin.framework.serialization.JSONElement;

/**
 * Implementation of TableMap mapped to JSON through the getter and setter annotations.
 */
public class TableMapImpl implements TableMap {

    /**
     * Android looks up this public static field by name to rebuild a parcelled TableMap.
     * createFromParcel hands the parcel to the Parcel constructor, so it depends on that
     * constructor reading fields in the order writeToParcel wrote them.
     */
    public static final Parcelable.Creator<TableMap> CREATOR = new Parcelable.Creator<TableMap>() {

        public TableMap createFromParcel(Parcel in) {
            return new TableMapImpl(in);
        }

        // Returns an array of the interface type whose slots all stay null until the caller fills
        // them.
        public TableMap[] newArray(int size) {
            return (new TableMap[size]);
        }

    };

    private String mId;

    private String mIdTable;

    private String mIdRoomMap;

    private Integer mTableWidth;

    private Integer mTableHeight;

    private Integer mPositionX;

    private Integer mPositionY;

    private TableShape mTableShape;

    private Float mRotation;

    private Integer mSeatsAvailable;

    private Boolean mLive;

    private Date mLastUpdate;

    private Long mClock;

    private Long mIdSalesPoint;

    public TableMapImpl() {

    }

    /**
     * Each getter and setter pair repeats the same name and type in its annotation, so a key
     * change has to be made on both sides to keep them matching.
     */
    @JSONElement(name = "id", type = String.class)
    public String getId() {
        return mId;
    }

    /**
     * Returns this as BaseEntity. A chain that starts with setId can continue only with BaseEntity
     * methods unless the result is cast back to TableMap.
     */
    @JSONElement(name = "id", type = String.class)
    public BaseEntity setId(String id) {
        mId = id;
        return this;
    }

    @JSONElement(name = "idTable", type = String.class)
    public String getIdTable() {
        return mIdTable;
    }

    @JSONElement(name = "idTable", type = String.class)
    public TableMap setIdTable(String idTable) {
        mIdTable = idTable;
        return this;
    }

    @JSONElement(name = "idRoomMap", type = String.class)
    public String getIdRoomMap() {
        return mIdRoomMap;
    }

    @JSONElement(name = "idRoomMap", type = String.class)
    public TableMap setIdRoomMap(String idRoomMap) {
        mIdRoomMap = idRoomMap;
        return this;
    }

    @JSONElement(name = "tableWidth", type = Integer.class)
    public Integer getTableWidth() {
        return mTableWidth;
    }

    @JSONElement(name = "tableWidth", type = Integer.class)
    public TableMap setTableWidth(Integer tableWidth) {
        mTableWidth = tableWidth;
        return this;
    }

    @JSONElement(name = "tableHeight", type = Integer.class)
    public Integer getTableHeight() {
        return mTableHeight;
    }

    @JSONElement(name = "tableHeight", type = Integer.class)
    public TableMap setTableHeight(Integer tableHeight) {
        mTableHeight = tableHeight;
        return this;
    }

    @JSONElement(name = "positionX", type = Integer.class)
    public Integer getPositionX() {
        return mPositionX;
    }

    @JSONElement(name = "positionX", type = Integer.class)
    public TableMap setPositionX(Integer positionX) {
        mPositionX = positionX;
        return this;
    }

    @JSONElement(name = "positionY", type = Integer.class)
    public Integer getPositionY() {
        return mPositionY;
    }

    @JSONElement(name = "positionY", type = Integer.class)
    public TableMap setPositionY(Integer positionY) {
        mPositionY = positionY;
        return this;
    }

    @JSONElement(name = "tableShape", type = TableShape.class)
    public TableShape getTableShape() {
        return mTableShape;
    }

    @JSONElement(name = "tableShape", type = TableShape.class)
    public TableMap setTableShape(TableShape tableShape) {
        mTableShape = tableShape;
        return this;
    }

    @JSONElement(name = "rotation", type = Float.class)
    public Float getRotation() {
        return mRotation;
    }

    @JSONElement(name = "rotation", type = Float.class)
    public TableMap setRotation(Float rotation) {
        mRotation = rotation;
        return this;
    }

    @JSONElement(name = "seatsAvailable", type = Integer.class)
    public Integer getSeatsAvailable() {
        return mSeatsAvailable;
    }

    @JSONElement(name = "seatsAvailable", type = Integer.class)
    public TableMap setSeatsAvailable(Integer seatsAvailable) {
        mSeatsAvailable = seatsAvailable;
        return this;
    }

    @JSONElement(name = "live", type = Boolean.class)
    public Boolean getLive() {
        return mLive;
    }

    /**
     * The four synchronization setters return SynchronizedEntity rather than TableMap. A chain
     * that reaches one of them loses the table-specific setters unless it casts.
     */
    @JSONElement(name = "live", type = Boolean.class)
    public SynchronizedEntity setLive(Boolean live) {
        mLive = live;
        return this;
    }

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
     * Zero means the parcelled form holds no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field with writeValue, which also records a type tag and accepts null, so an
     * unset property comes back as null rather than as a default. The order here is a contract
     * with the Parcel constructor. Adding, removing or moving a field must be mirrored there, or
     * readValue hands back another field's value and the cast there can throw ClassCastException.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(mId);
        parcel.writeValue(mIdTable);
        parcel.writeValue(mIdRoomMap);
        parcel.writeValue(mTableWidth);
        parcel.writeValue(mTableHeight);
        parcel.writeValue(mPositionX);
        parcel.writeValue(mPositionY);
        parcel.writeValue(mTableShape);
        parcel.writeValue(mRotation);
        parcel.writeValue(mSeatsAvailable);
        parcel.writeValue(mLive);
        // Date is not one of the parcel's primitive kinds, so writeValue falls back to Java
        // serialization for it, and the constructor deserializes it into a new Date.
        parcel.writeValue(mLastUpdate);
        parcel.writeValue(mClock);
        parcel.writeValue(mIdSalesPoint);
    }

    /**
     * Rebuilds an instance from a parcel written by writeToParcel, reading the fourteen values
     * back in exactly that order.
     */
    @SuppressWarnings("unchecked")
    public TableMapImpl(Parcel in) {
        // Passing this class's own loader lets readValue resolve the classes named in the parcel
        // through the app's loader.
        ClassLoader loader = TableMapImpl.class.getClassLoader();
        mId = (String) in.readValue(loader);
        mIdTable = (String) in.readValue(loader);
        mIdRoomMap = (String) in.readValue(loader);
        mTableWidth = (Integer) in.readValue(loader);
        mTableHeight = (Integer) in.readValue(loader);
        mPositionX = (Integer) in.readValue(loader);
        mPositionY = (Integer) in.readValue(loader);
        // The cast assumes this slot holds a TableShape. A null slot casts to null without error.
        mTableShape = (TableShape) in.readValue(loader);
        mRotation = (Float) in.readValue(loader);
        mSeatsAvailable = (Integer) in.readValue(loader);
        mLive = (Boolean) in.readValue(loader);
        mLastUpdate = (Date) in.readValue(loader);
        mClock = (Long) in.readValue(loader);
        mIdSalesPoint = (Long) in.readValue(loader);
    }

}
