/*
 * Holds one order row for a bill, on top of the inherited synchronization state. It keeps the
 * channel and workflow statuses as typed values, along with numbering, due date and time, delivery
 * mode and destination, prepayment details, and table and contact data. Values come in through the
 * public fields or, for the sync state only, through the three-argument constructor. Each getter
 * returns its field unchanged.
 */
package com.torvifen.cassanova.dal.bill.entity.impl;

import order.DeliveryMode;
import order.ExternalChannel;
import order.ExternalWorkflowStatus;
import order.InternalWorkflowStatus;
import order.OrderStatus2;
import order.PrepaymentStatus;
import com.torvifen.cassanova.dal.bill.entity.DAODocumentOrder;
import com.torvifen.cassanova.dal.sync.entity.impl.DAOSynchronizedEntityImpl;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Fields are public: the readers fill them column by column, and unselected columns stay null.
 */
public class DAODocumentOrderImpl extends DAOSynchronizedEntityImpl implements DAODocumentOrder {

    public String id;
    public String idBill;
    public ExternalChannel externalChannel;
    /**
     * The field is spelled internalWorkFlowStatus, with a capital F, while its getter is
     * getInternalWorkflowStatus; code that assigns the field by name must use the field spelling.
     * The same holds for externalWorkFlowStatus.
     */
    public InternalWorkflowStatus internalWorkFlowStatus;
    public ExternalWorkflowStatus externalWorkFlowStatus;
    public OrderStatus2 status;
    public Long number;
    public String idDocumentNumbering;
    /**
     * dueDate and dueDatetime are kept separately; nothing here derives one from the other or
     * keeps them in step.
     */
    public Date dueDate;
    public Date dueDatetime;
    public DeliveryMode deliveryMode;
    public String destinationStreet;
    public String destinationCountry;
    public String destinationCity;
    public String destinationZipcode;
    public String destinationDistrict;
    public String transportNote;
    /**
     * prepay, prepaymentType, prepaymentStatus, prepaymentTransactionId and prepaymentAck are set
     * independently; this class does not check that a false prepay leaves the others null.
     */
    public Boolean prepay;
    public String prepaymentType;
    public PrepaymentStatus prepaymentStatus;
    public String prepaymentTransactionId;
    public Boolean prepaymentAck;
    public String rejectionReason;
    public String otherDeliveryDestination;
    /**
     * idTable and otherDeliveryDestination are separate fields; nothing here chooses between them
     * based on deliveryMode.
     */
    public String idTable;
    /**
     * read and movedToTable are Boolean wrappers, so they can be null, and unboxing a null one in
     * a condition throws NullPointerException.
     */
    public Boolean read;
    public String deliveryChannel;
    public String code;
    public String phoneNumber;
    public Boolean movedToTable;

    public DAODocumentOrderImpl() {
    }

    public DAODocumentOrderImpl(Long clock, Date lastUpdate, Boolean live) {
        super(clock, lastUpdate, live);
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getIdBill() {
        return idBill;
    }

    @Override
    public ExternalChannel getExternalChannel() {
        return externalChannel;
    }

    @Override
    public InternalWorkflowStatus getInternalWorkflowStatus() {
        return internalWorkFlowStatus;
    }

    @Override
    public ExternalWorkflowStatus getExternalWorkflowStatus() {
        return externalWorkFlowStatus;
    }

    @Override
    public OrderStatus2 getStatus() {
        return status;
    }

    @Override
    public Long getNumber() {
        return number;
    }

    @Override
    public String getIdDocumentNumbering() {
        return idDocumentNumbering;
    }

    /**
     * Returns the stored Date object itself, not a copy, so a caller that calls setTime on it
     * changes this entity; the same applies to getDueDatetime.
     */
    @Override
    public Date getDueDate() {
        return dueDate;
    }

    @Override
    public Date getDueDatetime() {
        return dueDatetime;
    }

    @Override
    public DeliveryMode getDeliveryMode() {
        return deliveryMode;
    }

    @Override
    public String getDestinationStreet() {
        return destinationStreet;
    }

    @Override
    public String getDestinationCountry() {
        return destinationCountry;
    }

    @Override
    public String getDestinationCity() {
        return destinationCity;
    }

    @Override
    public String getDestinationZipcode() {
        return destinationZipcode;
    }

    @Override
    public String getDestinationDistrict() {
        return destinationDistrict;
    }

    @Override
    public String getTransportNote() {
        return transportNote;
    }

    @Override
    public Boolean getPrepay() {
        return prepay;
    }

    @Override
    public String getPrepaymentType() {
        return prepaymentType;
    }

    @Override
    public PrepaymentStatus getPrepaymentStatus() {
        return prepaymentStatus;
    }

    @Override
    public String getPrepaymentTransactionId() {
        return prepaymentTransactionId;
    }

    @Override
    public Boolean getPrepaymentAck() {
        return prepaymentAck;
    }

    @Override
    public String getRejectionReason() {
        return rejectionReason;
    }

    @Override
    public String getOtherDeliveryDestination() {
        return otherDeliveryDestination;
    }

    @Override
    public String getIdTable() {
        return idTable;
    }

    @Override
    public Boolean getRead() {
        return read;
    }

    @Override
    public String getDeliveryChannel() {
        return deliveryChannel;
    }

    @Override
    public String getCode() {
        return code;
    }

    @Override
    public String getPhoneNumber() {
        return phoneNumber;
    }

    @Override
    public Boolean getMovedToTable() {
        return movedToTable;
    }
}
