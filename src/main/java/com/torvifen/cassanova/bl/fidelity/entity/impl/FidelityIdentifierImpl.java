/*
 * Holds a loyalty identifier's numeric id and string code, plus a circuit id and a circuit object,
 * as a mutable value. The value can also be moved as an Android Parcel. Only id and code have
 * JSONElement accessors. Only those two are written to the parcel, first id and then code. The
 * Parcel constructor reads them back in that order, and CREATOR builds new instances through that
 * constructor. Setters return the instance for chaining.
 */
package com.torvifen.cassanova.bl.fidelity.entity.impl;

import android.os.Parcel;
import android.os.Parcelable;
import com.torvifen.cassanova.bl.fidelity.entity.FidelityIdentifier;
import org.daltelin.framework.serialization.JSONElement;

/**
 * Implementation of FidelityIdentifier mapped to JSON through the getter and setter annotations.
 */
public class FidelityIdentifierImpl implements FidelityIdentifier {

    /**
     * createFromParcel hands the parcel to the Parcel constructor, which consumes the values in
     * the order writeToParcel wrote them. newArray only allocates an array of nulls for the
     * requested size.
     */
    public static final Parcelable.Creator<FidelityIdentifier> CREATOR = new Parcelable.Creator<FidelityIdentifier>() {

        public FidelityIdentifier createFromParcel(Parcel in) {
            return new FidelityIdentifierImpl(in);
        }

        public FidelityIdentifier[] newArray(int size) {
            return (new FidelityIdentifier[size]);
        }

    };

    private Long mId;

    private String mCode;

    public FidelityIdentifierImpl() {

    }

    @JSONElement(name = "id", type = Long.class)
    public Long getId() {
        return mId;
    }

    @JSONElement(name = "id", type = Long.class)
    public FidelityIdentifier setId(Long id) {
        mId = id;
        return this;
    }

    @JSONElement(name = "code", type = String.class)
    public String getCode() {
        return mCode;
    }

    @JSONElement(name = "code", type = String.class)
    public FidelityIdentifier setCode(String code) {
        mCode = code;
        return this;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * writeValue tags each value with its type, so a null id or code is written as a null marker
     * and reads back as null. The order here must match the reads in the Parcel constructor.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(mId);
        parcel.writeValue(mCode);
    }

    /**
     * Reads in write order using this class's loader. If the two reads were swapped, the Long
     * would be cast to String and a ClassCastException would be thrown.
     */
    @SuppressWarnings("unchecked")
    public FidelityIdentifierImpl(Parcel in) {
        ClassLoader loader = FidelityIdentifierImpl.class.getClassLoader();
        mId = (Long) in.readValue(loader);
        mCode = (String) in.readValue(loader);
    }

    /**
     * This field has no JSONElement accessors and is not parcelled, so after a round trip through
     * CREATOR it is null.
     */
    private Long mIdFidelityCircuit;

    public Long getIdFidelityCircuit() {
        return mIdFidelityCircuit;
    }

    public FidelityIdentifier setIdFidelityCircuit(Long idFidelityCircuit) {
        mIdFidelityCircuit = idFidelityCircuit;
        return this;
    }

    /**
     * This field also has no annotation and is not written to the parcel, so it is likewise null
     * after unparcelling.
     */
    private com.torvifen.cassanova.bl.fidelity.entity.FidelityCircuit mFidelityCircuit;

    public com.torvifen.cassanova.bl.fidelity.entity.FidelityCircuit getFidelityCircuit() {
        return mFidelityCircuit;
    }

    public FidelityIdentifier setFidelityCircuit(com.torvifen.cassanova.bl.fidelity.entity.FidelityCircuit fidelityCircuit) {
        mFidelityCircuit = fidelityCircuit;
        return this;
    }
}
