/*
 * Holds one stock movement record: the stock status and users it refers to, three BigDecimal
 * quantities, movement and user types, two dates, a note, a cost, and the sync fields live,
 * lastUpdate, clock and idSalesPoint. Instances are built empty and filled through setters, or
 * built in one step through the seventeen-argument constructor. Every field is mapped to JSON
 * through matching annotations on its getter and setter. Every field is also carried through an
 * Android Parcel by writeToParcel and the Parcel constructor, which must keep the same seventeen
 * fields in the same order.
 */
package com.torvifen.cassanova.bl.items.entity.impl;

import android.os.Parcel;
import android.os.Parcelable;
import com.torvifen.cassanova.bl.items.entity.StockMovement;
import com.torvifen.cassanova.bl.sync.entity.BaseEntity;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import java.math.BigDecimal;
import java.util.Date;
import model.MovementType;
import model.UserType;
import org.daltelin.framework.serialization.DateType;
import org.daltelin.framework.serialization.JSONElement;

/**
 * Implementation of StockMovement mapped to JSON through the getter and setter annotations.
 */
public class StockMovementImpl implements StockMovement {

    /**
     * Android calls createFromParcel to rebuild a movement; newArray returns an array of the
     * interface type with every slot null.
     */
    public static final Parcelable.Creator<StockMovement> CREATOR = new Parcelable.Creator<StockMovement>() {

        public StockMovement createFromParcel(Parcel in) {
            return new StockMovementImpl(in);
        }

        public StockMovement[] newArray(int size) {
            return (new StockMovement[size]);
        }

    };

    private String mId;

    private String mIdStockStatus;

    private String mIdUserApp;

    /**
     * An Integer, unlike the String mIdUserApp, so the two user ids are not interchangeable.
     */
    private Integer mIdUserFo;

    private BigDecimal mQuantity;

    private BigDecimal mQuantityDelta;

    private BigDecimal mQuantityDeltaSyncPending;

    private MovementType mMovementType;

    private UserType mUserType;

    /**
     * mDate and mDatetime are separate Date fields, each sent with the TIMESTAMP date type in
     * JSON.
     */
    private Date mDate;

    private Date mDatetime;

    private String mNote;

    private BigDecimal mCost;

    private Boolean mLive;

    private Date mLastUpdate;

    private Long mClock;

    private Long mIdSalesPoint;

    /**
     * Leaves all seventeen fields null.
     */
    public StockMovementImpl() {

    }

    /** Every field, in the order StorageHandle writes a bill row's movement. */
    public StockMovementImpl(String idStockStatus, String idUserApp, Integer idUserFo, BigDecimal quantity,
                             BigDecimal quantityDelta, BigDecimal quantityDeltaSyncPending, MovementType movementType,
                             UserType userType, Date date, String note, Date datetime, BigDecimal cost, Long clock,
                             Date lastUpdate, Boolean live, Long idSalesPoint, String id) {
        // The parameter order is not the field or parcel order: note comes before datetime, clock
        // comes before lastUpdate and live, and id is last. Several neighbours share a type:
        // idStockStatus and idUserApp are Strings, the three quantities are BigDecimals, and date
        // and datetime are Dates. A positional swap among them compiles and stores values in the
        // wrong fields; for example, passing the delta first puts it into mQuantity.
        mIdStockStatus = idStockStatus;
        mIdUserApp = idUserApp;
        // Boxed arguments are stored as given, and null is accepted for any of them.
        mIdUserFo = idUserFo;
        mQuantity = quantity;
        mQuantityDelta = quantityDelta;
        mQuantityDeltaSyncPending = quantityDeltaSyncPending;
        mMovementType = movementType;
        mUserType = userType;
        mDate = date;
        mNote = note;
        mDatetime = datetime;
        mCost = cost;
        mClock = clock;
        mLastUpdate = lastUpdate;
        mLive = live;
        mIdSalesPoint = idSalesPoint;
        mId = id;
    }

    @JSONElement(name = "id", type = String.class)
    public String getId() {
        return mId;
    }

    /**
     * Returns BaseEntity, so a StockMovement setter cannot be chained after it without a cast; the
     * same holds for the SynchronizedEntity setters below.
     */
    @JSONElement(name = "id", type = String.class)
    public BaseEntity setId(String id) {
        mId = id;
        return this;
    }

    @JSONElement(name = "idStockStatus", type = String.class)
    public String getIdStockStatus() {
        return mIdStockStatus;
    }

    @JSONElement(name = "idStockStatus", type = String.class)
    public StockMovement setIdStockStatus(String idStockStatus) {
        mIdStockStatus = idStockStatus;
        return this;
    }

    @JSONElement(name = "idUserApp", type = String.class)
    public String getIdUserApp() {
        return mIdUserApp;
    }

    @JSONElement(name = "idUserApp", type = String.class)
    public StockMovement setIdUserApp(String idUserApp) {
        mIdUserApp = idUserApp;
        return this;
    }

    @JSONElement(name = "idUserFo", type = Integer.class)
    public Integer getIdUserFo() {
        return mIdUserFo;
    }

    @JSONElement(name = "idUserFo", type = Integer.class)
    public StockMovement setIdUserFo(Integer idUserFo) {
        mIdUserFo = idUserFo;
        return this;
    }

    /**
     * The quantity, delta, pending delta and cost fields all carry precision = 5 on both getter
     * and setter; changing it on one side only would give the getter and setter different settings
     * for the same key.
     */
    @JSONElement(name = "quantity", precision = 5, type = BigDecimal.class)
    public BigDecimal getQuantity() {
        return mQuantity;
    }

    @JSONElement(name = "quantity", precision = 5, type = BigDecimal.class)
    public StockMovement setQuantity(BigDecimal quantity) {
        mQuantity = quantity;
        return this;
    }

    @JSONElement(name = "quantityDelta", precision = 5, type = BigDecimal.class)
    public BigDecimal getQuantityDelta() {
        return mQuantityDelta;
    }

    @JSONElement(name = "quantityDelta", precision = 5, type = BigDecimal.class)
    public StockMovement setQuantityDelta(BigDecimal quantityDelta) {
        mQuantityDelta = quantityDelta;
        return this;
    }

    @JSONElement(name = "quantityDeltaSyncPending", precision = 5, type = BigDecimal.class)
    public BigDecimal getQuantityDeltaSyncPending() {
        return mQuantityDeltaSyncPending;
    }

    @JSONElement(name = "quantityDeltaSyncPending", precision = 5, type = BigDecimal.class)
    public StockMovement setQuantityDeltaSyncPending(BigDecimal quantityDeltaSyncPending) {
        mQuantityDeltaSyncPending = quantityDeltaSyncPending;
        return this;
    }

    @JSONElement(name = "movementType", type = MovementType.class)
    public MovementType getMovementType() {
        return mMovementType;
    }

    @JSONElement(name = "movementType", type = MovementType.class)
    public StockMovement setMovementType(MovementType movementType) {
        mMovementType = movementType;
        return this;
    }

    @JSONElement(name = "userType", type = UserType.class)
    public UserType getUserType() {
        return mUserType;
    }

    @JSONElement(name = "userType", type = UserType.class)
    public StockMovement setUserType(UserType userType) {
        mUserType = userType;
        return this;
    }

    /**
     * date and datetime share the TIMESTAMP date type and differ only by JSON key, so swapping the
     * keys would raise no error at runtime.
     */
    @JSONElement(dateType = DateType.TIMESTAMP, name = "date", type = Date.class)
    public Date getDate() {
        return mDate;
    }

    @JSONElement(dateType = DateType.TIMESTAMP, name = "date", type = Date.class)
    public StockMovement setDate(Date date) {
        mDate = date;
        return this;
    }

    @JSONElement(dateType = DateType.TIMESTAMP, name = "datetime", type = Date.class)
    public Date getDatetime() {
        return mDatetime;
    }

    @JSONElement(dateType = DateType.TIMESTAMP, name = "datetime", type = Date.class)
    public StockMovement setDatetime(Date datetime) {
        mDatetime = datetime;
        return this;
    }

    @JSONElement(name = "note", type = String.class)
    public String getNote() {
        return mNote;
    }

    @JSONElement(name = "note", type = String.class)
    public StockMovement setNote(String note) {
        mNote = note;
        return this;
    }

    @JSONElement(name = "cost", precision = 5, type = BigDecimal.class)
    public BigDecimal getCost() {
        return mCost;
    }

    @JSONElement(name = "cost", precision = 5, type = BigDecimal.class)
    public StockMovement setCost(BigDecimal cost) {
        mCost = cost;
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
     * 0 means the parcel holds no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the seventeen values in declaration order; the flags argument is unused. writeValue
     * tags each value with its type, so null fields come back as null. BigDecimal and Date have no
     * dedicated Parcel type, so they go through Java serialization.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(mId);
        parcel.writeValue(mIdStockStatus);
        parcel.writeValue(mIdUserApp);
        parcel.writeValue(mIdUserFo);
        parcel.writeValue(mQuantity);
        parcel.writeValue(mQuantityDelta);
        parcel.writeValue(mQuantityDeltaSyncPending);
        parcel.writeValue(mMovementType);
        parcel.writeValue(mUserType);
        parcel.writeValue(mDate);
        parcel.writeValue(mDatetime);
        parcel.writeValue(mNote);
        parcel.writeValue(mCost);
        parcel.writeValue(mLive);
        parcel.writeValue(mLastUpdate);
        parcel.writeValue(mClock);
        parcel.writeValue(mIdSalesPoint);
    }

    @SuppressWarnings("unchecked")
    public StockMovementImpl(Parcel in) {
        // readValue needs the class loader to resolve the serialized types read below.
        ClassLoader loader = StockMovementImpl.class.getClassLoader();
        // Reads must mirror writeToParcel exactly. Inserting a field on one side only shifts every
        // later read, so mQuantity could receive the next BigDecimal, or a Date could reach a
        // BigDecimal cast and throw ClassCastException.
        mId = (String) in.readValue(loader);
        mIdStockStatus = (String) in.readValue(loader);
        mIdUserApp = (String) in.readValue(loader);
        mIdUserFo = (Integer) in.readValue(loader);
        mQuantity = (BigDecimal) in.readValue(loader);
        mQuantityDelta = (BigDecimal) in.readValue(loader);
        mQuantityDeltaSyncPending = (BigDecimal) in.readValue(loader);
        mMovementType = (MovementType) in.readValue(loader);
        mUserType = (UserType) in.readValue(loader);
        mDate = (Date) in.readValue(loader);
        mDatetime = (Date) in.readValue(loader);
        mNote = (String) in.readValue(loader);
        // mCost is read after mNote and before mLive, and both neighbours differ from it in type,
        // so a swap here fails at the cast rather than silently.
        mCost = (BigDecimal) in.readValue(loader);
        mLive = (Boolean) in.readValue(loader);
        mLastUpdate = (Date) in.readValue(loader);
        mClock = (Long) in.readValue(loader);
        mIdSalesPoint = (Long) in.readValue(loader);
    }

}
