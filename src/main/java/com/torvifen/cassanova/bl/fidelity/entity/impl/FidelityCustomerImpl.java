/*
 * Holds a fidelity customer: its id, customer id, fidelity account id and list of identifiers.
 * Annotated getter and setter pairs map these to JSON, and the class also moves between Android
 * components as a Parcelable. Setters return the customer so calls chain. writeToParcel and the
 * Parcel constructor must handle the four fields in one fixed order.
 */
package com.torvifen.cassanova.bl.fidelity.entity.impl;

import com.torvifen.cassanova.bl.fidelity.entity.FidelityIdentifier;
import android.os.Parcel;
import android.os.Parcelable;
import com.torvifen.cassanova.bl.fidelity.entity.FidelityCustomer;
import java.util.ArrayList;
import java.util.List;
import org.daltelin.framework.serialization.JSONElement;

/**
 * Implementation of FidelityCustomer mapped to JSON through the getter and setter annotations.
 */
public class FidelityCustomerImpl implements FidelityCustomer {

    /**
     * Android looks up this static field by name to rebuild customers from a parcel, typed as the
     * FidelityCustomer interface.
     */
    public static final Parcelable.Creator<FidelityCustomer> CREATOR = new Parcelable.Creator<FidelityCustomer>() {

        public FidelityCustomer createFromParcel(Parcel in) {
            return new FidelityCustomerImpl(in);
        }

        public FidelityCustomer[] newArray(int size) {
            return (new FidelityCustomer[size]);
        }

    };

    private Long mId;

    private String mIdCustomer;

    private Long mIdFidelityAccount;

    private List<FidelityIdentifier> mFidelityIdentifiers;

    public FidelityCustomerImpl() {

    }

    @JSONElement(name = "id", type = Long.class)
    public Long getId() {
        return mId;
    }

    @JSONElement(name = "id", type = Long.class)
    public FidelityCustomer setId(Long id) {
        mId = id;
        return this;
    }

    @JSONElement(name = "idCustomer", type = String.class)
    public String getIdCustomer() {
        return mIdCustomer;
    }

    @JSONElement(name = "idCustomer", type = String.class)
    public FidelityCustomer setIdCustomer(String idCustomer) {
        mIdCustomer = idCustomer;
        return this;
    }

    @JSONElement(name = "idFidelityAccount", type = Long.class)
    public Long getIdFidelityAccount() {
        return mIdFidelityAccount;
    }

    @JSONElement(name = "idFidelityAccount", type = Long.class)
    public FidelityCustomer setIdFidelityAccount(Long idFidelityAccount) {
        mIdFidelityAccount = idFidelityAccount;
        return this;
    }

    /**
     * generic names FidelityIdentifierImpl as the element class, so the framework builds the list
     * from those when reading JSON, while the declared List type accepts any FidelityIdentifier.
     */
    @JSONElement(name = "fidelityIdentifiers", type = ArrayList.class, generic = {FidelityIdentifierImpl.class})
    public List<FidelityIdentifier> getFidelityIdentifiers() {
        return mFidelityIdentifiers;
    }

    @JSONElement(name = "fidelityIdentifiers", type = ArrayList.class, generic = {FidelityIdentifierImpl.class})
    public FidelityCustomer setFidelityIdentifiers(List<FidelityIdentifier> fidelityIdentifiers) {
        mFidelityIdentifiers = fidelityIdentifiers;
        return this;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(mId);
        parcel.writeValue(mIdCustomer);
        parcel.writeValue(mIdFidelityAccount);
        // writeValue writes a List element by element, and each identifier goes in as a Parcelable
        // under its class name, so every element must be parcelable.
        parcel.writeValue(mFidelityIdentifiers);
    }

    @SuppressWarnings("unchecked")
    public FidelityCustomerImpl(Parcel in) {
        // The loader is what readValue uses to find the identifier classes named in the parcel;
        // the list comes back as an ArrayList.
        ClassLoader loader = FidelityCustomerImpl.class.getClassLoader();
        mId = (Long) in.readValue(loader);
        mIdCustomer = (String) in.readValue(loader);
        mIdFidelityAccount = (Long) in.readValue(loader);
        // The cast is unchecked, so a wrong element type shows up only when an element is used,
        // not here.
        mFidelityIdentifiers = (List<FidelityIdentifier>) in.readValue(loader);
    }

}
