/*
 * Carries one workstation as a synced record. The serializer reads and fills the private fields
 * through getter and setter pairs that share each JSON key, and Android passes the same ten fields
 * between components through Parcel. writeToParcel and the Parcel constructor must handle those
 * fields in one fixed order, because values in a parcel carry no names. The printer and binding
 * fields sit outside both mappings.
 */
package com.torvifen.cassanova.bl.postazioni.entity.impl;

import android.os.Parcel;
import android.os.Parcelable;
import com.torvifen.cassanova.bl.postazioni.entity.Workstation;
import com.torvifen.cassanova.bl.sync.entity.BaseEntity;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import com.torvifen.cassanova.bl.postazioni.entity.WorkstationBinding;
import com.torvifen.cassanova.bl.printer.entity.Printer;
import java.util.List;
import java.util.Date;
import org.daltelin.framework.serialization.DateType;
import org.daltelin.framework.serialization.JSONElement;

/**
 * Implementation of Workstation mapped to JSON through the getter and setter annotations.
 */
public class WorkstationImpl implements Workstation {

    /**
     * Android rebuilds a parcelled object through this static CREATOR. createFromParcel hands the
     * parcel to the Parcel constructor below, and newArray returns a Workstation array of the
     * requested size with every slot null.
     */
    public static final Parcelable.Creator<Workstation> CREATOR = new Parcelable.Creator<Workstation>() {

        public Workstation createFromParcel(Parcel in) {
            return new WorkstationImpl(in);
        }

        public Workstation[] newArray(int size) {
            return (new Workstation[size]);
        }

    };

    private String mId;

    private String mName;

    private String mIdPrinter;

    private String mKMonitorId;

    private Boolean mActive;

    private String mIdRoom;

    private Boolean mLive;

    private Date mLastUpdate;

    private Long mClock;

    private Long mIdSalesPoint;

    public WorkstationImpl() {

    }

    @JSONElement(name = "id", type = String.class)
    public String getId() {
        return mId;
    }

    /**
     * The setter carries the same JSONElement name as the getter, so the key id maps both ways.
     * setId returns BaseEntity, so a chain that starts with it needs a cast before any Workstation
     * setter can be called.
     */
    @JSONElement(name = "id", type = String.class)
    public BaseEntity setId(String id) {
        mId = id;
        return this;
    }

    @JSONElement(name = "name", type = String.class)
    public String getName() {
        return mName;
    }

    @JSONElement(name = "name", type = String.class)
    public Workstation setName(String name) {
        mName = name;
        return this;
    }

    @JSONElement(name = "idPrinter", type = String.class)
    public String getIdPrinter() {
        return mIdPrinter;
    }

    @JSONElement(name = "idPrinter", type = String.class)
    public Workstation setIdPrinter(String idPrinter) {
        mIdPrinter = idPrinter;
        return this;
    }

    @JSONElement(name = "kMonitorId", type = String.class)
    public String getKMonitorId() {
        return mKMonitorId;
    }

    @JSONElement(name = "kMonitorId", type = String.class)
    public Workstation setKMonitorId(String kMonitorId) {
        mKMonitorId = kMonitorId;
        return this;
    }

    @JSONElement(name = "active", type = Boolean.class)
    public Boolean getActive() {
        return mActive;
    }

    @JSONElement(name = "active", type = Boolean.class)
    public Workstation setActive(Boolean active) {
        mActive = active;
        return this;
    }

    @JSONElement(name = "idRoom", type = String.class)
    public String getIdRoom() {
        return mIdRoom;
    }

    @JSONElement(name = "idRoom", type = String.class)
    public Workstation setIdRoom(String idRoom) {
        mIdRoom = idRoom;
        return this;
    }

    @JSONElement(name = "live", type = Boolean.class)
    public Boolean getLive() {
        return mLive;
    }

    /**
     * The sync setters return SynchronizedEntity, so chaining from them reaches only that type's
     * methods.
     */
    @JSONElement(name = "live", type = Boolean.class)
    public SynchronizedEntity setLive(Boolean live) {
        mLive = live;
        return this;
    }

    /**
     * DateType.TIMESTAMP appears on both getter and setter, so lastUpdate is written and read back
     * in the same date form.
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
     * Returns 0 because the parcel holds no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * writeValue stores a type tag with each value, so null fields are written too and come back
     * as null. The flags argument is not used. This order must match the read order of the Parcel
     * constructor.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(mId);
        parcel.writeValue(mName);
        parcel.writeValue(mIdPrinter);
        parcel.writeValue(mKMonitorId);
        parcel.writeValue(mActive);
        parcel.writeValue(mIdRoom);
        parcel.writeValue(mLive);
        parcel.writeValue(mLastUpdate);
        parcel.writeValue(mClock);
        parcel.writeValue(mIdSalesPoint);
    }

    /**
     * Reads the values in exactly the order writeToParcel wrote them; any mismatch either fails a
     * cast with ClassCastException or puts a value in the wrong field. This class's loader is
     * passed so readValue can resolve the classes it meets.
     */
    @SuppressWarnings("unchecked")
    public WorkstationImpl(Parcel in) {
        ClassLoader loader = WorkstationImpl.class.getClassLoader();
        mId = (String) in.readValue(loader);
        mName = (String) in.readValue(loader);
        mIdPrinter = (String) in.readValue(loader);
        mKMonitorId = (String) in.readValue(loader);
        mActive = (Boolean) in.readValue(loader);
        mIdRoom = (String) in.readValue(loader);
        mLive = (Boolean) in.readValue(loader);
        mLastUpdate = (Date) in.readValue(loader);
        mClock = (Long) in.readValue(loader);
        mIdSalesPoint = (Long) in.readValue(loader);
    }

    /** The printer and the bindings WorkstationService loads with a workstation (not synced, not parcelled). */
    private Printer mPrinter;

    private List<WorkstationBinding> mBinding;

    /**
     * After a parcel round trip, getPrinter and getBinding return null, because the Parcel
     * constructor never sets them.
     */
    public Printer getPrinter() {
        return mPrinter;
    }

    public Workstation setPrinter(Printer printer) {
        mPrinter = printer;
        return this;
    }

    public List<WorkstationBinding> getBinding() {
        return mBinding;
    }

    /**
     * The list is stored as given, not copied, so later changes to the caller's list show here.
     */
    public Workstation setBinding(List<WorkstationBinding> binding) {
        mBinding = binding;
        return this;
    }
}
