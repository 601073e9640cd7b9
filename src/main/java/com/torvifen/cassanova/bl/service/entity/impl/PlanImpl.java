/*
 * Holds one plan record as thirteen nullable boxed fields and moves it between JSON, Android
 * Parcels and Java code. For JSON, each property has a getter and a setter that carry the same
 * JSONElement key and type. For Parcels, writeToParcel and the PlanImpl(Parcel) constructor must
 * list the fields in the same order, because the values are written and read by position. CREATOR
 * rebuilds instances through that constructor, and the chaining setters let a plan be assembled
 * step by step in code.
 */
package com.torvifen.cassanova.bl.service.entity.impl;

import android.os.Parcel;
import android.os.Parcelable;

import com.torvifen.cassanova.bl.service.entity.Plan;

import java.math.BigDecimal;
import java.util.Date;

import org.daltelin.framework.serialization.DateType;
import org.daltelin.framework.serialization.JSONElement;

public class PlanImpl implements Plan {

    /**
     * Android finds this static field by name when it unparcels an object. Because it is typed to
     * the Plan interface, callers get Plan references back, and newArray returns a Plan array of
     * the requested size with every slot null.
     */
    public static final Parcelable.Creator<Plan> CREATOR = new Parcelable.Creator<Plan>() {

        public Plan createFromParcel(Parcel in) {
            return new PlanImpl(in);
        }

        public Plan[] newArray(int size) {
            return (new Plan[size]);
        }

    };

    /**
     * Every field is a boxed type, so any of them can be null, and the Parcel round trip brings a
     * null back as null rather than as zero or false.
     */
    private Long mId;
    private String mCode;
    private String mDescription;
    private Date mValidityStartDate;
    private Date mValidityEndDate;
    private BigDecimal mOneTimeCost;
    private BigDecimal mRecurringCost;
    private Boolean mMultiPV;
    private String mColor;
    private Integer mPriority;
    private Integer mDocumentsMonthLimit;
    private Integer mItemsLimit;
    private Integer mSyncFrequency;

    /**
     * Leaves every field null so that a plan can be filled through the chained setters, for
     * example new PlanImpl().setId(1L).setCode(code).
     */
    public PlanImpl() {

    }

    /**
     * Arguments are positional, and several neighbours share a type: two Dates, two BigDecimals
     * and three Integers at the end. Swapping two of them still compiles but stores the values in
     * the wrong fields.
     */
    public PlanImpl(Long mId, String mCode, String mDescription, Date mValidityStartDate, Date mValidityEndDate, BigDecimal mOneTimeCost, BigDecimal mRecurringCost, Boolean mMultiPV, String mColor, Integer mPriority, Integer mDocumentsMonthLimit, Integer mItemsLimit, Integer mSyncFrequency) {
        this.mId = mId;
        this.mCode = mCode;
        this.mDescription = mDescription;
        this.mValidityStartDate = mValidityStartDate;
        this.mValidityEndDate = mValidityEndDate;
        this.mOneTimeCost = mOneTimeCost;
        this.mRecurringCost = mRecurringCost;
        this.mMultiPV = mMultiPV;
        this.mColor = mColor;
        this.mPriority = mPriority;
        this.mDocumentsMonthLimit = mDocumentsMonthLimit;
        this.mItemsLimit = mItemsLimit;
        this.mSyncFrequency = mSyncFrequency;
    }

    /**
     * The key and type in each getter annotation are repeated on the matching setter; changing one
     * without the other makes the JSON key used for reading differ from the one used for writing.
     */
    @JSONElement(name = "code", type = String.class)
    public String getCode() {
        return mCode;
    }

    @JSONElement(name = "color", type = String.class)
    public String getColor() {
        return mColor;
    }

    @JSONElement(name = "description", type = String.class)
    public String getDescription() {
        return mDescription;
    }


    @JSONElement(name = "documentsMonthLimit", type = Integer.class)
    public Integer getDocumentsMonthLimit() {
        return mDocumentsMonthLimit;
    }

    @JSONElement(name = "id", type = Long.class)
    public Long getId() {
        return mId;
    }

    @JSONElement(name = "itemsLimit", type = Integer.class)
    public Integer getItemsLimit() {
        return mItemsLimit;
    }


    @JSONElement(name = "multiPV", type = Boolean.class)
    public Boolean getMultiPV() {
        return mMultiPV;
    }

    /**
     * The getter and setter for both cost properties also carry precision = 5 for the serializer.
     * The BigDecimal held in the field is stored exactly as given, without rounding.
     */
    @JSONElement(name = "oneTimeCost", precision = 5, type = BigDecimal.class)
    public BigDecimal getOneTimeCost() {
        return mOneTimeCost;
    }

    @JSONElement(name = "priority", type = Integer.class)
    public Integer getPriority() {
        return mPriority;
    }

    @JSONElement(name = "recurringCost", precision = 5, type = BigDecimal.class)
    public BigDecimal getRecurringCost() {
        return mRecurringCost;
    }

    @JSONElement(name = "syncFrequency", type = Integer.class)
    public Integer getSyncFrequency() {
        return mSyncFrequency;
    }

    /**
     * Both validity dates are marked DateType.TIMESTAMP on the getter and on the setter, so their
     * format is set in four annotations that must stay in step.
     */
    @JSONElement(dateType = DateType.TIMESTAMP, name = "validityEndDate", type = Date.class)
    public Date getValidityEndDate() {

        return mValidityEndDate;
    }

    @JSONElement(dateType = DateType.TIMESTAMP, name = "validityStartDate", type = Date.class)
    public Date getValidityStartDate() {
        return mValidityStartDate;
    }

    /**
     * Each setter stores its argument unchanged, null included, and returns this so calls can be
     * chained. The return type is the Plan interface, so a chain can only call methods that Plan
     * declares.
     */
    @JSONElement(name = "code", type = String.class)
    public Plan setCode(String code) {
        this.mCode = code;
        return this;
    }

    @JSONElement(name = "color", type = String.class)
    public Plan setColor(String color) {
        this.mColor = color;
        return this;
    }

    @JSONElement(name = "description", type = String.class)
    public Plan setDescription(String description) {
        this.mDescription = description;
        return this;
    }


    @JSONElement(name = "documentsMonthLimit", type = Integer.class)
    public Plan setDocumentsMonthLimit(Integer documentsMonthLimit) {
        this.mDocumentsMonthLimit = documentsMonthLimit;
        return this;
    }

    @JSONElement(name = "id", type = Long.class)
    public Plan setId(Long id) {
        this.mId = id;
        return this;
    }

    @JSONElement(name = "itemsLimit", type = Integer.class)
    public Plan setItemsLimit(Integer itemsLimit) {
        this.mItemsLimit = itemsLimit;
        return this;
    }


    @JSONElement(name = "multiPV", type = Boolean.class)
    public Plan setMultiPV(Boolean multiPV) {
        this.mMultiPV = multiPV;
        return this;
    }

    @JSONElement(name = "oneTimeCost", precision = 5, type = BigDecimal.class)
    public Plan setOneTimeCost(BigDecimal oneTimeCost) {
        this.mOneTimeCost = oneTimeCost;
        return this;
    }

    @JSONElement(name = "priority", type = Integer.class)
    public Plan setPriority(Integer priority) {
        this.mPriority = priority;
        return this;
    }

    @JSONElement(name = "recurringCost", precision = 5, type = BigDecimal.class)
    public Plan setRecurringCost(BigDecimal recurringCost) {
        this.mRecurringCost = recurringCost;
        return this;
    }

    @JSONElement(name = "syncFrequency", type = Integer.class)
    public Plan setSyncFrequency(Integer syncFrequency) {
        this.mSyncFrequency = syncFrequency;
        return this;
    }

    @JSONElement(dateType = DateType.TIMESTAMP, name = "validityEndDate", type = Date.class)
    public Plan setValidityEndDate(Date validityEndDate) {
        this.mValidityEndDate = validityEndDate;
        return this;
    }

    @JSONElement(dateType = DateType.TIMESTAMP, name = "validityStartDate", type = Date.class)
    public Plan setValidityStartDate(Date validityStartDate) {
        this.mValidityStartDate = validityStartDate;
        return this;
    }
    /**
     * Returns 0 because no field holds a file descriptor.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * writeValue writes a type tag before each value, which lets null fields survive the round
     * trip. Date and BigDecimal values travel through Java serialization. The flags argument is
     * not used. A new field must be added here and in PlanImpl(Parcel) at the same position.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(mId);
        parcel.writeValue(mCode);
        parcel.writeValue(mDescription);
        parcel.writeValue(mValidityStartDate);
        parcel.writeValue(mValidityEndDate);
        parcel.writeValue(mOneTimeCost);
        parcel.writeValue(mRecurringCost);
        parcel.writeValue(mMultiPV);
        parcel.writeValue(mColor);
        parcel.writeValue(mPriority);
        parcel.writeValue(mDocumentsMonthLimit);
        parcel.writeValue(mItemsLimit);
        parcel.writeValue(mSyncFrequency);
    }

    /**
     * Reads the values in exactly the order writeToParcel wrote them: id, code, description,
     * start, end, one-time cost, recurring cost, multiPV, color, priority, then the three Integer
     * limits. If the order drifts, a cast can throw ClassCastException, or, between fields of the
     * same type such as itemsLimit and syncFrequency, the values are silently exchanged.
     */
    public PlanImpl(Parcel in) {
        mId = (Long)in.readValue(Long.class.getClassLoader());
        mCode = (String)in.readValue(String.class.getClassLoader());
        mDescription = (String)in.readValue(String.class.getClassLoader());
        mValidityStartDate = (Date)in.readValue(Date.class.getClassLoader());
        mValidityEndDate = (Date)in.readValue(Date.class.getClassLoader());
        mOneTimeCost = (BigDecimal)in.readValue(BigDecimal.class.getClassLoader());
        mRecurringCost = (BigDecimal)in.readValue(BigDecimal.class.getClassLoader());
        mMultiPV = (Boolean)in.readValue(Boolean.class.getClassLoader());
        mColor = (String)in.readValue(String.class.getClassLoader());
        mPriority = (Integer)in.readValue(Integer.class.getClassLoader());
        mDocumentsMonthLimit = (Integer)in.readValue(Integer.class.getClassLoader());
        mItemsLimit = (Integer)in.readValue(Integer.class.getClassLoader());
        mSyncFrequency = (Integer) in.readValue(Integer.class.getClassLoader());

    }
}
