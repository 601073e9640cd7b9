/*
 * Records the current state of one table: amount, currentCourse and maxCourse, openingTime and
 * lastServiceTime, seatsBusy, a status string and the idCoverCharge, idOpenerUser, idTable and
 * idParentTable references, plus the synchronization fields live, lastUpdate, clock and
 * idSalesPoint. The JSONElement annotation on each getter and setter pair names the JSON key and
 * value type. writeToParcel and the Parcel constructor move the same sixteen fields across Android
 * parcels in one fixed order, and CREATOR rebuilds instances. Setters store their argument without
 * checks, so keeping the fields consistent with each other is up to the callers.
 */
package com.torvifen.cassanova.bl.risto.entity.impl;

import android.os.Parcel;
import android.os.Parcelable;
import com.torvifen.cassanova.bl.risto.entity.TableStatus;
import com.torvifen.cassanova.bl.sync.entity.BaseEntity;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import java.math.BigDecimal;
import java.util.Date;
import org.daltelin.framework.serialization.DateType;
import org.daltelin.framework.serialization.JSONElement;

/**
 * Implementation of TableStatus mapped to JSON through the getter and setter annotations.
 */
public class TableStatusImpl implements TableStatus {

    /**
     * Android finds this public static field by name. createFromParcel depends on the Parcel
     * constructor reading the sixteen values in the order writeToParcel wrote them.
     */
    public static final Parcelable.Creator<TableStatus> CREATOR = new Parcelable.Creator<TableStatus>() {

        public TableStatus createFromParcel(Parcel in) {
            return new TableStatusImpl(in);
        }

        // The returned array holds only nulls until the caller fills it.
        public TableStatus[] newArray(int size) {
            return (new TableStatus[size]);
        }

    };

    private String mId;

    private BigDecimal mAmount;

    private Integer mCurrentCourse;

    private Date mLastServiceTime;

    private Integer mMaxCourse;

    private Date mOpeningTime;

    private Integer mSeatsBusy;

    private String mStatus;

    private String mIdCoverCharge;

    private String mIdOpenerUser;

    private String mIdTable;

    private String mIdParentTable;

    private Boolean mLive;

    private Date mLastUpdate;

    private Long mClock;

    private Long mIdSalesPoint;

    public TableStatusImpl() {

    }

    @JSONElement(name = "id", type = String.class)
    public String getId() {
        return mId;
    }

    /**
     * Returns this typed as BaseEntity, so chaining on from setId needs a cast back to
     * TableStatus.
     */
    @JSONElement(name = "id", type = String.class)
    public BaseEntity setId(String id) {
        mId = id;
        return this;
    }

    /**
     * Amount is the only property whose annotation carries a precision, set to 5. The BigDecimal
     * itself is stored exactly as passed, so its scale is whatever the caller or the JSON reader
     * produced.
     */
    @JSONElement(name = "amount", precision = 5, type = BigDecimal.class)
    public BigDecimal getAmount() {
        return mAmount;
    }

    @JSONElement(name = "amount", precision = 5, type = BigDecimal.class)
    public TableStatus setAmount(BigDecimal amount) {
        mAmount = amount;
        return this;
    }

    @JSONElement(name = "currentCourse", type = Integer.class)
    public Integer getCurrentCourse() {
        return mCurrentCourse;
    }

    /**
     * Nothing here checks currentCourse against maxCourse. A current course above the maximum, or
     * a null in either, is stored as given.
     */
    @JSONElement(name = "currentCourse", type = Integer.class)
    public TableStatus setCurrentCourse(Integer currentCourse) {
        mCurrentCourse = currentCourse;
        return this;
    }

    /**
     * Both dates on this class are annotated with the TIMESTAMP date type, the same as lastUpdate.
     */
    @JSONElement(dateType = DateType.TIMESTAMP, name = "lastServiceTime", type = Date.class)
    public Date getLastServiceTime() {
        return mLastServiceTime;
    }

    @JSONElement(dateType = DateType.TIMESTAMP, name = "lastServiceTime", type = Date.class)
    public TableStatus setLastServiceTime(Date lastServiceTime) {
        mLastServiceTime = lastServiceTime;
        return this;
    }

    @JSONElement(name = "maxCourse", type = Integer.class)
    public Integer getMaxCourse() {
        return mMaxCourse;
    }

    @JSONElement(name = "maxCourse", type = Integer.class)
    public TableStatus setMaxCourse(Integer maxCourse) {
        mMaxCourse = maxCourse;
        return this;
    }

    @JSONElement(dateType = DateType.TIMESTAMP, name = "openingTime", type = Date.class)
    public Date getOpeningTime() {
        return mOpeningTime;
    }

    @JSONElement(dateType = DateType.TIMESTAMP, name = "openingTime", type = Date.class)
    public TableStatus setOpeningTime(Date openingTime) {
        mOpeningTime = openingTime;
        return this;
    }

    @JSONElement(name = "seatsBusy", type = Integer.class)
    public Integer getSeatsBusy() {
        return mSeatsBusy;
    }

    @JSONElement(name = "seatsBusy", type = Integer.class)
    public TableStatus setSeatsBusy(Integer seatsBusy) {
        mSeatsBusy = seatsBusy;
        return this;
    }

    /**
     * Status is a free string. Nothing in this class limits it to a fixed set of values.
     */
    @JSONElement(name = "status", type = String.class)
    public String getStatus() {
        return mStatus;
    }

    @JSONElement(name = "status", type = String.class)
    public TableStatus setStatus(String status) {
        mStatus = status;
        return this;
    }

    @JSONElement(name = "idCoverCharge", type = String.class)
    public String getIdCoverCharge() {
        return mIdCoverCharge;
    }

    @JSONElement(name = "idCoverCharge", type = String.class)
    public TableStatus setIdCoverCharge(String idCoverCharge) {
        mIdCoverCharge = idCoverCharge;
        return this;
    }

    @JSONElement(name = "idOpenerUser", type = String.class)
    public String getIdOpenerUser() {
        return mIdOpenerUser;
    }

    @JSONElement(name = "idOpenerUser", type = String.class)
    public TableStatus setIdOpenerUser(String idOpenerUser) {
        mIdOpenerUser = idOpenerUser;
        return this;
    }

    @JSONElement(name = "idTable", type = String.class)
    public String getIdTable() {
        return mIdTable;
    }

    @JSONElement(name = "idTable", type = String.class)
    public TableStatus setIdTable(String idTable) {
        mIdTable = idTable;
        return this;
    }

    /**
     * idParentTable is stored apart from idTable, and nothing here stops it from being null or
     * equal to idTable.
     */
    @JSONElement(name = "idParentTable", type = String.class)
    public String getIdParentTable() {
        return mIdParentTable;
    }

    @JSONElement(name = "idParentTable", type = String.class)
    public TableStatus setIdParentTable(String idParentTable) {
        mIdParentTable = idParentTable;
        return this;
    }

    @JSONElement(name = "live", type = Boolean.class)
    public Boolean getLive() {
        return mLive;
    }

    /**
     * The synchronization setters return SynchronizedEntity, so a chain reaching one of them loses
     * the TableStatus setters unless it casts.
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
     * Zero means the parcel holds no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all sixteen fields with writeValue, which tags each value's type and accepts null.
     * The sequence must match the Parcel constructor read for read. Inserting a field in only one
     * place shifts every later value and makes the constructor's casts fail or assign wrong
     * values.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(mId);
        // BigDecimal is not a primitive parcel kind, so writeValue serializes it, and both its
        // unscaled value and its scale survive the trip unchanged.
        parcel.writeValue(mAmount);
        parcel.writeValue(mCurrentCourse);
        parcel.writeValue(mLastServiceTime);
        parcel.writeValue(mMaxCourse);
        parcel.writeValue(mOpeningTime);
        parcel.writeValue(mSeatsBusy);
        parcel.writeValue(mStatus);
        parcel.writeValue(mIdCoverCharge);
        parcel.writeValue(mIdOpenerUser);
        parcel.writeValue(mIdTable);
        parcel.writeValue(mIdParentTable);
        parcel.writeValue(mLive);
        parcel.writeValue(mLastUpdate);
        parcel.writeValue(mClock);
        parcel.writeValue(mIdSalesPoint);
    }

    /**
     * Mirrors writeToParcel: each readValue consumes the next tagged value, and the cast on it
     * must match the type written in that slot.
     */
    @SuppressWarnings("unchecked")
    public TableStatusImpl(Parcel in) {
        ClassLoader loader = TableStatusImpl.class.getClassLoader();
        mId = (String) in.readValue(loader);
        mAmount = (BigDecimal) in.readValue(loader);
        mCurrentCourse = (Integer) in.readValue(loader);
        // The dates are rebuilt by deserialization as new Date objects, not the instances that
        // were written.
        mLastServiceTime = (Date) in.readValue(loader);
        mMaxCourse = (Integer) in.readValue(loader);
        mOpeningTime = (Date) in.readValue(loader);
        mSeatsBusy = (Integer) in.readValue(loader);
        mStatus = (String) in.readValue(loader);
        mIdCoverCharge = (String) in.readValue(loader);
        mIdOpenerUser = (String) in.readValue(loader);
        mIdTable = (String) in.readValue(loader);
        mIdParentTable = (String) in.readValue(loader);
        mLive = (Boolean) in.readValue(loader);
        mLastUpdate = (Date) in.readValue(loader);
        mClock = (Long) in.readValue(loader);
        mIdSalesPoint = (Long) in.readValue(loader);
    }

}
