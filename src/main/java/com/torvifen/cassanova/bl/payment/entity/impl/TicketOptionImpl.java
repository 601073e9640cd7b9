/*
 * Holds one ticket option as synced with the backend: an id, an amount, the id of its ticket,
 * local and live flags, a last-update date, a clock and a sales point id. Each getter and its
 * setter carry the same JSONElement name and type, so the serializer maps the field both ways
 * under one key. Setters return this, typed as TicketOption, BaseEntity or SynchronizedEntity
 * depending on the setter. For Android parceling, writeToParcel and the Parcel constructor walk
 * the same eight fields in the same order, so adding or moving a field means changing both
 * together.
 */
package com.torvifen.cassanova.bl.payment.entity.impl;

import android.os.Parcel;
import android.os.Parcelable;
import com.torvifen.cassanova.bl.payment.entity.TicketOption;
import com.torvifen.cassanova.bl.sync.entity.BaseEntity;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import java.math.BigDecimal;
import java.util.Date;
import org.daltelin.framework.serialization.DateType;
import org.daltelin.framework.serialization.JSONElement;

/**
 * Implementation of TicketOption mapped to JSON through the getter and setter annotations.
 */
public class TicketOptionImpl implements TicketOption {

    /**
     * Android finds this static CREATOR by name when unparceling. createFromParcel hands the
     * parcel to the Parcel constructor, and newArray returns an array of the requested size whose
     * slots are all null.
     */
    public static final Parcelable.Creator<TicketOption> CREATOR = new Parcelable.Creator<TicketOption>() {

        public TicketOption createFromParcel(Parcel in) {
            return new TicketOptionImpl(in);
        }

        public TicketOption[] newArray(int size) {
            return (new TicketOption[size]);
        }

    };

    private String mId;

    private BigDecimal mAmount;

    private String mIdTicket;

    private Boolean mLocal;

    private Boolean mLive;

    private Date mLastUpdate;

    private Long mClock;

    private Long mIdSalesPoint;

    public TicketOptionImpl() {

    }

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
     * Getter and setter both pass precision 5 for the amount; keep the two annotations identical
     * so reading and writing use the same settings.
     */
    @JSONElement(name = "amount", precision = 5, type = BigDecimal.class)
    public BigDecimal getAmount() {
        return mAmount;
    }

    @JSONElement(name = "amount", precision = 5, type = BigDecimal.class)
    public TicketOption setAmount(BigDecimal amount) {
        mAmount = amount;
        return this;
    }

    @JSONElement(name = "idTicket", type = String.class)
    public String getIdTicket() {
        return mIdTicket;
    }

    @JSONElement(name = "idTicket", type = String.class)
    public TicketOption setIdTicket(String idTicket) {
        mIdTicket = idTicket;
        return this;
    }

    @JSONElement(name = "local", type = Boolean.class)
    public Boolean getLocal() {
        return mLocal;
    }

    @JSONElement(name = "local", type = Boolean.class)
    public TicketOption setLocal(Boolean local) {
        mLocal = local;
        return this;
    }

    @JSONElement(name = "live", type = Boolean.class)
    public Boolean getLive() {
        return mLive;
    }

    /**
     * setLive, setLastUpdate, setClock and setIdSalesPoint return SynchronizedEntity, so a chain
     * continuing past them sees only that interface's methods.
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

    public int describeContents() {
        return 0;
    }

    /**
     * writeValue tags each value with its type before the data, which lets null boxed fields pass
     * through and come back as null. The flags argument is not used.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(mId);
        parcel.writeValue(mAmount);
        parcel.writeValue(mIdTicket);
        parcel.writeValue(mLocal);
        parcel.writeValue(mLive);
        parcel.writeValue(mLastUpdate);
        parcel.writeValue(mClock);
        parcel.writeValue(mIdSalesPoint);
    }

    /**
     * Reads back in exactly the order writeToParcel wrote: id, amount, idTicket, local, live,
     * lastUpdate, clock, idSalesPoint. If amount and idTicket were swapped on the writing side,
     * the BigDecimal cast here would receive a String and throw ClassCastException.
     */
    @SuppressWarnings("unchecked")
    public TicketOptionImpl(Parcel in) {
        ClassLoader loader = TicketOptionImpl.class.getClassLoader();
        mId = (String) in.readValue(loader);
        mAmount = (BigDecimal) in.readValue(loader);
        mIdTicket = (String) in.readValue(loader);
        mLocal = (Boolean) in.readValue(loader);
        mLive = (Boolean) in.readValue(loader);
        mLastUpdate = (Date) in.readValue(loader);
        mClock = (Long) in.readValue(loader);
        mIdSalesPoint = (Long) in.readValue(loader);
    }

}
