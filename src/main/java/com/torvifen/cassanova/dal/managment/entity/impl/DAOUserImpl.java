/*
 * Holds one user row and lets it cross Android component boundaries as a Parcelable. writeToParcel
 * writes the superclass fields first and then the seven user fields. The Parcel constructor reads
 * them back in the same order, and CREATOR routes unparcelling through that constructor. The other
 * constructors build a row from sync metadata alone or from every field at once.
 */
package com.torvifen.cassanova.dal.managment.entity.impl;

import android.os.Parcel;
import android.os.Parcelable;

import com.torvifen.cassanova.dal.managment.entity.DAOUser;
import com.torvifen.cassanova.dal.sync.entity.impl.DAOSynchronizedEntityImpl;

/**
 * A row of user.
 */
public class DAOUserImpl extends DAOSynchronizedEntityImpl implements DAOUser {

    public String id;
    public String username;
    public String password;
    public Boolean administrator;
    public Boolean active;
    public String idRole;
    public String beaconId;

    public DAOUserImpl() {
    }

    public DAOUserImpl(Long clock, java.util.Date lastUpdate, Boolean live) {
        super(clock, lastUpdate, live);
    }

    /**
     * The read order must match writeToParcel exactly: superclass fields first through super(in),
     * then id, username, password, administrator, active, idRole and beaconId. Adding or moving a
     * field on one side only shifts every later value. readValue carries a type marker, so null
     * fields survive the round trip.
     */
    public DAOUserImpl(Parcel in) {
        super(in);
        this.id = (String) in.readValue(String.class.getClassLoader());
        this.username = (String) in.readValue(String.class.getClassLoader());
        this.password = (String) in.readValue(String.class.getClassLoader());
        this.administrator = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.active = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.idRole = (String) in.readValue(String.class.getClassLoader());
        this.beaconId = (String) in.readValue(String.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This must come first because the Parcel constructor calls super(in) before it reads any
        // user field.
        super.writeToParcel(dest, flags);
        dest.writeValue(id);
        dest.writeValue(username);
        dest.writeValue(password);
        dest.writeValue(administrator);
        dest.writeValue(active);
        dest.writeValue(idRole);
        dest.writeValue(beaconId);
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android unparcels through this static field. It builds rows with the Parcel constructor and
     * types arrays as the DAOUser interface rather than the implementation.
     */
    public static final Parcelable.Creator<DAOUser> CREATOR = new Parcelable.Creator<DAOUser>() {
        @Override
        public DAOUser createFromParcel(Parcel in) {
            return new DAOUserImpl(in);
        }

        @Override
        public DAOUser[] newArray(int size) {
            return new DAOUser[size];
        }
    };

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getUsername() {
        return username;
    }

    @Override
    public String getPassword() {
        return password;
    }

    @Override
    public Boolean getAdministrator() {
        return administrator;
    }

    @Override
    public Boolean getActive() {
        return active;
    }

    @Override
    public String getIdRole() {
        return idRole;
    }

    @Override
    public String getBeaconId() {
        return beaconId;
    }

    /**
     * Arguments follow the field declaration order, with the sync metadata last. Several
     * neighbouring parameters are Strings or Booleans, so swapped positions still compile.
     */
    public DAOUserImpl(String id, String username, String password, Boolean administrator, Boolean active, String idRole,
            String beaconId, Long clock, java.util.Date lastUpdate, Boolean live) {
        super(clock, lastUpdate, live);
        this.id = id;
        this.username = username;
        this.password = password;
        this.administrator = administrator;
        this.active = active;
        this.idRole = idRole;
        this.beaconId = beaconId;
    }

}
