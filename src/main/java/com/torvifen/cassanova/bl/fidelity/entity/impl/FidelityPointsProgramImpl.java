/*
 * Holds a points program: id, name, selection flag, two conversion factors, a validity window,
 * priority, a combinable flag and a list of circuit links. The program is mapped to JSON through
 * paired annotated accessors. It can be moved as a Parcel: writeToParcel writes nine scalar values
 * and then the list. The Parcel constructor reads the values back in exactly that sequence, and
 * CREATOR reaches that constructor. Any new field must be added at the same position in both
 * methods. Setters return the instance for chaining.
 */
package com.torvifen.cassanova.bl.fidelity.entity.impl;

import android.os.Parcel;
import android.os.Parcelable;
import com.torvifen.cassanova.bl.fidelity.entity.FidelityPointsProgram;
import com.torvifen.cassanova.bl.fidelity.entity.FidelityPointsProgramFidelityCircuit;
import java.math.BigDecimal;
import java.util.Date;
import org.daltelin.framework.serialization.DateType;
import org.daltelin.framework.serialization.JSONElement;

/**
 * Implementation of FidelityPointsProgram mapped to JSON through the getter and setter annotations.
 */
public class FidelityPointsProgramImpl implements FidelityPointsProgram {

    /**
     * CREATOR rebuilds a program by passing the parcel to the Parcel constructor. newArray only
     * allocates an empty array of the given size.
     */
    public static final Parcelable.Creator<FidelityPointsProgram> CREATOR = new Parcelable.Creator<FidelityPointsProgram>() {

        public FidelityPointsProgram createFromParcel(Parcel in) {
            return new FidelityPointsProgramImpl(in);
        }

        public FidelityPointsProgram[] newArray(int size) {
            return (new FidelityPointsProgram[size]);
        }

    };

    /**
     * Every field is a boxed type, so each one can be null both in JSON and in the parcel. Before
     * unboxing, callers must check mSelected, mPriority and mCombinable.
     */
    private Long mId;

    private String mName;

    private Boolean mSelected;

    private BigDecimal mCurrencyConversionFactor;

    private BigDecimal mPointsConversionFactor;

    private Date mValidityStartDate;

    private Date mValidityEndDate;

    private Integer mPriority;

    private Boolean mCombinable;

    /**
     * The list is typed by interface. Its elements are built as
     * FidelityPointsProgramFidelityCircuitImpl both by JSON, through the generic attribute, and by
     * the parcel, through readArrayList with that class's loader.
     */
    private java.util.List<FidelityPointsProgramFidelityCircuit> mFidelityCircuits;

    public FidelityPointsProgramImpl() {

    }

    @JSONElement(name = "priority", type = Integer.class)
    public Integer getPriority() {
        return mPriority;
    }

    @JSONElement(name = "priority", type = Integer.class)
    public FidelityPointsProgram setPriority(Integer priority) {
        mPriority = priority;
        return this;
    }

    @JSONElement(name = "id", type = Long.class)
    public Long getId() {
        return mId;
    }

    @JSONElement(name = "id", type = Long.class)
    public FidelityPointsProgram setId(Long id) {
        mId = id;
        return this;
    }

    @JSONElement(name = "name", type = String.class)
    public String getName() {
        return mName;
    }

    @JSONElement(name = "name", type = String.class)
    public FidelityPointsProgram setName(String name) {
        mName = name;
        return this;
    }

    @JSONElement(name = "selected", type = Boolean.class)
    public Boolean getSelected() {
        return mSelected;
    }

    @JSONElement(name = "selected", type = Boolean.class)
    public FidelityPointsProgram setSelected(Boolean selected) {
        mSelected = selected;
        return this;
    }

    /**
     * Both conversion factors declare precision 5 on the getter and on the setter, so the pair
     * stays consistent when read and when written.
     */
    @JSONElement(name = "currencyConversionFactor", precision = 5, type = BigDecimal.class)
    public BigDecimal getCurrencyConversionFactor() {
        return mCurrencyConversionFactor;
    }

    @JSONElement(name = "currencyConversionFactor", precision = 5, type = BigDecimal.class)
    public FidelityPointsProgram setCurrencyConversionFactor(BigDecimal currencyConversionFactor) {
        mCurrencyConversionFactor = currencyConversionFactor;
        return this;
    }

    @JSONElement(name = "pointsConversionFactor", precision = 5, type = BigDecimal.class)
    public BigDecimal getPointsConversionFactor() {
        return mPointsConversionFactor;
    }

    @JSONElement(name = "pointsConversionFactor", precision = 5, type = BigDecimal.class)
    public FidelityPointsProgram setPointsConversionFactor(BigDecimal pointsConversionFactor) {
        mPointsConversionFactor = pointsConversionFactor;
        return this;
    }

    /**
     * Both validity dates use the TIMESTAMP date type on the getter and on the setter. Changing
     * the date type on one side only would break the symmetry.
     */
    @JSONElement(dateType = DateType.TIMESTAMP, name = "validityStartDate", type = Date.class)
    public Date getValidityStartDate() {
        return mValidityStartDate;
    }

    @JSONElement(dateType = DateType.TIMESTAMP, name = "validityStartDate", type = Date.class)
    public FidelityPointsProgram setValidityStartDate(Date validityStartDate) {
        mValidityStartDate = validityStartDate;
        return this;
    }

    @JSONElement(dateType = DateType.TIMESTAMP, name = "validityEndDate", type = Date.class)
    public Date getValidityEndDate() {
        return mValidityEndDate;
    }

    @JSONElement(dateType = DateType.TIMESTAMP, name = "validityEndDate", type = Date.class)
    public FidelityPointsProgram setValidityEndDate(Date validityEndDate) {
        mValidityEndDate = validityEndDate;
        return this;
    }

    @JSONElement(name = "combinable", type = Boolean.class)
    public Boolean getCombinable() {
        return mCombinable;
    }

    @JSONElement(name = "combinable", type = Boolean.class)
    public FidelityPointsProgram setCombinable(Boolean combinable) {
        mCombinable = combinable;
        return this;
    }

    /**
     * The generic attribute supplies the concrete element class that the interface-typed list does
     * not have. The list passed to the setter is stored as it is.
     */
    @JSONElement(name = "fidelityCircuits", type = java.util.ArrayList.class, generic = {FidelityPointsProgramFidelityCircuitImpl.class})
    public java.util.List<FidelityPointsProgramFidelityCircuit> getFidelityCircuits() {
        return mFidelityCircuits;
    }

    @JSONElement(name = "fidelityCircuits", type = java.util.ArrayList.class, generic = {FidelityPointsProgramFidelityCircuitImpl.class})
    public FidelityPointsProgram setFidelityCircuits(java.util.List<FidelityPointsProgramFidelityCircuit> fidelityCircuits) {
        mFidelityCircuits = fidelityCircuits;
        return this;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * BigDecimal and Date values go through writeValue as Serializable objects, while Long,
     * String, Boolean and Integer get their own type tags. A null in any slot is written as a null
     * marker, so the positions stay aligned.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(mId);
        parcel.writeValue(mName);
        parcel.writeValue(mSelected);
        parcel.writeValue(mCurrencyConversionFactor);
        parcel.writeValue(mPointsConversionFactor);
        parcel.writeValue(mValidityStartDate);
        parcel.writeValue(mValidityEndDate);
        parcel.writeValue(mPriority);
        parcel.writeValue(mCombinable);
        // writeList writes the size and then each element. Each circuit element is written as a
        // Parcelable through its own writeToParcel. A null list is written as size -1.
        parcel.writeList(mFidelityCircuits);
    }

    /**
     * The suppression covers the raw ArrayList returned by readArrayList, which is assigned to the
     * typed list.
     */
    @SuppressWarnings("unchecked")
    public FidelityPointsProgramImpl(Parcel in) {
        ClassLoader loader = FidelityPointsProgramImpl.class.getClassLoader();
        mId = (Long) in.readValue(loader);
        mName = (String) in.readValue(loader);
        mSelected = (Boolean) in.readValue(loader);
        mCurrencyConversionFactor = (BigDecimal) in.readValue(loader);
        mPointsConversionFactor = (BigDecimal) in.readValue(loader);
        mValidityStartDate = (Date) in.readValue(loader);
        mValidityEndDate = (Date) in.readValue(loader);
        mPriority = (Integer) in.readValue(loader);
        mCombinable = (Boolean) in.readValue(loader);
        // The circuit class's loader lets readArrayList find
        // FidelityPointsProgramFidelityCircuitImpl.CREATOR for each element. A list written as
        // null comes back as null.
        mFidelityCircuits = in.readArrayList(FidelityPointsProgramFidelityCircuitImpl.class.getClassLoader());
    }

}
