/*
 * Holds a device record with id, description, config and model strings on top of inherited
 * synchronized-entity state, and moves it across an Android Parcel. writeToParcel writes the
 * superclass part and then the four strings. CREATOR reads them back in that order after the
 * Parcel constructor. The full constructor fills every field at once.
 */
package com.torvifen.cassanova.dal.payment.device.entity.impl;

import android.os.Parcel;
import android.os.Parcelable;

import com.torvifen.cassanova.dal.payment.device.entity.DAOAlroVio;
import com.torvifen.cassanova.dal.sync.entity.impl.DAOSynchronizedEntityImpl;

import java.util.Date;

public class DAOAlroVioImpl extends DAOSynchronizedEntityImpl implements DAOAlroVio {

    public String id;
    public String description;
    public String config;
    public String model;

    public DAOAlroVioImpl() {
        super();
    }

    /**
     * Passes the parcel only to the superclass; the four strings stay null unless CREATOR reads
     * them.
     */
    public DAOAlroVioImpl(Parcel in) {
        super(in);
    }

    /**
     * Read order must match writeToParcel exactly. All four values are strings, so a swapped pair
     * would not fail but would silently put, say, config into description.
     */
    public static final Parcelable.Creator<DAOAlroVio> CREATOR = new Parcelable.Creator<DAOAlroVio>() {
        @Override
        public final DAOAlroVio createFromParcel(Parcel in) {
            DAOAlroVioImpl alroVio = new DAOAlroVioImpl(in);
            alroVio.id = (String) in.readValue(String.class.getClassLoader());
            alroVio.description = (String) in.readValue(String.class.getClassLoader());
            alroVio.config = (String) in.readValue(String.class.getClassLoader());
            alroVio.model = (String) in.readValue(String.class.getClassLoader());
            return alroVio;
        }

        @Override
        public final DAOAlroVio[] newArray(int size) {
            return new DAOAlroVio[size];
        }
    };

    @Override
    public final String getConfig() {
        return config;
    }

    @Override
    public final String getDescription() {
        return description;
    }

    @Override
    public final String getId() {
        return id;
    }

    @Override
    public final String getModel() {
        return model;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeValue(id);
        dest.writeValue(description);
        dest.writeValue(config);
        dest.writeValue(model);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * Hands inherited state to super first, as Java requires, then stores the four strings as
     * given, nulls included.
     */
    public DAOAlroVioImpl(String id, String description, String config, String model, Long idLocale, Date dateCreation, Boolean sync) {
        super(idLocale, dateCreation, sync);
        this.id = id;
        this.description = description;
        this.config = config;
        this.model = model;
    }
}
