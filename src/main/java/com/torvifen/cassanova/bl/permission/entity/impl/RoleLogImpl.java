/*
 * Holds one entry of a role's log: the log text, the id of the role it belongs to, a default role
 * string, and the sync fields live, lastUpdate, clock and idSalesPoint. Each field has an
 * annotated getter/setter pair for JSON. The class is Parcelable: writeToParcel writes its eight
 * fields with writeValue, and the Parcel constructor reads them back in the same order. RoleImpl
 * names this class as the element type of its logList.
 */
package com.torvifen.cassanova.bl.permission.entity.impl;

import android.os.Parcel;
import android.os.Parcelable;
import com.torvifen.cassanova.bl.permission.entity.RoleLog;
import com.torvifen.cassanova.bl.sync.entity.BaseEntity;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import java.util.Date;
import org.daltelin.framework.serialization.DateType;
import org.daltelin.framework.serialization.JSONElement;

/**
 * Implementation of RoleLog mapped to JSON through the getter and setter annotations.
 */
public class RoleLogImpl implements RoleLog {

    /**
     * Used by Parcel to rebuild an entry, including entries read back with readValue inside a
     * role's log list. It must stay public, static and named CREATOR.
     */
    public static final Parcelable.Creator<RoleLog> CREATOR = new Parcelable.Creator<RoleLog>() {

        public RoleLog createFromParcel(Parcel in) {
            return new RoleLogImpl(in);
        }

        public RoleLog[] newArray(int size) {
            return (new RoleLog[size]);
        }

    };

    private String mId;

    private String mDefaultRole;

    private String mIdRole;

    private String mLog;

    private Boolean mLive;

    private Date mLastUpdate;

    private Long mClock;

    private Long mIdSalesPoint;

    public RoleLogImpl() {

    }

    @JSONElement(name = "id", type = String.class)
    public String getId() {
        return mId;
    }

    /**
     * Returns BaseEntity rather than RoleLog, so a chain through setId needs a cast before it can
     * reach setLog or setIdRole.
     */
    @JSONElement(name = "id", type = String.class)
    public BaseEntity setId(String id) {
        mId = id;
        return this;
    }

    @JSONElement(name = "defaultRole", type = String.class)
    public String getDefaultRole() {
        return mDefaultRole;
    }

    @JSONElement(name = "defaultRole", type = String.class)
    public RoleLog setDefaultRole(String defaultRole) {
        mDefaultRole = defaultRole;
        return this;
    }

    /**
     * The owning role is referenced only by this id string. No RoleImpl object is held or checked
     * here.
     */
    @JSONElement(name = "idRole", type = String.class)
    public String getIdRole() {
        return mIdRole;
    }

    @JSONElement(name = "idRole", type = String.class)
    public RoleLog setIdRole(String idRole) {
        mIdRole = idRole;
        return this;
    }

    @JSONElement(name = "log", type = String.class)
    public String getLog() {
        return mLog;
    }

    @JSONElement(name = "log", type = String.class)
    public RoleLog setLog(String log) {
        mLog = log;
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
     * Writes eight values in a fixed order. Null fields are tagged as null, and the Date goes
     * through writeValue's Serializable path.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(mId);
        parcel.writeValue(mDefaultRole);
        parcel.writeValue(mIdRole);
        parcel.writeValue(mLog);
        parcel.writeValue(mLive);
        parcel.writeValue(mLastUpdate);
        parcel.writeValue(mClock);
        parcel.writeValue(mIdSalesPoint);
    }

    /**
     * Reads back in writeToParcel's order. Adding a field means adding it at the same position in
     * both methods, or every later value lands in the wrong field.
     */
    @SuppressWarnings("unchecked")
    public RoleLogImpl(Parcel in) {
        ClassLoader loader = RoleLogImpl.class.getClassLoader();
        mId = (String) in.readValue(loader);
        mDefaultRole = (String) in.readValue(loader);
        mIdRole = (String) in.readValue(loader);
        mLog = (String) in.readValue(loader);
        mLive = (Boolean) in.readValue(loader);
        mLastUpdate = (Date) in.readValue(loader);
        mClock = (Long) in.readValue(loader);
        mIdSalesPoint = (Long) in.readValue(loader);
    }

}
