/*
 * Holds a loyalty sales point as four nullable values: its id, a sales point id, an account id and
 * a name. The values are mapped to JSON through paired annotated accessors and can be moved as a
 * Parcel. writeToParcel writes id, sales point id, account id and name in that order. The Parcel
 * constructor, reached through CREATOR, reads them back in the same order. Setters return the
 * instance for chaining.
 */
package com.torvifen.cassanova.bl.fidelity.entity.impl;

import android.os.Parcel;
import android.os.Parcelable;
import com.torvifen.cassanova.bl.fidelity.entity.FidelitySalesPoint;
import org.daltelin.framework.serialization.JSONElement;

/**
 * Implementation of FidelitySalesPoint mapped to JSON through the getter and setter annotations.
 */
public class FidelitySalesPointImpl implements FidelitySalesPoint {

    /**
     * createFromParcel passes the parcel to the Parcel constructor. newArray only allocates an
     * empty array of the given size.
     */
    public static final Parcelable.Creator<FidelitySalesPoint> CREATOR = new Parcelable.Creator<FidelitySalesPoint>() {

        public FidelitySalesPoint createFromParcel(Parcel in) {
            return new FidelitySalesPointImpl(in);
        }

        public FidelitySalesPoint[] newArray(int size) {
            return (new FidelitySalesPoint[size]);
        }

    };

    private Long mId;

    private Long mIdSalesPoint;

    private Long mIdFidelityAccount;

    private String mName;

    public FidelitySalesPointImpl() {

    }

    @JSONElement(name = "id", type = Long.class)
    public Long getId() {
        return mId;
    }

    @JSONElement(name = "id", type = Long.class)
    public FidelitySalesPoint setId(Long id) {
        mId = id;
        return this;
    }

    @JSONElement(name = "idSalesPoint", type = Long.class)
    public Long getIdSalesPoint() {
        return mIdSalesPoint;
    }

    @JSONElement(name = "idSalesPoint", type = Long.class)
    public FidelitySalesPoint setIdSalesPoint(Long idSalesPoint) {
        mIdSalesPoint = idSalesPoint;
        return this;
    }

    @JSONElement(name = "idFidelityAccount", type = Long.class)
    public Long getIdFidelityAccount() {
        return mIdFidelityAccount;
    }

    @JSONElement(name = "idFidelityAccount", type = Long.class)
    public FidelitySalesPoint setIdFidelityAccount(Long idFidelityAccount) {
        mIdFidelityAccount = idFidelityAccount;
        return this;
    }

    @JSONElement(name = "name", type = String.class)
    public String getName() {
        return mName;
    }

    @JSONElement(name = "name", type = String.class)
    public FidelitySalesPoint setName(String name) {
        mName = name;
        return this;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * The three Long values and the name are written with type tags, and a null is written as a
     * marker. The flags argument is unused.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(mId);
        parcel.writeValue(mIdSalesPoint);
        parcel.writeValue(mIdFidelityAccount);
        parcel.writeValue(mName);
    }

    /**
     * The reads follow the write order exactly: id, sales point id, account id, name. The three
     * leading Long reads are interchangeable by type, so if they were swapped no exception would
     * be thrown and the ids would silently trade places.
     */
    @SuppressWarnings("unchecked")
    public FidelitySalesPointImpl(Parcel in) {
        ClassLoader loader = FidelitySalesPointImpl.class.getClassLoader();
        mId = (Long) in.readValue(loader);
        mIdSalesPoint = (Long) in.readValue(loader);
        mIdFidelityAccount = (Long) in.readValue(loader);
        mName = (String) in.readValue(loader);
    }

}
