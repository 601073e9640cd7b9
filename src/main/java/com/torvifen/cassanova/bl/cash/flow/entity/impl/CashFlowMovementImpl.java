/*
 * Stores one cash movement and converts it between two forms. For JSON, a @JSONElement on each
 * getter and setter names the key and value type. For an Android Parcel, writeToParcel writes the
 * values and the CREATOR hands the Parcel to the Parcel constructor, which reads them back in the
 * same order, the nested work shift as a Parcelable of its own. Setters return this, typed as
 * CashFlowMovement, SynchronizedEntity or BaseEntity according to the interface that declares
 * them.
 */
package com.torvifen.cassanova.bl.cash.flow.entity.impl;

import android.os.Parcel;
import android.os.Parcelable;
import com.torvifen.cassanova.bl.cash.flow.entity.CashFlowMovement;
import com.torvifen.cassanova.bl.cash.flow.entity.WorkShift;
import com.torvifen.cassanova.bl.sync.entity.BaseEntity;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import cashflowtype.CashFlowReason;
import java.math.BigDecimal;
import java.util.Date;
import org.daltelin.framework.serialization.DateType;
import org.daltelin.framework.serialization.JSONElement;

/**
 * Implementation of CashFlowMovement mapped to JSON through the getter and setter annotations.
 */
public class CashFlowMovementImpl implements CashFlowMovement {

    /**
     * Android looks up this static field named CREATOR to rebuild a movement from a Parcel, so it
     * must stay public, static and so named; newArray only allocates an array of nulls of the
     * requested size.
     */
    public static final Parcelable.Creator<CashFlowMovement> CREATOR = new Parcelable.Creator<CashFlowMovement>() {

        public CashFlowMovement createFromParcel(Parcel in) {
            return new CashFlowMovementImpl(in);
        }

        public CashFlowMovement[] newArray(int size) {
            return (new CashFlowMovement[size]);
        }

    };

    private String mId;

    private String mIdWorkShift;

    /**
     * Held alongside mIdWorkShift; nothing in this class keeps the id and the object in agreement.
     */
    private WorkShift mWorkShift;

    private Date mDate;

    private Date mDatetime;

    private String mIdUser;

    private BigDecimal mAmount;

    private CashFlowReason mReason;

    private String mNote;

    private Long mIdDevice;

    private Boolean mLive;

    private Date mLastUpdate;

    private Long mClock;

    private Long mIdSalesPoint;

    public CashFlowMovementImpl() {

    }

    /**
     * Every getter and setter pair here repeats the same JSON name and type, so a key is renamed
     * by editing both annotations together.
     */
    @JSONElement(name = "id", type = String.class)
    public String getId() {
        return mId;
    }

    @JSONElement(name = "id", type = String.class)
    public BaseEntity setId(String id) {
        mId = id;
        return this;
    }

    @JSONElement(name = "idWorkShift", type = String.class)
    public String getIdWorkShift() {
        return mIdWorkShift;
    }

    @JSONElement(name = "idWorkShift", type = String.class)
    public CashFlowMovement setIdWorkShift(String idWorkShift) {
        mIdWorkShift = idWorkShift;
        return this;
    }

    /**
     * The annotation names the concrete WorkShiftImpl, while the accessors use the WorkShift
     * interface.
     */
    @JSONElement(name = "workShift", type = WorkShiftImpl.class)
    public WorkShift getWorkShift() {
        return mWorkShift;
    }

    @JSONElement(name = "workShift", type = WorkShiftImpl.class)
    public CashFlowMovement setWorkShift(WorkShift workShift) {
        mWorkShift = workShift;
        return this;
    }

    @JSONElement(dateType = DateType.TIMESTAMP, name = "date", type = Date.class)
    public Date getDate() {
        return mDate;
    }

    @JSONElement(dateType = DateType.TIMESTAMP, name = "date", type = Date.class)
    public CashFlowMovement setDate(Date date) {
        mDate = date;
        return this;
    }

    @JSONElement(dateType = DateType.TIMESTAMP, name = "datetime", type = Date.class)
    public Date getDatetime() {
        return mDatetime;
    }

    @JSONElement(dateType = DateType.TIMESTAMP, name = "datetime", type = Date.class)
    public CashFlowMovement setDatetime(Date datetime) {
        mDatetime = datetime;
        return this;
    }

    @JSONElement(name = "idUser", type = String.class)
    public String getIdUser() {
        return mIdUser;
    }

    @JSONElement(name = "idUser", type = String.class)
    public CashFlowMovement setIdUser(String idUser) {
        mIdUser = idUser;
        return this;
    }

    @JSONElement(name = "amount", type = BigDecimal.class)
    public BigDecimal getAmount() {
        return mAmount;
    }

    @JSONElement(name = "amount", type = BigDecimal.class)
    public CashFlowMovement setAmount(BigDecimal amount) {
        mAmount = amount;
        return this;
    }

    @JSONElement(name = "reason", type = CashFlowReason.class)
    public CashFlowReason getReason() {
        return mReason;
    }

    @JSONElement(name = "reason", type = CashFlowReason.class)
    public CashFlowMovement setReason(CashFlowReason reason) {
        mReason = reason;
        return this;
    }

    @JSONElement(name = "note", type = String.class)
    public String getNote() {
        return mNote;
    }

    @JSONElement(name = "note", type = String.class)
    public CashFlowMovement setNote(String note) {
        mNote = note;
        return this;
    }

    @JSONElement(name = "idDevice", type = Long.class)
    public Long getIdDevice() {
        return mIdDevice;
    }

    @JSONElement(name = "idDevice", type = Long.class)
    public CashFlowMovement setIdDevice(Long idDevice) {
        mIdDevice = idDevice;
        return this;
    }

    @JSONElement(name = "live", type = Boolean.class)
    public Boolean getLive() {
        return mLive;
    }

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
     * writeValue records a type tag before each value and accepts null, so every field may be
     * null. The order, with note before reason, differs from the field declarations and must match
     * the Parcel constructor exactly, because values are read back by position.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(mId);
        parcel.writeValue(mIdWorkShift);
        // writeParcelable stores the shift's class name and then calls its own writeToParcel with
        // the same flags; a null shift is written as null and reads back as null.
        parcel.writeParcelable(mWorkShift, i);
        parcel.writeValue(mDate);
        parcel.writeValue(mDatetime);
        parcel.writeValue(mIdUser);
        parcel.writeValue(mAmount);
        parcel.writeValue(mNote);
        // The reason can only be written if its class is one writeValue supports, such as a
        // Serializable or a Parcelable; otherwise writeValue throws a RuntimeException.
        parcel.writeValue(mReason);
        parcel.writeValue(mIdDevice);
        parcel.writeValue(mLive);
        parcel.writeValue(mLastUpdate);
        parcel.writeValue(mClock);
        parcel.writeValue(mIdSalesPoint);
    }

    /**
     * Reads the 14 values in the positions writeToParcel wrote them; each cast assumes the value
     * at that position has the field's type, so reordering only one side gives ClassCastException
     * or wrong values.
     */
    @SuppressWarnings("unchecked")
    public CashFlowMovementImpl(Parcel in) {
        // The class's own loader lets readValue and readParcelable find the classes of stored
        // values, including the nested shift's class.
        ClassLoader loader = CashFlowMovementImpl.class.getClassLoader();
        mId = (String) in.readValue(loader);
        mIdWorkShift = (String) in.readValue(loader);
        // readParcelable uses the stored class name to find that class's CREATOR, so the shift
        // comes back as whatever WorkShift implementation was written.
        mWorkShift = in.readParcelable(loader);
        mDate = (Date) in.readValue(loader);
        mDatetime = (Date) in.readValue(loader);
        mIdUser = (String) in.readValue(loader);
        mAmount = (BigDecimal) in.readValue(loader);
        mNote = (String) in.readValue(loader);
        mReason = (CashFlowReason) in.readValue(loader);
        mIdDevice = (Long) in.readValue(loader);
        mLive = (Boolean) in.readValue(loader);
        mLastUpdate = (Date) in.readValue(loader);
        mClock = (Long) in.readValue(loader);
        mIdSalesPoint = (Long) in.readValue(loader);
    }

}
