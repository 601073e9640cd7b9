/*
 * Holds one order: its seat and course counters, timestamps, status strings, amounts and
 * variations, ids of linked records, the sync fields live, lastUpdate, clock and idSalesPoint, and
 * the linked objects themselves. Scalars carry matching JSONElement annotations on getter and
 * setter, while the linked objects, the order lock and the payments have none. Every setter
 * assigns its argument and returns this without validation. Parceling writes thirty-nine scalar
 * values in a fixed order that the Parcel constructor reads back in sequence, so an unparceled
 * order keeps its ids but none of the linked objects.
 */
package com.torvifen.cassanova.bl.risto.entity.impl;

import com.torvifen.cassanova.bl.payment.entity.Payment;
import com.torvifen.cassanova.bl.risto.entity.OrderLock;

import android.os.Parcel;
import android.os.Parcelable;
import app.model.VariationType;
import com.torvifen.cassanova.bl.risto.entity.Order;
import com.torvifen.cassanova.bl.sync.entity.BaseEntity;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import com.torvifen.cassanova.bl.customer.entity.Customer;
import com.torvifen.cassanova.bl.items.entity.PresetVariation;
import com.torvifen.cassanova.bl.items.entity.SalesMode;
import com.torvifen.cassanova.bl.managment.entity.User;
import com.torvifen.cassanova.bl.organization.entity.Organization;
import com.torvifen.cassanova.bl.reservation.entity.Reservation;
import java.util.List;
import com.torvifen.cassanova.bl.risto.entity.CoverCharge;
import com.torvifen.cassanova.bl.risto.entity.OrderItem;
import com.torvifen.cassanova.bl.risto.entity.OrderSummary;
import com.torvifen.cassanova.bl.risto.entity.OrderTag;
import com.torvifen.cassanova.bl.risto.entity.Table;
import java.math.BigDecimal;
import java.util.Date;
import org.daltelin.framework.serialization.DateType;
import org.daltelin.framework.serialization.JSONElement;

/**
 * Implementation of Order mapped to JSON through the getter and setter annotations.
 */
public class OrderImpl implements Order {

    /**
     * Rebuilds orders through the Parcel constructor; newArray gives an Order[] of null slots for
     * the platform to fill.
     */
    public static final Parcelable.Creator<Order> CREATOR = new Parcelable.Creator<Order>() {

        public Order createFromParcel(Parcel in) {
            return new OrderImpl(in);
        }

        public Order[] newArray(int size) {
            return (new Order[size]);
        }

    };

    /**
     * Scalar fields from here to mIdSalesPoint are written to the parcel in exactly this
     * declaration order; any field added here needs writeToParcel and the Parcel constructor
     * changed at the same position.
     */
    private String mId;

    /**
     * Seat, course, tranche and cover counts are boxed Integers: each may be null, and none is
     * checked against another, so currentCourse 4 with maxCourse 3 is kept as set.
     */
    private Integer mSeatsBusy;

    private Integer mCurrentCourse;

    private String mIdUser;

    private Date mOpeningTime;

    private Date mLastServiceTime;

    private String mStatus;

    private String mOrderTicketStatus;

    private String mNote;

    /**
     * Amount, paid amount, variation and percentage variation are BigDecimal values declared with
     * precision 5; nothing here derives one from another, so paidAmount 25.00 with amount 20.00 is
     * stored as given.
     */
    private BigDecimal mAmount;

    private Integer mMaxCourse;

    private String mIdCoverCharge;

    private String mIdTable;

    private Integer mWaitCourse;

    private Integer mTranches;

    private Integer mPaidCovers;

    private Integer mPaidTranches;

    private String mIdOrderSummary;

    private BigDecimal mPaidAmount;

    private String mIdSalesMode;

    private Integer mNextMenuNumber;

    /**
     * Holds only the lock's id; the OrderLock object lives in mOrderLock near the end of the class
     * and is set independently.
     */
    private String mIdOrderLock;

    private String mIdCollectorUser;

    private String mCode;

    private String mPaymentEmail;

    private String mPaymentDocumentType;

    /**
     * Boxed Boolean: null, true and false are three distinct stored states, and all three survive
     * a parcel round trip because writeValue tags null.
     */
    private Boolean mPostponedProduction;

    private BigDecimal mVariation;

    /**
     * Parceled between the variation amount and the percentage; it is cast back from readValue, so
     * its class must stay one that writeValue can write.
     */
    private VariationType mVariationType;

    private BigDecimal mPercentageVariation;

    private String mIdPresetVariation;

    private String mIdReservation;

    private String mIdCustomer;

    private String mIdOrganization;

    private Boolean mLive;

    private Date mLastUpdate;

    private Long mClock;

    private Long mIdSalesPoint;

    /**
     * Linked objects from here to mOrganization sit alongside the id fields above; setting an
     * object never changes an id, nor the reverse, so callers that set both have to keep them
     * consistent.
     */
    private User mUser;

    private Table mRistoTable;

    private List<OrderItem> mOrderItems;

    private CoverCharge mCoverCharge;

    private OrderSummary mOrderSummary;

    private SalesMode mSalesMode;

    private User mCollectorUser;

    private List<OrderTag> mOrderTags;

    private PresetVariation mPresetVariation;

    private Reservation mReservation;

    private Customer mCustomer;

    private Organization mOrganization;

    public OrderImpl() {

    }

    @JSONElement(name = "id", type = String.class)
    public String getId() {
        return mId;
    }

    /**
     * Returns BaseEntity, and the four sync setters return SynchronizedEntity, so chains that call
     * Order setters after them need a cast; ordinary Order setters can come first.
     */
    @JSONElement(name = "id", type = String.class)
    public BaseEntity setId(String id) {
        mId = id;
        return this;
    }

    @JSONElement(name = "seatsBusy", type = Integer.class)
    public Integer getSeatsBusy() {
        return mSeatsBusy;
    }

    @JSONElement(name = "seatsBusy", type = Integer.class)
    public Order setSeatsBusy(Integer seatsBusy) {
        mSeatsBusy = seatsBusy;
        return this;
    }

    @JSONElement(name = "currentCourse", type = Integer.class)
    public Integer getCurrentCourse() {
        return mCurrentCourse;
    }

    @JSONElement(name = "currentCourse", type = Integer.class)
    public Order setCurrentCourse(Integer currentCourse) {
        mCurrentCourse = currentCourse;
        return this;
    }

    @JSONElement(name = "idUser", type = String.class)
    public String getIdUser() {
        return mIdUser;
    }

    @JSONElement(name = "idUser", type = String.class)
    public Order setIdUser(String idUser) {
        mIdUser = idUser;
        return this;
    }

    @JSONElement(dateType = DateType.TIMESTAMP, name = "openingTime", type = Date.class)
    public Date getOpeningTime() {
        return mOpeningTime;
    }

    /**
     * Stores the Date reference itself, so a caller that mutates that Date later changes the
     * order's opening time.
     */
    @JSONElement(dateType = DateType.TIMESTAMP, name = "openingTime", type = Date.class)
    public Order setOpeningTime(Date openingTime) {
        mOpeningTime = openingTime;
        return this;
    }

    @JSONElement(dateType = DateType.TIMESTAMP, name = "lastServiceTime", type = Date.class)
    public Date getLastServiceTime() {
        return mLastServiceTime;
    }

    @JSONElement(dateType = DateType.TIMESTAMP, name = "lastServiceTime", type = Date.class)
    public Order setLastServiceTime(Date lastServiceTime) {
        mLastServiceTime = lastServiceTime;
        return this;
    }

    /**
     * status and orderTicketStatus are separate strings; this class sets neither from the other.
     */
    @JSONElement(name = "status", type = String.class)
    public String getStatus() {
        return mStatus;
    }

    @JSONElement(name = "status", type = String.class)
    public Order setStatus(String status) {
        mStatus = status;
        return this;
    }

    @JSONElement(name = "orderTicketStatus", type = String.class)
    public String getOrderTicketStatus() {
        return mOrderTicketStatus;
    }

    @JSONElement(name = "orderTicketStatus", type = String.class)
    public Order setOrderTicketStatus(String orderTicketStatus) {
        mOrderTicketStatus = orderTicketStatus;
        return this;
    }

    @JSONElement(name = "note", type = String.class)
    public String getNote() {
        return mNote;
    }

    @JSONElement(name = "note", type = String.class)
    public Order setNote(String note) {
        mNote = note;
        return this;
    }

    @JSONElement(name = "amount", precision = 5, type = BigDecimal.class)
    public BigDecimal getAmount() {
        return mAmount;
    }

    @JSONElement(name = "amount", precision = 5, type = BigDecimal.class)
    public Order setAmount(BigDecimal amount) {
        mAmount = amount;
        return this;
    }

    @JSONElement(name = "maxCourse", type = Integer.class)
    public Integer getMaxCourse() {
        return mMaxCourse;
    }

    @JSONElement(name = "maxCourse", type = Integer.class)
    public Order setMaxCourse(Integer maxCourse) {
        mMaxCourse = maxCourse;
        return this;
    }

    @JSONElement(name = "idCoverCharge", type = String.class)
    public String getIdCoverCharge() {
        return mIdCoverCharge;
    }

    @JSONElement(name = "idCoverCharge", type = String.class)
    public Order setIdCoverCharge(String idCoverCharge) {
        mIdCoverCharge = idCoverCharge;
        return this;
    }

    @JSONElement(name = "idTable", type = String.class)
    public String getIdTable() {
        return mIdTable;
    }

    @JSONElement(name = "idTable", type = String.class)
    public Order setIdTable(String idTable) {
        mIdTable = idTable;
        return this;
    }

    @JSONElement(name = "waitCourse", type = Integer.class)
    public Integer getWaitCourse() {
        return mWaitCourse;
    }

    @JSONElement(name = "waitCourse", type = Integer.class)
    public Order setWaitCourse(Integer waitCourse) {
        mWaitCourse = waitCourse;
        return this;
    }

    /**
     * tranches and paidTranches are independent Integers; nothing derives one from the other or
     * from paingTranche.
     */
    @JSONElement(name = "tranches", type = Integer.class)
    public Integer getTranches() {
        return mTranches;
    }

    @JSONElement(name = "tranches", type = Integer.class)
    public Order setTranches(Integer tranches) {
        mTranches = tranches;
        return this;
    }

    @JSONElement(name = "paidCovers", type = Integer.class)
    public Integer getPaidCovers() {
        return mPaidCovers;
    }

    @JSONElement(name = "paidCovers", type = Integer.class)
    public Order setPaidCovers(Integer paidCovers) {
        mPaidCovers = paidCovers;
        return this;
    }

    @JSONElement(name = "paidTranches", type = Integer.class)
    public Integer getPaidTranches() {
        return mPaidTranches;
    }

    @JSONElement(name = "paidTranches", type = Integer.class)
    public Order setPaidTranches(Integer paidTranches) {
        mPaidTranches = paidTranches;
        return this;
    }

    @JSONElement(name = "idOrderSummary", type = String.class)
    public String getIdOrderSummary() {
        return mIdOrderSummary;
    }

    @JSONElement(name = "idOrderSummary", type = String.class)
    public Order setIdOrderSummary(String idOrderSummary) {
        mIdOrderSummary = idOrderSummary;
        return this;
    }

    @JSONElement(name = "paidAmount", precision = 5, type = BigDecimal.class)
    public BigDecimal getPaidAmount() {
        return mPaidAmount;
    }

    @JSONElement(name = "paidAmount", precision = 5, type = BigDecimal.class)
    public Order setPaidAmount(BigDecimal paidAmount) {
        mPaidAmount = paidAmount;
        return this;
    }

    @JSONElement(name = "idSalesMode", type = String.class)
    public String getIdSalesMode() {
        return mIdSalesMode;
    }

    @JSONElement(name = "idSalesMode", type = String.class)
    public Order setIdSalesMode(String idSalesMode) {
        mIdSalesMode = idSalesMode;
        return this;
    }

    @JSONElement(name = "nextMenuNumber", type = Integer.class)
    public Integer getNextMenuNumber() {
        return mNextMenuNumber;
    }

    @JSONElement(name = "nextMenuNumber", type = Integer.class)
    public Order setNextMenuNumber(Integer nextMenuNumber) {
        mNextMenuNumber = nextMenuNumber;
        return this;
    }

    @JSONElement(name = "idOrderLock", type = String.class)
    public String getIdOrderLock() {
        return mIdOrderLock;
    }

    @JSONElement(name = "idOrderLock", type = String.class)
    public Order setIdOrderLock(String idOrderLock) {
        mIdOrderLock = idOrderLock;
        return this;
    }

    @JSONElement(name = "idCollectorUser", type = String.class)
    public String getIdCollectorUser() {
        return mIdCollectorUser;
    }

    @JSONElement(name = "idCollectorUser", type = String.class)
    public Order setIdCollectorUser(String idCollectorUser) {
        mIdCollectorUser = idCollectorUser;
        return this;
    }

    @JSONElement(name = "code", type = String.class)
    public String getCode() {
        return mCode;
    }

    @JSONElement(name = "code", type = String.class)
    public Order setCode(String code) {
        mCode = code;
        return this;
    }

    @JSONElement(name = "paymentEmail", type = String.class)
    public String getPaymentEmail() {
        return mPaymentEmail;
    }

    @JSONElement(name = "paymentEmail", type = String.class)
    public Order setPaymentEmail(String paymentEmail) {
        // Stores the string as given; no format check happens here.
        mPaymentEmail = paymentEmail;
        return this;
    }

    @JSONElement(name = "paymentDocumentType", type = String.class)
    public String getPaymentDocumentType() {
        return mPaymentDocumentType;
    }

    @JSONElement(name = "paymentDocumentType", type = String.class)
    public Order setPaymentDocumentType(String paymentDocumentType) {
        mPaymentDocumentType = paymentDocumentType;
        return this;
    }

    @JSONElement(name = "postponedProduction", type = Boolean.class)
    public Boolean getPostponedProduction() {
        return mPostponedProduction;
    }

    @JSONElement(name = "postponedProduction", type = Boolean.class)
    public Order setPostponedProduction(Boolean postponedProduction) {
        mPostponedProduction = postponedProduction;
        return this;
    }

    @JSONElement(name = "variation", precision = 5, type = BigDecimal.class)
    public BigDecimal getVariation() {
        return mVariation;
    }

    @JSONElement(name = "variation", precision = 5, type = BigDecimal.class)
    public Order setVariation(BigDecimal variation) {
        mVariation = variation;
        return this;
    }

    @JSONElement(name = "variationType", type = VariationType.class)
    public VariationType getVariationType() {
        return mVariationType;
    }

    @JSONElement(name = "variationType", type = VariationType.class)
    public Order setVariationType(VariationType variationType) {
        mVariationType = variationType;
        return this;
    }

    @JSONElement(name = "percentageVariation", precision = 5, type = BigDecimal.class)
    public BigDecimal getPercentageVariation() {
        return mPercentageVariation;
    }

    @JSONElement(name = "percentageVariation", precision = 5, type = BigDecimal.class)
    public Order setPercentageVariation(BigDecimal percentageVariation) {
        mPercentageVariation = percentageVariation;
        return this;
    }

    @JSONElement(name = "idPresetVariation", type = String.class)
    public String getIdPresetVariation() {
        return mIdPresetVariation;
    }

    @JSONElement(name = "idPresetVariation", type = String.class)
    public Order setIdPresetVariation(String idPresetVariation) {
        mIdPresetVariation = idPresetVariation;
        return this;
    }

    @JSONElement(name = "idReservation", type = String.class)
    public String getIdReservation() {
        return mIdReservation;
    }

    @JSONElement(name = "idReservation", type = String.class)
    public Order setIdReservation(String idReservation) {
        mIdReservation = idReservation;
        return this;
    }

    @JSONElement(name = "idCustomer", type = String.class)
    public String getIdCustomer() {
        return mIdCustomer;
    }

    @JSONElement(name = "idCustomer", type = String.class)
    public Order setIdCustomer(String idCustomer) {
        mIdCustomer = idCustomer;
        return this;
    }

    @JSONElement(name = "idOrganization", type = String.class)
    public String getIdOrganization() {
        return mIdOrganization;
    }

    @JSONElement(name = "idOrganization", type = String.class)
    public Order setIdOrganization(String idOrganization) {
        mIdOrganization = idOrganization;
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

    /**
     * Accepts any Long, including null; this class neither compares clocks nor advances them.
     */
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
     * Accessors for the linked objects carry no JSONElement annotation and are left out of
     * writeToParcel.
     */
    public User getUser() {
        return mUser;
    }

    /**
     * Changes only the User object; mIdUser keeps its old value, so after setUser(u), getIdUser()
     * still returns whatever setIdUser last stored.
     */
    public Order setUser(User user) {
        mUser = user;
        return this;
    }

    public Table getRistoTable() {
        return mRistoTable;
    }

    public Order setRistoTable(Table ristoTable) {
        mRistoTable = ristoTable;
        return this;
    }

    /**
     * Returns the stored list itself, so adding to it changes this order.
     */
    public List<OrderItem> getOrderItems() {
        return mOrderItems;
    }

    /**
     * Stores the given list; null leaves the order with null items, not an empty list, so readers
     * must check for null.
     */
    public Order setOrderItems(List<OrderItem> orderItems) {
        mOrderItems = orderItems;
        return this;
    }

    public CoverCharge getCoverCharge() {
        return mCoverCharge;
    }

    public Order setCoverCharge(CoverCharge coverCharge) {
        mCoverCharge = coverCharge;
        return this;
    }

    public OrderSummary getOrderSummary() {
        return mOrderSummary;
    }

    public Order setOrderSummary(OrderSummary orderSummary) {
        mOrderSummary = orderSummary;
        return this;
    }

    public SalesMode getSalesMode() {
        return mSalesMode;
    }

    public Order setSalesMode(SalesMode salesMode) {
        mSalesMode = salesMode;
        return this;
    }

    public User getCollectorUser() {
        return mCollectorUser;
    }

    public Order setCollectorUser(User collectorUser) {
        mCollectorUser = collectorUser;
        return this;
    }

    public List<OrderTag> getOrderTags() {
        return mOrderTags;
    }

    /**
     * Keeps the caller's tag list; passing null sets the tags to null rather than to an empty
     * list.
     */
    public Order setOrderTags(List<OrderTag> orderTags) {
        mOrderTags = orderTags;
        return this;
    }

    public PresetVariation getPresetVariation() {
        return mPresetVariation;
    }

    /**
     * Setting the preset variation object does not change mIdPresetVariation, mVariation or
     * mPercentageVariation; each is stored separately.
     */
    public Order setPresetVariation(PresetVariation presetVariation) {
        mPresetVariation = presetVariation;
        return this;
    }

    public Reservation getReservation() {
        return mReservation;
    }

    public Order setReservation(Reservation reservation) {
        mReservation = reservation;
        return this;
    }

    public Customer getCustomer() {
        return mCustomer;
    }

    public Order setCustomer(Customer customer) {
        mCustomer = customer;
        return this;
    }

    public Organization getOrganization() {
        return mOrganization;
    }

    public Order setOrganization(Organization organization) {
        mOrganization = organization;
        return this;
    }

    /**
     * Zero: the parcel holds no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Each value goes through writeValue, which writes a type tag first, so null and boxed values
     * come back as they were; String, Integer, Long and Boolean have their own tags, while Date
     * and BigDecimal fall back to Java serialization.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(mId);
        parcel.writeValue(mSeatsBusy);
        parcel.writeValue(mCurrentCourse);
        parcel.writeValue(mIdUser);
        parcel.writeValue(mOpeningTime);
        parcel.writeValue(mLastServiceTime);
        // Status is written as a plain string, so any value set, including one no other code
        // recognizes, round-trips unchanged.
        parcel.writeValue(mStatus);
        parcel.writeValue(mOrderTicketStatus);
        parcel.writeValue(mNote);
        parcel.writeValue(mAmount);
        parcel.writeValue(mMaxCourse);
        parcel.writeValue(mIdCoverCharge);
        parcel.writeValue(mIdTable);
        parcel.writeValue(mWaitCourse);
        parcel.writeValue(mTranches);
        parcel.writeValue(mPaidCovers);
        parcel.writeValue(mPaidTranches);
        parcel.writeValue(mIdOrderSummary);
        parcel.writeValue(mPaidAmount);
        parcel.writeValue(mIdSalesMode);
        parcel.writeValue(mNextMenuNumber);
        parcel.writeValue(mIdOrderLock);
        parcel.writeValue(mIdCollectorUser);
        parcel.writeValue(mCode);
        parcel.writeValue(mPaymentEmail);
        parcel.writeValue(mPaymentDocumentType);
        parcel.writeValue(mPostponedProduction);
        parcel.writeValue(mVariation);
        parcel.writeValue(mVariationType);
        parcel.writeValue(mPercentageVariation);
        parcel.writeValue(mIdPresetVariation);
        parcel.writeValue(mIdReservation);
        parcel.writeValue(mIdCustomer);
        parcel.writeValue(mIdOrganization);
        parcel.writeValue(mLive);
        parcel.writeValue(mLastUpdate);
        parcel.writeValue(mClock);
        parcel.writeValue(mIdSalesPoint);
        // paingTranche is the thirty-ninth and last value even though it is declared after the
        // constructor; anything added after it must also be read last in the constructor.
        parcel.writeValue(paingTranche);
    }

    @SuppressWarnings("unchecked")
    public OrderImpl(Parcel in) {
        // readValue uses this loader for any app class it has to instantiate while reading.
        ClassLoader loader = OrderImpl.class.getClassLoader();
        // Reads must follow writeToParcel value for value: reading one extra or one fewer shifts
        // every later field, and a cast then fails with ClassCastException; without this read, for
        // instance, the id string would land in mSeatsBusy.
        mId = (String) in.readValue(loader);
        mSeatsBusy = (Integer) in.readValue(loader);
        mCurrentCourse = (Integer) in.readValue(loader);
        mIdUser = (String) in.readValue(loader);
        // Dates come back as new Date objects with the same millisecond value, not the instances
        // that were written.
        mOpeningTime = (Date) in.readValue(loader);
        mLastServiceTime = (Date) in.readValue(loader);
        mStatus = (String) in.readValue(loader);
        mOrderTicketStatus = (String) in.readValue(loader);
        mNote = (String) in.readValue(loader);
        // Serialization keeps a BigDecimal's unscaled value and scale, so 12.50 comes back as
        // 12.50 rather than 12.5.
        mAmount = (BigDecimal) in.readValue(loader);
        mMaxCourse = (Integer) in.readValue(loader);
        mIdCoverCharge = (String) in.readValue(loader);
        mIdTable = (String) in.readValue(loader);
        mWaitCourse = (Integer) in.readValue(loader);
        mTranches = (Integer) in.readValue(loader);
        mPaidCovers = (Integer) in.readValue(loader);
        mPaidTranches = (Integer) in.readValue(loader);
        mIdOrderSummary = (String) in.readValue(loader);
        mPaidAmount = (BigDecimal) in.readValue(loader);
        mIdSalesMode = (String) in.readValue(loader);
        mNextMenuNumber = (Integer) in.readValue(loader);
        mIdOrderLock = (String) in.readValue(loader);
        mIdCollectorUser = (String) in.readValue(loader);
        mCode = (String) in.readValue(loader);
        mPaymentEmail = (String) in.readValue(loader);
        mPaymentDocumentType = (String) in.readValue(loader);
        mPostponedProduction = (Boolean) in.readValue(loader);
        mVariation = (BigDecimal) in.readValue(loader);
        // The cast trusts that the value written at this position was a VariationType or null.
        mVariationType = (VariationType) in.readValue(loader);
        mPercentageVariation = (BigDecimal) in.readValue(loader);
        mIdPresetVariation = (String) in.readValue(loader);
        mIdReservation = (String) in.readValue(loader);
        mIdCustomer = (String) in.readValue(loader);
        mIdOrganization = (String) in.readValue(loader);
        // Sync fields are restored in writeToParcel order; a null mLive stays null rather than
        // becoming false.
        mLive = (Boolean) in.readValue(loader);
        mLastUpdate = (Date) in.readValue(loader);
        mClock = (Long) in.readValue(loader);
        mIdSalesPoint = (Long) in.readValue(loader);
        // After this read the linked objects, the order lock and the payments stay null, since the
        // parcel never carried them.
        paingTranche = (Integer) in.readValue(loader);
    }

    /**
     * Declared after the constructor but an ordinary instance field; its position has no effect
     * because nothing initializes it inline.
     */
    private Integer paingTranche;


    @JSONElement(name = "paingTranche", type = Integer.class)
    public Integer getPaingTranche() {
        return paingTranche;
    }


    /**
     * Returns OrderImpl instead of Order, so chaining from here keeps the concrete type.
     */
    @JSONElement(name = "paingTranche", type = Integer.class)
    public OrderImpl setPaingTranche(Integer paingTranche) {
        this.paingTranche = paingTranche;
        return this;
    }

    /**
     * Order lock object, separate from mIdOrderLock; it has no annotation and is not parceled, so
     * it is null on an order rebuilt from a parcel.
     */
    private OrderLock mOrderLock;

    public OrderLock getOrderLock() {
        return mOrderLock;
    }

    public Order setOrderLock(OrderLock orderLock) {
        mOrderLock = orderLock;
        return this;
    }

    /**
     * Payments list, kept by reference like the items; not annotated and not parceled, so it is
     * null after unparceling unless set again.
     */
    private List<Payment> mPayments;

    public List<Payment> getPayments() {
        return mPayments;
    }

    public Order setPayments(List<Payment> payments) {
        mPayments = payments;
        return this;
    }
}
