/*
 * Holds an id and a description on top of the inherited synchronized-entity state, and moves the
 * record across an Android Parcel. writeToParcel writes the superclass part, then id, then
 * description, and CREATOR rebuilds the object in that same order: first through the Parcel
 * constructor, then by reading the two fields.
 */
package com.torvifen.cassanova.dal.fentemex.entity.impl;

import android.os.Parcel;
import android.os.Parcelable;

import com.torvifen.cassanova.dal.fentemex.entity.DAOFenteMex;
import com.torvifen.cassanova.dal.sync.entity.impl.DAOSynchronizedEntityImpl;

import java.util.Date;

public class DAOFenteMexImpl extends DAOSynchronizedEntityImpl implements DAOFenteMex {

    public String id;
    public String description;

    public DAOFenteMexImpl() {
        super();
    }

    @Override
    public final String getDescription() {
        return description;
    }

    @Override
    public final String getId() {
        return id;
    }

    /**
     * Only hands the parcel to the superclass. id and description stay null until CREATOR reads
     * them, so building from a parcel directly leaves them unset.
     */
    public DAOFenteMexImpl(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<DAOFenteMex> CREATOR = new Parcelable.Creator<DAOFenteMex>() {
        @Override
        public final DAOFenteMex createFromParcel(Parcel in) {
            DAOFenteMexImpl daoFenteMex = new DAOFenteMexImpl(in);
            daoFenteMex.id = (String) in.readValue(String.class.getClassLoader());
            daoFenteMex.description = (String) in.readValue(String.class.getClassLoader());
            return daoFenteMex;
        }

        @Override
        public final DAOFenteMex[] newArray(int size) {
            return new DAOFenteMex[size];
        }
    };

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeValue(id);
        dest.writeValue(description);
    }

    @Override
    public final int describeContents() {
        return 0;
    }


    /**
     * Sets only inherited state; id and description start null.
     */
    public DAOFenteMexImpl(Long idLocale, Date dateCreation, Boolean sync) {
        super(idLocale, dateCreation, sync);
    }
}
