/*
 * Carries one user's account data (identity, credentials, flags, role and sales point) together
 * with the synchronization fields live, lastUpdate and clock. Each annotated getter and setter
 * pair names a JSON key and the concrete type to build. writeToParcel writes the same fields in a
 * fixed order, and the Parcel constructor, reached through CREATOR, reads them back in that order.
 * Setters return this under three declared types (User, BaseEntity, SynchronizedEntity), and that
 * decides how calls can chain.
 */
package com.torvifen.cassanova.bl.managment.entity.impl;

import android.os.Parcel;
import android.os.Parcelable;
import com.torvifen.cassanova.bl.managment.entity.User;
import com.torvifen.cassanova.bl.permission.entity.Role;
import com.torvifen.cassanova.bl.permission.entity.impl.RoleImpl;
import com.torvifen.cassanova.bl.sync.entity.BaseEntity;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import java.util.Date;
import org.daltelin.framework.serialization.DateType;
import org.daltelin.framework.serialization.JSONElement;

/**
 * Implementation of User mapped to JSON through the getter and setter annotations.
 */
public class UserImpl implements User {

    /**
     * Android looks up this public static field by name to rebuild a user from a parcel. It is
     * typed for the User interface but always returns a UserImpl built by the Parcel constructor.
     */
    public static final Parcelable.Creator<User> CREATOR = new Parcelable.Creator<User>() {

        public User createFromParcel(Parcel in) {
            return new UserImpl(in);
        }

        public User[] newArray(int size) {
            return (new User[size]);
        }

    };

    private String mId;

    private String mUsername;

    private String mPassword;

    private Boolean mAdministrator;

    private Boolean mActive;

    private String mIdRole;

    /**
     * The role object is stored separately from mIdRole, and setting either leaves the other
     * unchanged. The two agree only if the caller sets both.
     */
    private Role mRole;

    private String mBeaconId;

    private Boolean mLive;

    private Date mLastUpdate;

    private Long mClock;

    private Long mIdSalesPoint;

    public UserImpl() {

    }

    @JSONElement(name = "id", type = String.class)
    public String getId() {
        return mId;
    }

    /**
     * Returns BaseEntity rather than User. In a chain such as new
     * UserImpl().setUsername(n).setId(i), the id call must come last, or its result must be cast
     * back to User before any further User setters.
     */
    @JSONElement(name = "id", type = String.class)
    public BaseEntity setId(String id) {
        mId = id;
        return this;
    }

    @JSONElement(name = "username", type = String.class)
    public String getUsername() {
        return mUsername;
    }

    @JSONElement(name = "username", type = String.class)
    public User setUsername(String username) {
        mUsername = username;
        return this;
    }

    @JSONElement(name = "password", type = String.class)
    public String getPassword() {
        return mPassword;
    }

    @JSONElement(name = "password", type = String.class)
    public User setPassword(String password) {
        mPassword = password;
        return this;
    }

    @JSONElement(name = "administrator", type = Boolean.class)
    public Boolean getAdministrator() {
        return mAdministrator;
    }

    @JSONElement(name = "administrator", type = Boolean.class)
    public User setAdministrator(Boolean administrator) {
        mAdministrator = administrator;
        return this;
    }

    @JSONElement(name = "active", type = Boolean.class)
    public Boolean getActive() {
        return mActive;
    }

    @JSONElement(name = "active", type = Boolean.class)
    public User setActive(Boolean active) {
        mActive = active;
        return this;
    }

    @JSONElement(name = "idRole", type = String.class)
    public String getIdRole() {
        return mIdRole;
    }

    @JSONElement(name = "idRole", type = String.class)
    public User setIdRole(String idRole) {
        mIdRole = idRole;
        return this;
    }

    /**
     * RoleImpl names the concrete class to build for the Role-typed value.
     */
    @JSONElement(name = "role", type = RoleImpl.class)
    public Role getRole() {
        return mRole;
    }

    @JSONElement(name = "role", type = RoleImpl.class)
    public User setRole(Role role) {
        mRole = role;
        return this;
    }

    @JSONElement(name = "beaconId", type = String.class)
    public String getBeaconId() {
        return mBeaconId;
    }

    @JSONElement(name = "beaconId", type = String.class)
    public User setBeaconId(String beaconId) {
        mBeaconId = beaconId;
        return this;
    }

    @JSONElement(name = "live", type = Boolean.class)
    public Boolean getLive() {
        return mLive;
    }

    /**
     * This setter and the three below return SynchronizedEntity, so a chain that continues after
     * them reaches only the synchronization setters.
     */
    @JSONElement(name = "live", type = Boolean.class)
    public SynchronizedEntity setLive(Boolean live) {
        mLive = live;
        return this;
    }

    /**
     * DateType.TIMESTAMP marks lastUpdate to be mapped as a timestamp.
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
     * Returns 0 because no field is a file descriptor, so no content flag is reported.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field with writeValue, which tags each value with its type and accepts null, so
     * null fields come back as null. This order is the only contract with the Parcel constructor,
     * and the two must change together.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(mId);
        parcel.writeValue(mUsername);
        parcel.writeValue(mPassword);
        parcel.writeValue(mAdministrator);
        parcel.writeValue(mActive);
        parcel.writeValue(mIdRole);
        parcel.writeValue(mRole);
        parcel.writeValue(mBeaconId);
        parcel.writeValue(mLive);
        parcel.writeValue(mLastUpdate);
        parcel.writeValue(mClock);
        parcel.writeValue(mIdSalesPoint);
    }

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them. For example, swapping
     * mUsername and mPassword in only one of the two methods would silently exchange the two
     * strings, while a type mismatch would fail on a cast.
     */
    @SuppressWarnings("unchecked")
    public UserImpl(Parcel in) {
        // readValue uses this loader to resolve Parcelable classes named in the parcel, such as
        // the runtime class of mRole.
        ClassLoader loader = UserImpl.class.getClassLoader();
        mId = (String) in.readValue(loader);
        mUsername = (String) in.readValue(loader);
        mPassword = (String) in.readValue(loader);
        mAdministrator = (Boolean) in.readValue(loader);
        mActive = (Boolean) in.readValue(loader);
        mIdRole = (String) in.readValue(loader);
        mRole = (Role) in.readValue(loader);
        mBeaconId = (String) in.readValue(loader);
        mLive = (Boolean) in.readValue(loader);
        mLastUpdate = (Date) in.readValue(loader);
        mClock = (Long) in.readValue(loader);
        mIdSalesPoint = (Long) in.readValue(loader);
    }

}
