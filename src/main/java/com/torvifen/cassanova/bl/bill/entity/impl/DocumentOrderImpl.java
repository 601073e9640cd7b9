/*
 * Holds one order document as a mutable bean. Each private field is reached only through a getter
 * that returns it as stored and a setter that assigns it and returns this, so calls can be
 * chained. The setters are typed to return the DocumentOrder interface, so a chain goes on only
 * with methods that interface declares. Nothing is checked or derived here. Three links are kept
 * twice, once as an id string and once as the loaded object (bill, numbering series, table), and
 * each setter writes only its own field, so keeping each pair in step is up to the caller.
 */
package com.torvifen.cassanova.bl.bill.entity.impl;

import com.torvifen.cassanova.bl.risto.entity.Table;
import com.torvifen.cassanova.bl.documents.entity.DocumentNumbering;
import app.enums.DocumentOrderStatus;
import com.torvifen.cassanova.bl.bill.entity.Bill;
import java.math.BigDecimal;
import java.util.Date;
import order.DeliveryMode;
import order.ExternalChannel;
import order.ExternalWorkflowStatus;
import order.InternalWorkflowStatus;
import order.PrepaymentStatus;
import com.torvifen.cassanova.bl.bill.entity.DocumentOrder;

/**
 * The order document of an ORDER bill (delivery, take-away, table order), as DAODocumentOrder stores it and DocumentOrderService maps it.
 */
public class DocumentOrderImpl implements DocumentOrder {

    /**
     * Stays null until setId is called, since the no-argument constructor assigns nothing.
     */
    private String mId;

    /**
     * Id of the owning bill. It is set apart from mBill, so after setBill alone this can still be
     * null or name another bill.
     */
    private String mIdBill;

    private Bill mBill;

    private ExternalChannel mExternalChannel;

    /**
     * Three status values sit side by side: internal workflow, external workflow and mStatus
     * below. None is derived from another here, so changing one leaves the other two as they were.
     */
    private InternalWorkflowStatus mInternalWorkflowStatus;

    private ExternalWorkflowStatus mExternalWorkflowStatus;

    private DocumentOrderStatus mStatus;

    /**
     * Boxed Long that starts as null; unboxing it into a long while unset throws
     * NullPointerException.
     */
    private Long mNumber;

    /**
     * Id of the numbering series. The loaded series lives in mDocumentNumbering further down and
     * is set separately.
     */
    private String mIdDocumentNumbering;

    /**
     * Due date and due datetime are two independent fields; neither setter fills the other. Both
     * Dates are kept by reference, so changing a Date after passing it in, or one taken from the
     * getter, also changes this document.
     */
    private Date mDueDate;

    private Date mDueDatetime;

    private DeliveryMode mDeliveryMode;

    /**
     * The destination address parts are free strings with no format or presence check here.
     * mOtherDeliveryDestination is one more separate string beside them.
     */
    private String mDestinationStreet;

    private String mDestinationCountry;

    private String mDestinationCity;

    private String mDestinationZipcode;

    private String mDestinationDistrict;

    private String mTransportNote;

    /**
     * Prepayment state is spread over five fields: flag, type, status, transaction id and ack. The
     * class ties none of them together, so for example a status can be set while mPrepay is still
     * null or false.
     */
    private Boolean mPrepay;

    private String mPrepaymentType;

    private PrepaymentStatus mPrepaymentStatus;

    private String mPrepaymentTransactionId;

    private Boolean mPrepaymentAck;

    private String mRejectionReason;

    private String mOtherDeliveryDestination;

    /**
     * Table link by id only. The loaded table is held in mRistoTable, set through its own setter.
     */
    private String mIdTable;

    /**
     * Like the other Boolean fields (mPrepay, mPrepaymentAck, mMovedToTable, mLive), this wrapper
     * starts as null. Testing it in an if or with ! unboxes it and throws NullPointerException
     * while it is unset.
     */
    private Boolean mRead;

    /**
     * A plain string kept beside the mExternalChannel enum; no mapping between the two is made
     * here.
     */
    private String mDeliveryChannel;

    private String mCode;

    private String mPhoneNumber;

    private Boolean mMovedToTable;

    /**
     * mLive, mLastUpdate, mClock and mIdSalesPoint are the same four bookkeeping fields that the
     * movement and reason entities in this package carry; this class only stores them.
     */
    private Boolean mLive;

    private Date mLastUpdate;

    private Long mClock;

    private Long mIdSalesPoint;

    /**
     * Leaves every field null; callers fill the object through the chained setters.
     */
    public DocumentOrderImpl() {
    }

    public String getId() {
        return mId;
    }

    /**
     * Returns this typed as DocumentOrder, so a further chained call resolves against that
     * interface rather than this class.
     */
    public DocumentOrder setId(String id) {
        mId = id;
        return this;
    }

    public String getIdBill() {
        return mIdBill;
    }

    public DocumentOrder setIdBill(String idBill) {
        mIdBill = idBill;
        return this;
    }

    public Bill getBill() {
        return mBill;
    }

    /**
     * Stores the reference only; mIdBill is not read from the given bill.
     */
    public DocumentOrder setBill(Bill bill) {
        mBill = bill;
        return this;
    }

    public ExternalChannel getExternalChannel() {
        return mExternalChannel;
    }

    public DocumentOrder setExternalChannel(ExternalChannel externalChannel) {
        mExternalChannel = externalChannel;
        return this;
    }

    public InternalWorkflowStatus getInternalWorkflowStatus() {
        return mInternalWorkflowStatus;
    }

    public DocumentOrder setInternalWorkflowStatus(InternalWorkflowStatus internalWorkflowStatus) {
        mInternalWorkflowStatus = internalWorkflowStatus;
        return this;
    }

    public ExternalWorkflowStatus getExternalWorkflowStatus() {
        return mExternalWorkflowStatus;
    }

    public DocumentOrder setExternalWorkflowStatus(ExternalWorkflowStatus externalWorkflowStatus) {
        mExternalWorkflowStatus = externalWorkflowStatus;
        return this;
    }

    public DocumentOrderStatus getStatus() {
        return mStatus;
    }

    public DocumentOrder setStatus(DocumentOrderStatus status) {
        mStatus = status;
        return this;
    }

    public Long getNumber() {
        return mNumber;
    }

    public DocumentOrder setNumber(Long number) {
        mNumber = number;
        return this;
    }

    public String getIdDocumentNumbering() {
        return mIdDocumentNumbering;
    }

    public DocumentOrder setIdDocumentNumbering(String idDocumentNumbering) {
        mIdDocumentNumbering = idDocumentNumbering;
        return this;
    }

    public Date getDueDate() {
        return mDueDate;
    }

    public DocumentOrder setDueDate(Date dueDate) {
        mDueDate = dueDate;
        return this;
    }

    public Date getDueDatetime() {
        return mDueDatetime;
    }

    public DocumentOrder setDueDatetime(Date dueDatetime) {
        mDueDatetime = dueDatetime;
        return this;
    }

    public DeliveryMode getDeliveryMode() {
        return mDeliveryMode;
    }

    public DocumentOrder setDeliveryMode(DeliveryMode deliveryMode) {
        mDeliveryMode = deliveryMode;
        return this;
    }

    public String getDestinationStreet() {
        return mDestinationStreet;
    }

    public DocumentOrder setDestinationStreet(String destinationStreet) {
        mDestinationStreet = destinationStreet;
        return this;
    }

    public String getDestinationCountry() {
        return mDestinationCountry;
    }

    public DocumentOrder setDestinationCountry(String destinationCountry) {
        mDestinationCountry = destinationCountry;
        return this;
    }

    public String getDestinationCity() {
        return mDestinationCity;
    }

    public DocumentOrder setDestinationCity(String destinationCity) {
        mDestinationCity = destinationCity;
        return this;
    }

    public String getDestinationZipcode() {
        return mDestinationZipcode;
    }

    public DocumentOrder setDestinationZipcode(String destinationZipcode) {
        mDestinationZipcode = destinationZipcode;
        return this;
    }

    public String getDestinationDistrict() {
        return mDestinationDistrict;
    }

    public DocumentOrder setDestinationDistrict(String destinationDistrict) {
        mDestinationDistrict = destinationDistrict;
        return this;
    }

    public String getTransportNote() {
        return mTransportNote;
    }

    public DocumentOrder setTransportNote(String transportNote) {
        mTransportNote = transportNote;
        return this;
    }

    public Boolean getPrepay() {
        return mPrepay;
    }

    public DocumentOrder setPrepay(Boolean prepay) {
        mPrepay = prepay;
        return this;
    }

    public String getPrepaymentType() {
        return mPrepaymentType;
    }

    public DocumentOrder setPrepaymentType(String prepaymentType) {
        mPrepaymentType = prepaymentType;
        return this;
    }

    public PrepaymentStatus getPrepaymentStatus() {
        return mPrepaymentStatus;
    }

    public DocumentOrder setPrepaymentStatus(PrepaymentStatus prepaymentStatus) {
        mPrepaymentStatus = prepaymentStatus;
        return this;
    }

    public String getPrepaymentTransactionId() {
        return mPrepaymentTransactionId;
    }

    public DocumentOrder setPrepaymentTransactionId(String prepaymentTransactionId) {
        mPrepaymentTransactionId = prepaymentTransactionId;
        return this;
    }

    public Boolean getPrepaymentAck() {
        return mPrepaymentAck;
    }

    public DocumentOrder setPrepaymentAck(Boolean prepaymentAck) {
        mPrepaymentAck = prepaymentAck;
        return this;
    }

    public String getRejectionReason() {
        return mRejectionReason;
    }

    public DocumentOrder setRejectionReason(String rejectionReason) {
        mRejectionReason = rejectionReason;
        return this;
    }

    public String getOtherDeliveryDestination() {
        return mOtherDeliveryDestination;
    }

    public DocumentOrder setOtherDeliveryDestination(String otherDeliveryDestination) {
        mOtherDeliveryDestination = otherDeliveryDestination;
        return this;
    }

    public String getIdTable() {
        return mIdTable;
    }

    public DocumentOrder setIdTable(String idTable) {
        mIdTable = idTable;
        return this;
    }

    public Boolean getRead() {
        return mRead;
    }

    public DocumentOrder setRead(Boolean read) {
        mRead = read;
        return this;
    }

    public String getDeliveryChannel() {
        return mDeliveryChannel;
    }

    public DocumentOrder setDeliveryChannel(String deliveryChannel) {
        mDeliveryChannel = deliveryChannel;
        return this;
    }

    public String getCode() {
        return mCode;
    }

    public DocumentOrder setCode(String code) {
        mCode = code;
        return this;
    }

    public String getPhoneNumber() {
        return mPhoneNumber;
    }

    public DocumentOrder setPhoneNumber(String phoneNumber) {
        mPhoneNumber = phoneNumber;
        return this;
    }

    public Boolean getMovedToTable() {
        return mMovedToTable;
    }

    public DocumentOrder setMovedToTable(Boolean movedToTable) {
        mMovedToTable = movedToTable;
        return this;
    }

    public Boolean getLive() {
        return mLive;
    }

    public DocumentOrder setLive(Boolean live) {
        mLive = live;
        return this;
    }

    public Date getLastUpdate() {
        return mLastUpdate;
    }

    public DocumentOrder setLastUpdate(Date lastUpdate) {
        mLastUpdate = lastUpdate;
        return this;
    }

    public Long getClock() {
        return mClock;
    }

    public DocumentOrder setClock(Long clock) {
        mClock = clock;
        return this;
    }

    public Long getIdSalesPoint() {
        return mIdSalesPoint;
    }

    public DocumentOrder setIdSalesPoint(Long idSalesPoint) {
        mIdSalesPoint = idSalesPoint;
        return this;
    }

    /**
     * Loaded numbering series, paired with mIdDocumentNumbering, which its setter leaves
     * unchanged.
     */
    private DocumentNumbering mDocumentNumbering;

    public DocumentNumbering getDocumentNumbering() {
        return mDocumentNumbering;
    }

    public DocumentOrder setDocumentNumbering(DocumentNumbering documentNumbering) {
        mDocumentNumbering = documentNumbering;
        return this;
    }

    /**
     * Loaded table object, paired with mIdTable. Setting it changes neither the id nor
     * mMovedToTable.
     */
    private Table mRistoTable;

    public Table getRistoTable() {
        return mRistoTable;
    }

    public DocumentOrder setRistoTable(Table ristoTable) {
        mRistoTable = ristoTable;
        return this;
    }
}
