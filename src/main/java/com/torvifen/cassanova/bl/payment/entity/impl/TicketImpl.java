/*
 * Holds one voucher kind and its face values as plain fields. The @JSONElement pairs on each
 * getter and setter move it to and from JSON, and writeToParcel with the Parcel constructor move
 * it through an Android Parcel in one shared order. Setters only assign and return this, with no
 * checks or copies; setId and the sync setters return the wider BaseEntity or SynchronizedEntity
 * types, so chains through them lose the Ticket setters.
 */
package com.torvifen.cassanova.bl.payment.entity.impl;

import com.torvifen.cassanova.bl.payment.entity.TicketOption;
import android.os.Parcel;
import android.os.Parcelable;
import com.torvifen.cassanova.bl.payment.entity.Ticket;
import com.torvifen.cassanova.bl.sync.entity.BaseEntity;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import org.daltelin.framework.serialization.DateType;
import org.daltelin.framework.serialization.JSONElement;

/**
 * Implementation of Ticket mapped to JSON through the getter and setter annotations.
 */
public class TicketImpl implements Ticket {

    /**
     * Public static and named CREATOR so Android can find it by reflection when a Ticket is read
     * back from a parcel.
     */
    public static final Parcelable.Creator<Ticket> CREATOR = new Parcelable.Creator<Ticket>() {

        public Ticket createFromParcel(Parcel in) {
            // Delegates to the Parcel constructor, which reads fields in writeToParcel's order.
            return new TicketImpl(in);
        }

        public Ticket[] newArray(int size) {
            // Returns an array of the requested size with every slot null.
            return (new Ticket[size]);
        }

    };

    private String mId;

    private String mDescription;

    private Boolean mLocal;

    /**
     * The setter keeps the caller's list rather than a copy, so later edits to that list show
     * through this ticket.
     */
    private List<TicketOption> mTicketOptions;

    private Boolean mLive;

    private Date mLastUpdate;

    private Long mClock;

    private Long mIdSalesPoint;

    public TicketImpl() {

    }

    /**
     * Getter and setter share the JSON name and type so written and read elements match; a rename
     * must change both annotations.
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

    @JSONElement(name = "description", type = String.class)
    public String getDescription() {
        return mDescription;
    }

    @JSONElement(name = "description", type = String.class)
    public Ticket setDescription(String description) {
        mDescription = description;
        return this;
    }

    @JSONElement(name = "local", type = Boolean.class)
    public Boolean getLocal() {
        return mLocal;
    }

    @JSONElement(name = "local", type = Boolean.class)
    public Ticket setLocal(Boolean local) {
        mLocal = local;
        return this;
    }

    /**
     * The declared types are interfaces, so the annotation supplies ArrayList for the list and
     * TicketOptionImpl for each face value.
     */
    @JSONElement(name = "ticketOptions", type = ArrayList.class, generic = {TicketOptionImpl.class})
    public List<TicketOption> getTicketOptions() {
        return mTicketOptions;
    }

    @JSONElement(name = "ticketOptions", type = ArrayList.class, generic = {TicketOptionImpl.class})
    public Ticket setTicketOptions(List<TicketOption> ticketOptions) {
        mTicketOptions = ticketOptions;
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

    /**
     * Both accessors declare DateType.TIMESTAMP, so the date is written and read in the same form.
     */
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
     * 0 tells Android the parcel holds no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Each writeValue call records the value's type and accepts null. The constructor must read in
     * exactly this order, so a new field must go at the same position in both methods, or later
     * values shift and are misassigned or fail their casts.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(mId);
        parcel.writeValue(mDescription);
        parcel.writeValue(mLocal);
        // The list is written entry by entry; TicketOption extends Parcelable, so each entry goes
        // with its class name and its own writeToParcel.
        parcel.writeValue(mTicketOptions);
        parcel.writeValue(mLive);
        parcel.writeValue(mLastUpdate);
        parcel.writeValue(mClock);
        parcel.writeValue(mIdSalesPoint);
    }

    @SuppressWarnings("unchecked")
    public TicketImpl(Parcel in) {
        // The class's own loader lets readValue resolve the TicketOption implementation class
        // named for each list entry.
        ClassLoader loader = TicketImpl.class.getClassLoader();
        mId = (String) in.readValue(loader);
        mDescription = (String) in.readValue(loader);
        mLocal = (Boolean) in.readValue(loader);
        // Unchecked cast: readValue rebuilds the list as an ArrayList, each entry through the
        // CREATOR of its recorded class.
        mTicketOptions = (List<TicketOption>) in.readValue(loader);
        mLive = (Boolean) in.readValue(loader);
        mLastUpdate = (Date) in.readValue(loader);
        mClock = (Long) in.readValue(loader);
        mIdSalesPoint = (Long) in.readValue(loader);
    }

}
