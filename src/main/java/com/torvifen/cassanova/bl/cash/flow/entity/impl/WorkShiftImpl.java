/*
 * Stores one till shift and converts it between two forms. For JSON, matching @JSONElement
 * annotations on each getter and setter name the key and value type. For an Android Parcel,
 * writeToParcel and the Parcel constructor, reached through CREATOR, walk the same 18 values in
 * the same order, the field declaration order. Setters store their argument unchecked and return
 * this, typed as WorkShift, SynchronizedEntity or BaseEntity after the interface that declares
 * each one. CashFlowMovementImpl names this class as the JSON type of its nested shift.
 */
package com.torvifen.cassanova.bl.cash.flow.entity.impl;

import android.os.Parcel;
import android.os.Parcelable;
import com.torvifen.cassanova.bl.cash.flow.entity.WorkShift;
import com.torvifen.cassanova.bl.sync.entity.BaseEntity;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import java.math.BigDecimal;
import java.util.Date;
import org.daltelin.framework.serialization.DateType;
import org.daltelin.framework.serialization.JSONElement;

/**
 * Implementation of WorkShift mapped to JSON through the getter and setter annotations.
 */
public class WorkShiftImpl implements WorkShift {

    /**
     * Android's Parcel reading looks up this static CREATOR on the class; createFromParcel
     * delegates to the Parcel constructor, and newArray returns an array of nulls.
     */
    public static final Parcelable.Creator<WorkShift> CREATOR = new Parcelable.Creator<WorkShift>() {

        public WorkShift createFromParcel(Parcel in) {
            return new WorkShiftImpl(in);
        }

        public WorkShift[] newArray(int size) {
            return (new WorkShift[size]);
        }

    };

    /**
     * All fields start null and the no-argument constructor sets none, so an unpopulated shift
     * parcels and reads back as eighteen nulls.
     */
    private String mId;

    /**
     * Start and end each have a date and a datetime field; they are set and serialized separately,
     * and nothing here derives one from the other.
     */
    private Date mStartDate;

    private Date mStartDatetime;

    /**
     * Nothing here checks that the end values come after the start values.
     */
    private Date mEndDate;

    private Date mEndDatetime;

    /**
     * The cash amounts come in computed and entered pairs for start and for end; each is stored as
     * given, and nothing here compares them or fills one from the other.
     */
    private BigDecimal mComputedStartCashAmount;

    private BigDecimal mStartCashAmount;

    private BigDecimal mComputedEndCashAmount;

    private BigDecimal mEndCashAmount;

    /**
     * The start and end users are separate id strings and may differ.
     */
    private String mIdStartUser;

    private String mIdEndUser;

    private String mIdReconciliation;

    private String mNote;

    private Long mIdDevice;

    /**
     * Boxed Boolean, so null is a third state beside true and false; unboxing it while null throws
     * NullPointerException.
     */
    private Boolean mLive;

    /**
     * The Date reference is stored as passed, so a caller that later mutates that Date changes
     * this shift's value too.
     */
    private Date mLastUpdate;

    private Long mClock;

    private Long mIdSalesPoint;

    public WorkShiftImpl() {

    }

    @JSONElement(name = "id", type = String.class)
    public String getId() {
        return mId;
    }

    /**
     * Returns BaseEntity, so a chain that continues after setId sees only BaseEntity methods
     * unless the result is cast.
     */
    @JSONElement(name = "id", type = String.class)
    public BaseEntity setId(String id) {
        mId = id;
        return this;
    }

    /**
     * Every date accessor carries DateType.TIMESTAMP on both getter and setter; keep each pair
     * identical when changing one.
     */
    @JSONElement(dateType = DateType.TIMESTAMP, name = "startDate", type = Date.class)
    public Date getStartDate() {
        return mStartDate;
    }

    @JSONElement(dateType = DateType.TIMESTAMP, name = "startDate", type = Date.class)
    public WorkShift setStartDate(Date startDate) {
        mStartDate = startDate;
        return this;
    }

    @JSONElement(dateType = DateType.TIMESTAMP, name = "startDatetime", type = Date.class)
    public Date getStartDatetime() {
        return mStartDatetime;
    }

    @JSONElement(dateType = DateType.TIMESTAMP, name = "startDatetime", type = Date.class)
    public WorkShift setStartDatetime(Date startDatetime) {
        mStartDatetime = startDatetime;
        return this;
    }

    @JSONElement(dateType = DateType.TIMESTAMP, name = "endDate", type = Date.class)
    public Date getEndDate() {
        return mEndDate;
    }

    @JSONElement(dateType = DateType.TIMESTAMP, name = "endDate", type = Date.class)
    public WorkShift setEndDate(Date endDate) {
        mEndDate = endDate;
        return this;
    }

    @JSONElement(dateType = DateType.TIMESTAMP, name = "endDatetime", type = Date.class)
    public Date getEndDatetime() {
        return mEndDatetime;
    }

    @JSONElement(dateType = DateType.TIMESTAMP, name = "endDatetime", type = Date.class)
    public WorkShift setEndDatetime(Date endDatetime) {
        mEndDatetime = endDatetime;
        return this;
    }

    @JSONElement(name = "computedStartCashAmount", type = BigDecimal.class)
    public BigDecimal getComputedStartCashAmount() {
        return mComputedStartCashAmount;
    }

    @JSONElement(name = "computedStartCashAmount", type = BigDecimal.class)
    public WorkShift setComputedStartCashAmount(BigDecimal computedStartCashAmount) {
        mComputedStartCashAmount = computedStartCashAmount;
        return this;
    }

    @JSONElement(name = "startCashAmount", type = BigDecimal.class)
    public BigDecimal getStartCashAmount() {
        return mStartCashAmount;
    }

    @JSONElement(name = "startCashAmount", type = BigDecimal.class)
    public WorkShift setStartCashAmount(BigDecimal startCashAmount) {
        mStartCashAmount = startCashAmount;
        return this;
    }

    @JSONElement(name = "computedEndCashAmount", type = BigDecimal.class)
    public BigDecimal getComputedEndCashAmount() {
        return mComputedEndCashAmount;
    }

    @JSONElement(name = "computedEndCashAmount", type = BigDecimal.class)
    public WorkShift setComputedEndCashAmount(BigDecimal computedEndCashAmount) {
        mComputedEndCashAmount = computedEndCashAmount;
        return this;
    }

    @JSONElement(name = "endCashAmount", type = BigDecimal.class)
    public BigDecimal getEndCashAmount() {
        return mEndCashAmount;
    }

    @JSONElement(name = "endCashAmount", type = BigDecimal.class)
    public WorkShift setEndCashAmount(BigDecimal endCashAmount) {
        mEndCashAmount = endCashAmount;
        return this;
    }

    @JSONElement(name = "idStartUser", type = String.class)
    public String getIdStartUser() {
        return mIdStartUser;
    }

    @JSONElement(name = "idStartUser", type = String.class)
    public WorkShift setIdStartUser(String idStartUser) {
        mIdStartUser = idStartUser;
        return this;
    }

    @JSONElement(name = "idEndUser", type = String.class)
    public String getIdEndUser() {
        return mIdEndUser;
    }

    @JSONElement(name = "idEndUser", type = String.class)
    public WorkShift setIdEndUser(String idEndUser) {
        mIdEndUser = idEndUser;
        return this;
    }

    @JSONElement(name = "idReconciliation", type = String.class)
    public String getIdReconciliation() {
        return mIdReconciliation;
    }

    @JSONElement(name = "idReconciliation", type = String.class)
    public WorkShift setIdReconciliation(String idReconciliation) {
        mIdReconciliation = idReconciliation;
        return this;
    }

    @JSONElement(name = "note", type = String.class)
    public String getNote() {
        return mNote;
    }

    @JSONElement(name = "note", type = String.class)
    public WorkShift setNote(String note) {
        mNote = note;
        return this;
    }

    @JSONElement(name = "idDevice", type = Long.class)
    public Long getIdDevice() {
        return mIdDevice;
    }

    @JSONElement(name = "idDevice", type = Long.class)
    public WorkShift setIdDevice(Long idDevice) {
        mIdDevice = idDevice;
        return this;
    }

    @JSONElement(name = "live", type = Boolean.class)
    public Boolean getLive() {
        return mLive;
    }

    /**
     * The synchronization setters return SynchronizedEntity, not WorkShift, so chaining WorkShift
     * setters after them needs a cast.
     */
    @JSONElement(name = "live", type = Boolean.class)
    public SynchronizedEntity setLive(Boolean live) {
        mLive = live;
        return this;
    }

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
     * Returns 0 because the parcel holds no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * writeValue tags each value with its type and accepts null. The Parcel constructor must read
     * in exactly this order: a write added after mNote needs its read after mNote too, or every
     * later value lands in the wrong field.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(mId);
        parcel.writeValue(mStartDate);
        parcel.writeValue(mStartDatetime);
        parcel.writeValue(mEndDate);
        parcel.writeValue(mEndDatetime);
        // BigDecimal and Date are Serializable, so writeValue stores them in serialized form and
        // readValue rebuilds new instances on the reading side.
        parcel.writeValue(mComputedStartCashAmount);
        parcel.writeValue(mStartCashAmount);
        parcel.writeValue(mComputedEndCashAmount);
        parcel.writeValue(mEndCashAmount);
        parcel.writeValue(mIdStartUser);
        parcel.writeValue(mIdEndUser);
        parcel.writeValue(mIdReconciliation);
        parcel.writeValue(mNote);
        parcel.writeValue(mIdDevice);
        parcel.writeValue(mLive);
        parcel.writeValue(mLastUpdate);
        parcel.writeValue(mClock);
        parcel.writeValue(mIdSalesPoint);
    }

    /**
     * Rebuilds a shift from a Parcel written by writeToParcel, casting each value to its field's
     * type; a reader out of step with the writer fails with ClassCastException or fills fields
     * with the wrong values.
     */
    @SuppressWarnings("unchecked")
    public WorkShiftImpl(Parcel in) {
        // The class's own loader lets readValue resolve the classes of serialized values.
        ClassLoader loader = WorkShiftImpl.class.getClassLoader();
        mId = (String) in.readValue(loader);
        mStartDate = (Date) in.readValue(loader);
        mStartDatetime = (Date) in.readValue(loader);
        mEndDate = (Date) in.readValue(loader);
        mEndDatetime = (Date) in.readValue(loader);
        mComputedStartCashAmount = (BigDecimal) in.readValue(loader);
        mStartCashAmount = (BigDecimal) in.readValue(loader);
        mComputedEndCashAmount = (BigDecimal) in.readValue(loader);
        mEndCashAmount = (BigDecimal) in.readValue(loader);
        mIdStartUser = (String) in.readValue(loader);
        mIdEndUser = (String) in.readValue(loader);
        mIdReconciliation = (String) in.readValue(loader);
        mNote = (String) in.readValue(loader);
        mIdDevice = (Long) in.readValue(loader);
        mLive = (Boolean) in.readValue(loader);
        mLastUpdate = (Date) in.readValue(loader);
        mClock = (Long) in.readValue(loader);
        mIdSalesPoint = (Long) in.readValue(loader);
    }

}
