/*
 * Carries a role: its id, description and local flag, the permissions it grants, its log entries,
 * and the sync fields live, lastUpdate, clock and idSalesPoint. The JSON annotations bind each
 * getter/setter pair to one key, and the two lists name PermissionImpl and RoleLogImpl as element
 * classes. The class is Parcelable: writeToParcel writes its nine fields in a fixed order, and the
 * Parcel constructor reads them back in the same order. The two lists go through writeList and
 * readArrayList.
 */
package com.torvifen.cassanova.bl.permission.entity.impl;

import android.os.Parcel;
import android.os.Parcelable;
import com.torvifen.cassanova.bl.permission.entity.Permission;
import com.torvifen.cassanova.bl.permission.entity.Role;
import com.torvifen.cassanova.bl.permission.entity.RoleLog;
import java.util.ArrayList;
import java.util.List;
import com.torvifen.cassanova.bl.sync.entity.BaseEntity;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import java.util.Date;
import org.daltelin.framework.serialization.DateType;
import org.daltelin.framework.serialization.JSONElement;

/**
 * Implementation of Role mapped to JSON through the getter and setter annotations.
 */
public class RoleImpl implements Role {

    /**
     * Rebuilds a role from a Parcel, including when the role is read back with readValue. It must
     * stay public, static and named CREATOR.
     */
    public static final Parcelable.Creator<Role> CREATOR = new Parcelable.Creator<Role>() {

        public Role createFromParcel(Parcel in) {
            return new RoleImpl(in);
        }

        public Role[] newArray(int size) {
            return (new Role[size]);
        }

    };

    private String mId;

    private String mDescription;

    private Boolean mLocal;

    private List<Permission> mPermissionList;

    private List<RoleLog> mLogList;

    private Boolean mLive;

    private Date mLastUpdate;

    private Long mClock;

    private Long mIdSalesPoint;

    public RoleImpl() {

    }

    @JSONElement(name = "id", type = String.class)
    public String getId() {
        return mId;
    }

    /**
     * Declared to return BaseEntity. A setter chain that passes through here is therefore typed as
     * BaseEntity and needs a cast before Role setters can follow. The sync setters further down
     * likewise return SynchronizedEntity.
     */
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
    public Role setDescription(String description) {
        mDescription = description;
        return this;
    }

    @JSONElement(name = "local", type = Boolean.class)
    public Boolean getLocal() {
        return mLocal;
    }

    @JSONElement(name = "local", type = Boolean.class)
    public Role setLocal(Boolean local) {
        mLocal = local;
        return this;
    }

    /**
     * The annotation names ArrayList as the type and PermissionImpl as the element class, while
     * the field is typed to the Permission interface. Keep the getter's and setter's annotations
     * identical.
     */
    @JSONElement(name = "permissionList", type = ArrayList.class, generic = {PermissionImpl.class})
    public List<Permission> getPermissionList() {
        return mPermissionList;
    }

    /**
     * Keeps the caller's list itself, not a copy, so later changes to that list show in the role
     * and are written by writeToParcel.
     */
    @JSONElement(name = "permissionList", type = ArrayList.class, generic = {PermissionImpl.class})
    public Role setPermissionList(List<Permission> permissionList) {
        mPermissionList = permissionList;
        return this;
    }

    @JSONElement(name = "logList", type = ArrayList.class, generic = {RoleLogImpl.class})
    public List<RoleLog> getLogList() {
        return mLogList;
    }

    @JSONElement(name = "logList", type = ArrayList.class, generic = {RoleLogImpl.class})
    public Role setLogList(List<RoleLog> logList) {
        mLogList = logList;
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
     * writeList writes the size, or a null marker for a null list, and then each element through
     * writeValue. Every Permission and RoleLog in the lists must therefore be a type writeValue
     * accepts. The Date and Long values go through writeValue like the strings and flags.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(mId);
        parcel.writeValue(mDescription);
        parcel.writeValue(mLocal);
        parcel.writeList(mPermissionList);
        parcel.writeList(mLogList);
        parcel.writeValue(mLive);
        parcel.writeValue(mLastUpdate);
        parcel.writeValue(mClock);
        parcel.writeValue(mIdSalesPoint);
    }

    /**
     * Reads in writeToParcel's order, so a new field must be added at the same position in both
     * methods. readArrayList returns a raw ArrayList, which is why the unchecked warning is
     * suppressed. Its elements are resolved with this class's loader. A list written as null comes
     * back null, and an empty list comes back as an empty ArrayList.
     */
    @SuppressWarnings("unchecked")
    public RoleImpl(Parcel in) {
        ClassLoader loader = RoleImpl.class.getClassLoader();
        mId = (String) in.readValue(loader);
        mDescription = (String) in.readValue(loader);
        mLocal = (Boolean) in.readValue(loader);
        mPermissionList = in.readArrayList(loader);
        mLogList = in.readArrayList(loader);
        mLive = (Boolean) in.readValue(loader);
        mLastUpdate = (Date) in.readValue(loader);
        mClock = (Long) in.readValue(loader);
        mIdSalesPoint = (Long) in.readValue(loader);
    }

}
