/*
 * Carries the summary of one order: opening and closing times, covers, table, amount, device and
 * sync metadata. It is moved in two ways. The JSONElement annotations on each getter and setter
 * pair give the JSON key and type, and the Parcelable implementation writes and reads the same
 * sixteen fields in one fixed order. The table object in mRistoTable is outside both paths: it has
 * no annotation and is not parcelled, so it comes back null after a round trip through a Parcel.
 * Setters store the value and return this, typed as OrderSummary, BaseEntity or SynchronizedEntity
 * depending on the method.
 */
package com.torvifen.cassanova.bl.risto.entity.impl;

import android.os.Parcel;
import android.os.Parcelable;
import com.torvifen.cassanova.bl.risto.entity.OrderSummary;
import com.torvifen.cassanova.bl.sync.entity.BaseEntity;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import java.math.BigDecimal;
import java.util.Date;
import org.daltelin.framework.serialization.DateType;
import org.daltelin.framework.serialization.JSONElement;

/**
 * Implementation of OrderSummary mapped to JSON through the getter and setter annotations.
 */
public class OrderSummaryImpl implements OrderSummary {

    /**
     * Rebuilds instances from a Parcel by delegating to the Parcel constructor. newArray returns
     * an array of the interface type, so the array can hold any OrderSummary.
     */
    public static final Parcelable.Creator<OrderSummary> CREATOR = new Parcelable.Creator<OrderSummary>() {

        public OrderSummary createFromParcel(Parcel in) {
            return new OrderSummaryImpl(in);
        }

        public OrderSummary[] newArray(int size) {
            return (new OrderSummary[size]);
        }

    };

    private String mId;

    private Date mOpeningTime;

    private Date mClosingTime;

    private Integer mCovers;

    private String mIdTable;

    private String mIdOpenerUser;

    private String mIdCoverCharge;

    private String mIdCoverChargeBillItem;

    private BigDecimal mAmount;

    private Long mIdDevice;

    private String mCode;

    private String mIdReservation;

    private Boolean mLive;

    private Date mLastUpdate;

    private Long mClock;

    private Long mIdSalesPoint;

    /**
     * Leaves every field null until a setter assigns it.
     */
    public OrderSummaryImpl() {

    }

    /**
     * Each getter and setter pair carries the same annotation; when editing one side, keep the
     * name and type identical on the other.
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

    /**
     * DateType.TIMESTAMP is given for openingTime, closingTime and lastUpdate, selecting the
     * timestamp form of the date in the JSON mapping.
     */
    @JSONElement(dateType = DateType.TIMESTAMP, name = "openingTime", type = Date.class)
    public Date getOpeningTime() {
        return mOpeningTime;
    }

    @JSONElement(dateType = DateType.TIMESTAMP, name = "openingTime", type = Date.class)
    public OrderSummary setOpeningTime(Date openingTime) {
        mOpeningTime = openingTime;
        return this;
    }

    @JSONElement(dateType = DateType.TIMESTAMP, name = "closingTime", type = Date.class)
    public Date getClosingTime() {
        return mClosingTime;
    }

    @JSONElement(dateType = DateType.TIMESTAMP, name = "closingTime", type = Date.class)
    public OrderSummary setClosingTime(Date closingTime) {
        mClosingTime = closingTime;
        return this;
    }

    @JSONElement(name = "covers", type = Integer.class)
    public Integer getCovers() {
        return mCovers;
    }

    @JSONElement(name = "covers", type = Integer.class)
    public OrderSummary setCovers(Integer covers) {
        mCovers = covers;
        return this;
    }

    @JSONElement(name = "idTable", type = String.class)
    public String getIdTable() {
        return mIdTable;
    }

    @JSONElement(name = "idTable", type = String.class)
    public OrderSummary setIdTable(String idTable) {
        mIdTable = idTable;
        return this;
    }

    @JSONElement(name = "idOpenerUser", type = String.class)
    public String getIdOpenerUser() {
        return mIdOpenerUser;
    }

    @JSONElement(name = "idOpenerUser", type = String.class)
    public OrderSummary setIdOpenerUser(String idOpenerUser) {
        mIdOpenerUser = idOpenerUser;
        return this;
    }

    @JSONElement(name = "idCoverCharge", type = String.class)
    public String getIdCoverCharge() {
        return mIdCoverCharge;
    }

    @JSONElement(name = "idCoverCharge", type = String.class)
    public OrderSummary setIdCoverCharge(String idCoverCharge) {
        mIdCoverCharge = idCoverCharge;
        return this;
    }

    @JSONElement(name = "idCoverChargeBillItem", type = String.class)
    public String getIdCoverChargeBillItem() {
        return mIdCoverChargeBillItem;
    }

    @JSONElement(name = "idCoverChargeBillItem", type = String.class)
    public OrderSummary setIdCoverChargeBillItem(String idCoverChargeBillItem) {
        mIdCoverChargeBillItem = idCoverChargeBillItem;
        return this;
    }

    /**
     * precision = 5 is annotation metadata for the serializer only; the BigDecimal is stored and
     * returned exactly as given, with no rounding here.
     */
    @JSONElement(name = "amount", precision = 5, type = BigDecimal.class)
    public BigDecimal getAmount() {
        return mAmount;
    }

    @JSONElement(name = "amount", precision = 5, type = BigDecimal.class)
    public OrderSummary setAmount(BigDecimal amount) {
        mAmount = amount;
        return this;
    }

    @JSONElement(name = "idDevice", type = Long.class)
    public Long getIdDevice() {
        return mIdDevice;
    }

    @JSONElement(name = "idDevice", type = Long.class)
    public OrderSummary setIdDevice(Long idDevice) {
        mIdDevice = idDevice;
        return this;
    }

    @JSONElement(name = "code", type = String.class)
    public String getCode() {
        return mCode;
    }

    @JSONElement(name = "code", type = String.class)
    public OrderSummary setCode(String code) {
        mCode = code;
        return this;
    }

    @JSONElement(name = "idReservation", type = String.class)
    public String getIdReservation() {
        return mIdReservation;
    }

    @JSONElement(name = "idReservation", type = String.class)
    public OrderSummary setIdReservation(String idReservation) {
        mIdReservation = idReservation;
        return this;
    }

    @JSONElement(name = "live", type = Boolean.class)
    public Boolean getLive() {
        return mLive;
    }

    /**
     * setLive, setLastUpdate, setClock and setIdSalesPoint return SynchronizedEntity, so a chain
     * continuing after them sees only that type's methods unless it casts.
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
     * Returns 0 because none of the written values is a file descriptor.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the sixteen fields in exactly the order the Parcel constructor reads them. writeValue
     * tags each value with its type and accepts null, so unset fields are restored as null. A new
     * field must go at the same position in both methods; otherwise every later read lands on the
     * wrong field and its cast can fail. The flags argument is not used.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(mId);
        parcel.writeValue(mOpeningTime);
        parcel.writeValue(mClosingTime);
        parcel.writeValue(mCovers);
        parcel.writeValue(mIdTable);
        parcel.writeValue(mIdOpenerUser);
        parcel.writeValue(mIdCoverCharge);
        parcel.writeValue(mIdCoverChargeBillItem);
        // BigDecimal and Date have no dedicated Parcel type, so writeValue sends them through its
        // Serializable path.
        parcel.writeValue(mAmount);
        parcel.writeValue(mIdDevice);
        parcel.writeValue(mCode);
        parcel.writeValue(mIdReservation);
        parcel.writeValue(mLive);
        parcel.writeValue(mLastUpdate);
        parcel.writeValue(mClock);
        parcel.writeValue(mIdSalesPoint);
    }

    /**
     * Mirrors writeToParcel field by field, casting each value back to its declared type. The
     * class loader is looked up once and reused for all sixteen reads.
     */
    @SuppressWarnings("unchecked")
    public OrderSummaryImpl(Parcel in) {
        ClassLoader loader = OrderSummaryImpl.class.getClassLoader();
        mId = (String) in.readValue(loader);
        mOpeningTime = (Date) in.readValue(loader);
        mClosingTime = (Date) in.readValue(loader);
        mCovers = (Integer) in.readValue(loader);
        mIdTable = (String) in.readValue(loader);
        mIdOpenerUser = (String) in.readValue(loader);
        mIdCoverCharge = (String) in.readValue(loader);
        mIdCoverChargeBillItem = (String) in.readValue(loader);
        mAmount = (BigDecimal) in.readValue(loader);
        mIdDevice = (Long) in.readValue(loader);
        mCode = (String) in.readValue(loader);
        mIdReservation = (String) in.readValue(loader);
        mLive = (Boolean) in.readValue(loader);
        mLastUpdate = (Date) in.readValue(loader);
        mClock = (Long) in.readValue(loader);
        mIdSalesPoint = (Long) in.readValue(loader);
    }

    /**
     * Table object linked to this summary, held only in memory. It is neither parcelled nor
     * annotated for JSON, and setIdTable does not update it.
     */
    private com.torvifen.cassanova.bl.risto.entity.Table mRistoTable;

    public com.torvifen.cassanova.bl.risto.entity.Table getRistoTable() {
        return mRistoTable;
    }

    public OrderSummary setRistoTable(com.torvifen.cassanova.bl.risto.entity.Table ristoTable) {
        mRistoTable = ristoTable;
        return this;
    }
}
