/*
 * Holds a table record whose eleven own fields are exchanged as JSON through the JSONElement
 * annotations on each getter and setter pair. The same fields are parcelled in a fixed order by
 * writeToParcel and by the Parcel constructor that CREATOR calls. The related objects (room,
 * order, table status, next reservation, parent and child tables, table maps) are plain references
 * outside both mechanisms. They start null, are lost on parcelling, and nothing here keeps them
 * matched to the id fields. Nothing stops a parent and a child from referring to each other.
 */
package com.torvifen.cassanova.bl.risto.entity.impl;

import com.torvifen.cassanova.bl.risto.entity.TableMap;

import java.util.List;
import com.torvifen.cassanova.bl.risto.entity.TableStatus;

import com.torvifen.cassanova.bl.risto.entity.Order;

import com.torvifen.cassanova.bl.reservation.entity.Reservation;
import com.torvifen.cassanova.bl.risto.entity.Room;
import android.os.Parcel;
import android.os.Parcelable;
import com.torvifen.cassanova.bl.risto.entity.Table;
import com.torvifen.cassanova.bl.sync.entity.BaseEntity;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import java.util.Date;
import org.daltelin.framework.serialization.DateType;
import org.daltelin.framework.serialization.JSONElement;

/**
 * Implementation of Table mapped to JSON through the getter and setter annotations.
 */
public class TableImpl implements Table {

    /**
     * Android requires this static field named CREATOR. It returns the Table interface but always
     * builds this class.
     */
    public static final Parcelable.Creator<Table> CREATOR = new Parcelable.Creator<Table>() {

        public Table createFromParcel(Parcel in) {
            return new TableImpl(in);
        }

        public Table[] newArray(int size) {
            return (new Table[size]);
        }

    };

    private String mId;

    private String mName;

    /**
     * Boxed, so an unknown seat count stays null rather than becoming 0. JSON and the parcel both
     * carry it as an Integer.
     */
    private Integer mSeatsAvailable;

    private String mIdOrder;

    private String mIdRoom;

    /**
     * The parent table as an id string. mParentTable below holds the object form, and this class
     * does not keep the two matched.
     */
    private String mIdParent;

    private String mExternalId;

    private Boolean mLive;

    private Date mLastUpdate;

    private Long mClock;

    private Long mIdSalesPoint;

    public TableImpl() {

    }

    /**
     * The getter and setter share one JSONElement name and type. Renaming only one side would bind
     * different keys for reading and writing.
     */
    @JSONElement(name = "id", type = String.class)
    public String getId() {
        return mId;
    }

    /**
     * Setters return this under the interface that declares them (BaseEntity, Table or
     * SynchronizedEntity), so a chain continues with that interface's methods.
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
    public Table setName(String name) {
        mName = name;
        return this;
    }

    @JSONElement(name = "seatsAvailable", type = Integer.class)
    public Integer getSeatsAvailable() {
        return mSeatsAvailable;
    }

    @JSONElement(name = "seatsAvailable", type = Integer.class)
    public Table setSeatsAvailable(Integer seatsAvailable) {
        mSeatsAvailable = seatsAvailable;
        return this;
    }

    @JSONElement(name = "idOrder", type = String.class)
    public String getIdOrder() {
        return mIdOrder;
    }

    @JSONElement(name = "idOrder", type = String.class)
    public Table setIdOrder(String idOrder) {
        mIdOrder = idOrder;
        return this;
    }

    @JSONElement(name = "idRoom", type = String.class)
    public String getIdRoom() {
        return mIdRoom;
    }

    @JSONElement(name = "idRoom", type = String.class)
    public Table setIdRoom(String idRoom) {
        mIdRoom = idRoom;
        return this;
    }

    @JSONElement(name = "idParent", type = String.class)
    public String getIdParent() {
        return mIdParent;
    }

    @JSONElement(name = "idParent", type = String.class)
    public Table setIdParent(String idParent) {
        mIdParent = idParent;
        return this;
    }

    @JSONElement(name = "externalId", type = String.class)
    public String getExternalId() {
        return mExternalId;
    }

    @JSONElement(name = "externalId", type = String.class)
    public Table setExternalId(String externalId) {
        mExternalId = externalId;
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
     * Both sides use DateType.TIMESTAMP, so that option sets the JSON form of the date on read and
     * on write.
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
     * Returning 0 declares no special contents, such as file descriptors, in the parcel.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Writes only the eleven own fields, nulls included, with the Date going through Java
     * serialization. None of the related-object fields declared below is written, so an
     * unparcelled table has them all null.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(mId);
        parcel.writeValue(mName);
        parcel.writeValue(mSeatsAvailable);
        parcel.writeValue(mIdOrder);
        parcel.writeValue(mIdRoom);
        parcel.writeValue(mIdParent);
        parcel.writeValue(mExternalId);
        parcel.writeValue(mLive);
        parcel.writeValue(mLastUpdate);
        parcel.writeValue(mClock);
        parcel.writeValue(mIdSalesPoint);
    }

    /**
     * Reads back in exactly the write order, using this class's loader. A changed order puts
     * values into the wrong fields or throws ClassCastException on a mismatched cast.
     */
    @SuppressWarnings("unchecked")
    public TableImpl(Parcel in) {
        ClassLoader loader = TableImpl.class.getClassLoader();
        mId = (String) in.readValue(loader);
        mName = (String) in.readValue(loader);
        mSeatsAvailable = (Integer) in.readValue(loader);
        mIdOrder = (String) in.readValue(loader);
        mIdRoom = (String) in.readValue(loader);
        mIdParent = (String) in.readValue(loader);
        mExternalId = (String) in.readValue(loader);
        mLive = (Boolean) in.readValue(loader);
        mLastUpdate = (Date) in.readValue(loader);
        mClock = (Long) in.readValue(loader);
        mIdSalesPoint = (Long) in.readValue(loader);
    }

    /**
     * Unlike the other relation fields, this one has no m prefix, and its setter returns TableImpl
     * rather than Table, so a chain after setRoom keeps the concrete type.
     */
    private Room room;


    public Room getRoom() {
        return room;
    }


    public TableImpl setRoom(Room room) {
        this.room = room;
        return this;
    }

    /**
     * The order object sits beside mIdOrder, and setting one does not update the other.
     */
    private Order mOrder;

    public Order getOrder() {
        return mOrder;
    }

    public Table setOrder(Order order) {
        mOrder = order;
        return this;
    }

    private TableStatus mTableStatus;

    public TableStatus getTableStatus() {
        return mTableStatus;
    }

    public Table setTableStatus(TableStatus tableStatus) {
        mTableStatus = tableStatus;
        return this;
    }

    /**
     * Set only from outside; no method in this class derives it from other fields.
     */
    private Reservation mNextReservation;

    public Reservation getNextReservation() {
        return mNextReservation;
    }

    public Table setNextReservation(Reservation nextReservation) {
        mNextReservation = nextReservation;
        return this;
    }

    /**
     * The child list is held by reference as given. It and each child's mParentTable are separate
     * fields that are set independently.
     */
    private List<Table> mChildTables;

    public List<Table> getChildTables() {
        return mChildTables;
    }

    public Table setChildTables(List<Table> childTables) {
        mChildTables = childTables;
        return this;
    }

    private Table mParentTable;

    public Table getParentTable() {
        return mParentTable;
    }

    public Table setParentTable(Table parentTable) {
        mParentTable = parentTable;
        return this;
    }

    /**
     * The table map list is kept by reference and is neither JSON-annotated nor parcelled.
     */
    private List<TableMap> mTableMaps;

    public List<TableMap> getTableMaps() {
        return mTableMaps;
    }

    public Table setTableMaps(List<TableMap> tableMaps) {
        mTableMaps = tableMaps;
        return this;
    }
}
