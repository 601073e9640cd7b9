/*
 * Holds the link from a points program to one loyalty circuit, as a single nullable circuit id.
 * The id is mapped to JSON under one key and can be carried in a Parcel. writeToParcel writes the
 * single value, and the Parcel constructor, reached through CREATOR, reads it back.
 * FidelityPointsProgramImpl parcels its circuit list as elements of this class.
 */
package com.torvifen.cassanova.bl.fidelity.entity.impl;

import android.os.Parcel;
import android.os.Parcelable;
import com.torvifen.cassanova.bl.fidelity.entity.FidelityPointsProgramFidelityCircuit;
import org.daltelin.framework.serialization.JSONElement;

/**
 * Both a no-argument constructor and a Parcel constructor exist. The first is for building by hand
 * or from JSON, and the second is for CREATOR.
 */
public class FidelityPointsProgramFidelityCircuitImpl implements FidelityPointsProgramFidelityCircuit {

    public static final Parcelable.Creator<FidelityPointsProgramFidelityCircuit> CREATOR = new Parcelable.Creator<FidelityPointsProgramFidelityCircuit>() {
        @Override
        public FidelityPointsProgramFidelityCircuit createFromParcel(Parcel in) {
            return new FidelityPointsProgramFidelityCircuitImpl(in);
        }

        @Override
        public FidelityPointsProgramFidelityCircuit[] newArray(int size) {
            return new FidelityPointsProgramFidelityCircuit[size];
        }
    };

    private Long mIdFidelityCircuit;

    public FidelityPointsProgramFidelityCircuitImpl() {
    }

    public FidelityPointsProgramFidelityCircuitImpl(Parcel in) {
        // The value is read with this class's loader. A null written by writeValue comes back as
        // null, and the cast to Long then succeeds.
        mIdFidelityCircuit = (Long) in.readValue(FidelityPointsProgramFidelityCircuitImpl.class.getClassLoader());
    }

    @JSONElement(name = "idFidelityCircuit", type = Long.class)
    public Long getIdFidelityCircuit() {
        return mIdFidelityCircuit;
    }

    @JSONElement(name = "idFidelityCircuit", type = Long.class)
    public FidelityPointsProgramFidelityCircuit setIdFidelityCircuit(Long idFidelityCircuit) {
        mIdFidelityCircuit = idFidelityCircuit;
        return this;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Only the circuit id is written. The flags argument is ignored, and describeContents returns
     * 0 because no file descriptors are carried.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(mIdFidelityCircuit);
    }
}
