/*
 * Holds one tag attached to an order: its description, position, seat count and owning order id,
 * plus sync metadata. It is moved in two ways. JSONElement annotations on the accessor pairs give
 * the JSON key and type, and the Parcelable implementation writes the nine fields in declaration
 * order and reads them back in that same order. Setters store the value and return this as
 * OrderTag for chaining. The no-argument constructor leaves every field null.
 */
package com.torvifen.cassanova.bl.risto.entity.impl;

import android.os.Parcel;
import android.os.Parcelable;
import com.torvifen.cassanova.bl.risto.entity.OrderTag;
import java.util.Date;
import org.daltelin.framework.serialization.DateType;
import org.daltelin.framework.serialization.JSONElement;

/**
 * Implementation of OrderTag mapped to JSON through the getter and setter annotations.
 */
public class OrderTagImpl implements OrderTag {

    /**
     * Rebuilds instances through the protected Parcel constructor; newArray yields an array typed
     * as OrderTag.
     */
    public static final Parcelable.Creator<OrderTag> CREATOR = new Parcelable.Creator<OrderTag>() {

        public OrderTag createFromParcel(Parcel in) {
            return new OrderTagImpl(in);
        }

        public OrderTag[] newArray(int size) {
            return (new OrderTag[size]);
        }

    };

    private String mId;

    private String mDescription;

    private Integer mPosition;

    private String mIdOrder;

    private Integer mSeatsNumber;

    private Boolean mLive;

    private Date mLastUpdate;

    private Long mClock;

    private Long mIdSalesPoint;

    public OrderTagImpl() {
    }

    /**
     * Reads the values in the order writeToParcel writes them, and each cast assumes that order.
     * Adding a field to one method but not the other shifts every later value onto the wrong
     * field, where its cast can fail.
     */
    @SuppressWarnings("unchecked")
    protected OrderTagImpl(Parcel in) {
        mId = (String) in.readValue(OrderTagImpl.class.getClassLoader());
        mDescription = (String) in.readValue(OrderTagImpl.class.getClassLoader());
        mPosition = (Integer) in.readValue(OrderTagImpl.class.getClassLoader());
        mIdOrder = (String) in.readValue(OrderTagImpl.class.getClassLoader());
        // mSeatsNumber sits between mIdOrder and mLive in both the read and the write sequence,
        // and its position must match in each.
        mSeatsNumber = (Integer) in.readValue(OrderTagImpl.class.getClassLoader());
        mLive = (Boolean) in.readValue(OrderTagImpl.class.getClassLoader());
        mLastUpdate = (Date) in.readValue(OrderTagImpl.class.getClassLoader());
        mClock = (Long) in.readValue(OrderTagImpl.class.getClassLoader());
        mIdSalesPoint = (Long) in.readValue(OrderTagImpl.class.getClassLoader());
    }

    @JSONElement(name = "id", type = String.class)
    @Override
    public String getId() {
        return mId;
    }

    @JSONElement(name = "id", type = String.class)
    @Override
    public OrderTag setId(String id) {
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
    public OrderTag setDescription(String description) {
        mDescription = description;
        return this;
    }

    @JSONElement(name = "position", type = Integer.class)
    @Override
    public Integer getPosition() {
        return mPosition;
    }

    @JSONElement(name = "position", type = Integer.class)
    @Override
    public OrderTag setPosition(Integer position) {
        mPosition = position;
        return this;
    }

    @JSONElement(name = "idOrder", type = String.class)
    @Override
    public String getIdOrder() {
        return mIdOrder;
    }

    @JSONElement(name = "idOrder", type = String.class)
    @Override
    public OrderTag setIdOrder(String idOrder) {
        mIdOrder = idOrder;
        return this;
    }

    @JSONElement(name = "seatsNumber", type = Integer.class)
    @Override
    public Integer getSeatsNumber() {
        return mSeatsNumber;
    }

    @JSONElement(name = "seatsNumber", type = Integer.class)
    @Override
    public OrderTag setSeatsNumber(Integer seatsNumber) {
        mSeatsNumber = seatsNumber;
        return this;
    }

    @JSONElement(name = "live", type = Boolean.class)
    @Override
    public Boolean getLive() {
        return mLive;
    }

    @JSONElement(name = "live", type = Boolean.class)
    @Override
    public OrderTag setLive(Boolean live) {
        mLive = live;
        return this;
    }

    @JSONElement(dateType = DateType.TIMESTAMP, name = "lastUpdate", type = Date.class)
    @Override
    public Date getLastUpdate() {
        return mLastUpdate;
    }

    @JSONElement(dateType = DateType.TIMESTAMP, name = "lastUpdate", type = Date.class)
    @Override
    public OrderTag setLastUpdate(Date lastUpdate) {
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
    public OrderTag setClock(Long clock) {
        mClock = clock;
        return this;
    }

    /**
     * Unlike the other accessors, the idSalesPoint pair has no JSONElement annotation; it still
     * travels through the parcel as the last value.
     */
    @Override
    public Long getIdSalesPoint() {
        return mIdSalesPoint;
    }

    @Override
    public OrderTag setIdSalesPoint(Long idSalesPoint) {
        mIdSalesPoint = idSalesPoint;
        return this;
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is not used. writeValue records each value's type and accepts null, so
     * unset fields come back as null in the matching field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(mId);
        dest.writeValue(mDescription);
        dest.writeValue(mPosition);
        dest.writeValue(mIdOrder);
        dest.writeValue(mSeatsNumber);
        dest.writeValue(mLive);
        dest.writeValue(mLastUpdate);
        dest.writeValue(mClock);
        dest.writeValue(mIdSalesPoint);
    }
}
