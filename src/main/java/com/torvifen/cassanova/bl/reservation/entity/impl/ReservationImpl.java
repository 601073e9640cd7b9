/*
 * Concrete reservation that carries its data three ways: as JSON through the annotated getter and
 * setter pairs, as an Android Parcel through writeToParcel and the Parcel constructor, and in
 * memory through plain setters. Scalar fields, dates, flags, sync fields, status and source are
 * parcelled; tables, answers, customer, organization and the no-show object live only in memory.
 * Status, source and the loaded objects carry no JSON annotation, so only the annotated fields
 * take part in the JSON mapping. The write order in writeToParcel and the read order in the Parcel
 * constructor have to stay identical.
 */
package com.torvifen.cassanova.bl.reservation.entity.impl;

import com.torvifen.cassanova.bl.reservation.entity.NoShowReservation;
import com.torvifen.cassanova.bl.organization.entity.Organization;

import com.torvifen.cassanova.bl.customer.entity.Customer;

import com.torvifen.cassanova.bl.reservation.entity.ReservationAnswer;

import com.torvifen.cassanova.bl.reservation.entity.ReservationTable;

import java.util.List;

import com.torvifen.cassanova.bl.reservation.entity.enumeration.ReservationSource;
import com.torvifen.cassanova.bl.reservation.entity.enumeration.ReservationStatus;

import android.os.Parcel;
import android.os.Parcelable;
import com.torvifen.cassanova.bl.reservation.entity.Reservation;
import com.torvifen.cassanova.bl.sync.entity.BaseEntity;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import java.util.Date;
import org.daltelin.framework.serialization.DateType;
import org.daltelin.framework.serialization.JSONElement;

/**
 * Implementation of Reservation mapped to JSON through the getter and setter annotations.
 */
public class ReservationImpl implements Reservation {

    /**
     * Android looks up this public static CREATOR to rebuild a parcelled object; it is typed to
     * the interface, so readers get a Reservation built through the Parcel constructor.
     */
    public static final Parcelable.Creator<Reservation> CREATOR = new Parcelable.Creator<Reservation>() {

        public Reservation createFromParcel(Parcel in) {
            return new ReservationImpl(in);
        }

        // Returns an array of nulls of the requested length for the Parcel code to fill.
        public Reservation[] newArray(int size) {
            return (new Reservation[size]);
        }

    };

    /**
     * Every field is a reference or boxed type, so each starts as null; an object from the empty
     * constructor has no id, dates or flags until they are set.
     */
    private String mId;

    private String mName;

    private String mEmail;

    private String mPhone;

    private String mIdCustomer;

    private String mIdOrganization;

    private Integer mGuests;

    private String mIdShift;

    private Date mReferenceDate;

    private Date mStartDatetime;

    private Date mStartDate;

    private Date mEndDatetime;

    private Date mEndDate;

    private String mNote;

    private String mIdRequestedRoom;

    private Boolean mTablesCompositionConfirmed;

    private Boolean mWalkIn;

    private String mIdNoShow;

    /**
     * Sync state from SynchronizedEntity: the live flag, lastUpdate, clock and sales point id,
     * serialized and parcelled like the reservation's own fields.
     */
    private Boolean mLive;

    private Date mLastUpdate;

    private Long mClock;

    private Long mIdSalesPoint;

    /**
     * No-arg constructor: leaves every field null for callers to fill with setters.
     */
    public ReservationImpl() {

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

    @JSONElement(name = "name", type = String.class)
    public String getName() {
        return mName;
    }

    @JSONElement(name = "name", type = String.class)
    public Reservation setName(String name) {
        mName = name;
        return this;
    }

    @JSONElement(name = "email", type = String.class)
    public String getEmail() {
        return mEmail;
    }

    @JSONElement(name = "email", type = String.class)
    public Reservation setEmail(String email) {
        mEmail = email;
        return this;
    }

    @JSONElement(name = "phone", type = String.class)
    public String getPhone() {
        return mPhone;
    }

    @JSONElement(name = "phone", type = String.class)
    public Reservation setPhone(String phone) {
        mPhone = phone;
        return this;
    }

    @JSONElement(name = "idCustomer", type = String.class)
    public String getIdCustomer() {
        return mIdCustomer;
    }

    @JSONElement(name = "idCustomer", type = String.class)
    public Reservation setIdCustomer(String idCustomer) {
        mIdCustomer = idCustomer;
        return this;
    }

    @JSONElement(name = "idOrganization", type = String.class)
    public String getIdOrganization() {
        return mIdOrganization;
    }

    @JSONElement(name = "idOrganization", type = String.class)
    public Reservation setIdOrganization(String idOrganization) {
        mIdOrganization = idOrganization;
        return this;
    }

    @JSONElement(name = "guests", type = Integer.class)
    public Integer getGuests() {
        return mGuests;
    }

    @JSONElement(name = "guests", type = Integer.class)
    public Reservation setGuests(Integer guests) {
        mGuests = guests;
        return this;
    }

    @JSONElement(name = "idShift", type = String.class)
    public String getIdShift() {
        return mIdShift;
    }

    @JSONElement(name = "idShift", type = String.class)
    public Reservation setIdShift(String idShift) {
        mIdShift = idShift;
        return this;
    }

    /**
     * Dates carry DateType.TIMESTAMP on both getter and setter, so a date is written and read in
     * the same format; a mismatch between the pair would break the round trip.
     */
    @JSONElement(dateType = DateType.TIMESTAMP, name = "referenceDate", type = Date.class)
    public Date getReferenceDate() {
        return mReferenceDate;
    }

    @JSONElement(dateType = DateType.TIMESTAMP, name = "referenceDate", type = Date.class)
    public Reservation setReferenceDate(Date referenceDate) {
        mReferenceDate = referenceDate;
        return this;
    }

    @JSONElement(dateType = DateType.TIMESTAMP, name = "startDatetime", type = Date.class)
    public Date getStartDatetime() {
        return mStartDatetime;
    }

    @JSONElement(dateType = DateType.TIMESTAMP, name = "startDatetime", type = Date.class)
    public Reservation setStartDatetime(Date startDatetime) {
        mStartDatetime = startDatetime;
        return this;
    }

    @JSONElement(dateType = DateType.TIMESTAMP, name = "startDate", type = Date.class)
    public Date getStartDate() {
        return mStartDate;
    }

    @JSONElement(dateType = DateType.TIMESTAMP, name = "startDate", type = Date.class)
    public Reservation setStartDate(Date startDate) {
        mStartDate = startDate;
        return this;
    }

    @JSONElement(dateType = DateType.TIMESTAMP, name = "endDatetime", type = Date.class)
    public Date getEndDatetime() {
        return mEndDatetime;
    }

    @JSONElement(dateType = DateType.TIMESTAMP, name = "endDatetime", type = Date.class)
    public Reservation setEndDatetime(Date endDatetime) {
        mEndDatetime = endDatetime;
        return this;
    }

    @JSONElement(dateType = DateType.TIMESTAMP, name = "endDate", type = Date.class)
    public Date getEndDate() {
        return mEndDate;
    }

    @JSONElement(dateType = DateType.TIMESTAMP, name = "endDate", type = Date.class)
    public Reservation setEndDate(Date endDate) {
        mEndDate = endDate;
        return this;
    }

    @JSONElement(name = "note", type = String.class)
    public String getNote() {
        return mNote;
    }

    @JSONElement(name = "note", type = String.class)
    public Reservation setNote(String note) {
        mNote = note;
        return this;
    }

    @JSONElement(name = "idRequestedRoom", type = String.class)
    public String getIdRequestedRoom() {
        return mIdRequestedRoom;
    }

    @JSONElement(name = "idRequestedRoom", type = String.class)
    public Reservation setIdRequestedRoom(String idRequestedRoom) {
        mIdRequestedRoom = idRequestedRoom;
        return this;
    }

    @JSONElement(name = "tablesCompositionConfirmed", type = Boolean.class)
    public Boolean getTablesCompositionConfirmed() {
        return mTablesCompositionConfirmed;
    }

    @JSONElement(name = "tablesCompositionConfirmed", type = Boolean.class)
    public Reservation setTablesCompositionConfirmed(Boolean tablesCompositionConfirmed) {
        mTablesCompositionConfirmed = tablesCompositionConfirmed;
        return this;
    }

    @JSONElement(name = "walkIn", type = Boolean.class)
    public Boolean getWalkIn() {
        return mWalkIn;
    }

    @JSONElement(name = "walkIn", type = Boolean.class)
    public Reservation setWalkIn(Boolean walkIn) {
        mWalkIn = walkIn;
        return this;
    }

    @JSONElement(name = "idNoShow", type = String.class)
    public String getIdNoShow() {
        return mIdNoShow;
    }

    @JSONElement(name = "idNoShow", type = String.class)
    public Reservation setIdNoShow(String idNoShow) {
        mIdNoShow = idNoShow;
        return this;
    }

    @JSONElement(name = "live", type = Boolean.class)
    public Boolean getLive() {
        return mLive;
    }

    /**
     * Returns SynchronizedEntity, so a chain after setLive, setLastUpdate, setClock or
     * setIdSalesPoint reaches no Reservation setter without a cast.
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

    /**
     * idSalesPoint is a Long, unlike the String ids elsewhere in this class.
     */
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
     * 0 means the parcel carries no file descriptors; every field written is a plain value.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * writeValue records a type tag before each value, so nulls and boxed types survive the trip,
     * and Date and the two enums pass as Serializable. Order is the contract: the Parcel
     * constructor reads back in exactly this sequence, mId first and mSource 24th. Inserting a
     * field here without the same insertion there shifts every later read, so a cast such as
     * (Integer) meets a String and throws ClassCastException.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(mId);
        parcel.writeValue(mName);
        parcel.writeValue(mEmail);
        parcel.writeValue(mPhone);
        parcel.writeValue(mIdCustomer);
        parcel.writeValue(mIdOrganization);
        // The boxed Integer is written with its null state, so a missing guest count comes back as
        // null, not 0.
        parcel.writeValue(mGuests);
        parcel.writeValue(mIdShift);
        parcel.writeValue(mReferenceDate);
        parcel.writeValue(mStartDatetime);
        parcel.writeValue(mStartDate);
        parcel.writeValue(mEndDatetime);
        parcel.writeValue(mEndDate);
        parcel.writeValue(mNote);
        parcel.writeValue(mIdRequestedRoom);
        parcel.writeValue(mTablesCompositionConfirmed);
        parcel.writeValue(mWalkIn);
        parcel.writeValue(mIdNoShow);
        parcel.writeValue(mLive);
        parcel.writeValue(mLastUpdate);
        parcel.writeValue(mClock);
        parcel.writeValue(mIdSalesPoint);
        // Enum constants come back as the same singleton values when read, so an == comparison
        // with ReservationStatus.COMPLETED still works after unparcelling.
        parcel.writeValue(status);
        parcel.writeValue(mSource);
        // The loaded tables, answers and no-show are not Parcelable: they stay out (mIdNoShow is in).
    }

    /**
     * Rebuilds the object for CREATOR. The class's own loader is passed so readValue can resolve
     * this app's enums and other classes while deserializing; the loaded tables, answers,
     * customer, organization and no-show come back null.
     */
    @SuppressWarnings("unchecked")
    public ReservationImpl(Parcel in) {
        ClassLoader loader = ReservationImpl.class.getClassLoader();
        mId = (String) in.readValue(loader);
        mName = (String) in.readValue(loader);
        mEmail = (String) in.readValue(loader);
        mPhone = (String) in.readValue(loader);
        mIdCustomer = (String) in.readValue(loader);
        mIdOrganization = (String) in.readValue(loader);
        mGuests = (Integer) in.readValue(loader);
        mIdShift = (String) in.readValue(loader);
        mReferenceDate = (Date) in.readValue(loader);
        mStartDatetime = (Date) in.readValue(loader);
        mStartDate = (Date) in.readValue(loader);
        mEndDatetime = (Date) in.readValue(loader);
        mEndDate = (Date) in.readValue(loader);
        mNote = (String) in.readValue(loader);
        mIdRequestedRoom = (String) in.readValue(loader);
        mTablesCompositionConfirmed = (Boolean) in.readValue(loader);
        mWalkIn = (Boolean) in.readValue(loader);
        mIdNoShow = (String) in.readValue(loader);
        mLive = (Boolean) in.readValue(loader);
        mLastUpdate = (Date) in.readValue(loader);
        mClock = (Long) in.readValue(loader);
        mIdSalesPoint = (Long) in.readValue(loader);
        // status is declared later in the class than this constructor, but fields exist before any
        // constructor body runs, so assigning it here is valid.
        status = (ReservationStatus) in.readValue(loader);
        mSource = (ReservationSource) in.readValue(loader);
    }

    /**
     * Unlike the m-prefixed fields, status has no JSON annotation on its accessors, so it travels
     * only by parcel and in memory.
     */
    private ReservationStatus status;


    public ReservationStatus getStatus() {
        return status;
    }


    /**
     * Covariant return of ReservationImpl: a chain started from a ReservationImpl keeps access to
     * the concrete type, unlike setSource, which returns Reservation.
     */
    public ReservationImpl setStatus(ReservationStatus status) {
        this.status = status;
        return this;
    }

    private ReservationSource mSource;

    public ReservationSource getSource() {
        return mSource;
    }

    /**
     * Accepts null; getSource then returns null, and writeToParcel parcels the null too.
     */
    public Reservation setSource(ReservationSource source) {
        mSource = source;
        return this;
    }

    /**
     * The list is stored as passed, without a copy: items the caller adds later appear here, and a
     * null list stays null, so iterate only after a null check.
     */
    private List<ReservationTable> reservationTables;


    public List<ReservationTable> getReservationTables() {
        return reservationTables;
    }


    public ReservationImpl setReservationTables(List<ReservationTable> reservationTables) {
        this.reservationTables = reservationTables;
        return this;
    }

    private List<ReservationAnswer> reservationAnswers;


    public List<ReservationAnswer> getReservationAnswers() {
        return reservationAnswers;
    }


    public ReservationImpl setReservationAnswers(List<ReservationAnswer> reservationAnswers) {
        this.reservationAnswers = reservationAnswers;
        return this;
    }

    /**
     * Loaded customer, kept apart from mIdCustomer: setting a customer does not write mIdCustomer,
     * so the two can differ.
     */
    private Customer customer;


    public Customer getCustomer() {
        return customer;
    }


    public ReservationImpl setCustomer(Customer customer) {
        this.customer = customer;
        return this;
    }

    private Organization organization;


    public Organization getOrganization() {
        return organization;
    }


    public ReservationImpl setOrganization(Organization organization) {
        this.organization = organization;
        return this;
    }

    /**
     * Setting the loaded no-show leaves mIdNoShow unchanged, so code that changes the no-show sets
     * both.
     */
    private NoShowReservation mNoShow;

    public NoShowReservation getNoShow() {
        return mNoShow;
    }

    public Reservation setNoShow(NoShowReservation noShow) {
        mNoShow = noShow;
        return this;
    }
}
