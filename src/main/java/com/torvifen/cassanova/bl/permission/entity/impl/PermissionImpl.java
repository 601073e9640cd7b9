/*
 * Holds one permission entry as synced with the backend: its id, a permission string, the id of
 * the role it belongs to, and the live, last-update, clock and sales point fields of a
 * synchronized entity. Getters and setters share JSONElement names, so the serializer maps each
 * field both ways. Setters return this, typed as Permission, BaseEntity or SynchronizedEntity
 * depending on the setter. writeToParcel and the Parcel constructor walk the seven fields in one
 * order, so they must be changed together.
 */
package com.torvifen.cassanova.bl.permission.entity.impl;

import android.os.Parcel;
import android.os.Parcelable;
import com.torvifen.cassanova.bl.permission.entity.Permission;
import com.torvifen.cassanova.bl.sync.entity.BaseEntity;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import java.util.Date;
import org.daltelin.framework.serialization.DateType;
import org.daltelin.framework.serialization.JSONElement;

/**
 * Implementation of Permission mapped to JSON through the getter and setter annotations.
 */
public class PermissionImpl implements Permission {

    /**
     * Android looks up this static CREATOR to unparcel. It delegates to the Parcel constructor,
     * and newArray returns null-filled arrays of the requested size.
     */
    public static final Parcelable.Creator<Permission> CREATOR = new Parcelable.Creator<Permission>() {

        public Permission createFromParcel(Parcel in) {
            return new PermissionImpl(in);
        }

        public Permission[] newArray(int size) {
            return (new Permission[size]);
        }

    };

    private String mId;

    private String mPermission;

    private String mIdRole;

    private Boolean mLive;

    private Date mLastUpdate;

    private Long mClock;

    private Long mIdSalesPoint;

    public PermissionImpl() {

    }

    @JSONElement(name = "id", type = String.class)
    public String getId() {
        return mId;
    }

    /**
     * setId returns BaseEntity, as the Permission interface redeclares it, so setPermission or
     * setIdRole cannot be chained directly after it without a cast.
     */
    @JSONElement(name = "id", type = String.class)
    public BaseEntity setId(String id) {
        mId = id;
        return this;
    }

    @JSONElement(name = "permission", type = String.class)
    public String getPermission() {
        return mPermission;
    }

    @JSONElement(name = "permission", type = String.class)
    public Permission setPermission(String permission) {
        mPermission = permission;
        return this;
    }

    @JSONElement(name = "idRole", type = String.class)
    public String getIdRole() {
        return mIdRole;
    }

    @JSONElement(name = "idRole", type = String.class)
    public Permission setIdRole(String idRole) {
        mIdRole = idRole;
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
     * Both lastUpdate annotations set dateType TIMESTAMP, so this date goes through the serializer
     * as a timestamp.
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

    public int describeContents() {
        return 0;
    }

    /**
     * writeValue tags each value with its type, so null fields pass through and come back as null.
     * The flags argument is not used.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(mId);
        parcel.writeValue(mPermission);
        parcel.writeValue(mIdRole);
        parcel.writeValue(mLive);
        parcel.writeValue(mLastUpdate);
        parcel.writeValue(mClock);
        parcel.writeValue(mIdSalesPoint);
    }

    /**
     * Reads in writeToParcel's order: id, permission, idRole, live, lastUpdate, clock,
     * idSalesPoint. If live were written before idRole, the String cast at idRole would receive a
     * Boolean and throw ClassCastException.
     */
    @SuppressWarnings("unchecked")
    public PermissionImpl(Parcel in) {
        ClassLoader loader = PermissionImpl.class.getClassLoader();
        mId = (String) in.readValue(loader);
        mPermission = (String) in.readValue(loader);
        mIdRole = (String) in.readValue(loader);
        mLive = (Boolean) in.readValue(loader);
        mLastUpdate = (Date) in.readValue(loader);
        mClock = (Long) in.readValue(loader);
        mIdSalesPoint = (Long) in.readValue(loader);
    }

}
