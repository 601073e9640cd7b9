/*
 * Getters only, tied to its bill through getIdBill. Unlike DAODDT, its status and both workflow
 * states are typed enums, and so are the external channel, delivery mode and prepayment status.
 * Due date and due datetime are separate Date values. The prepayment getters cover type, status,
 * transaction id and an ack flag. The rest give the destination address, table id, phone number,
 * code, and the read and movedToTable flags.
 */
package com.torvifen.cassanova.dal.bill.entity;

import order.DeliveryMode;
import order.ExternalChannel;
import order.ExternalWorkflowStatus;
import order.InternalWorkflowStatus;
import order.OrderStatus2;
import order.PrepaymentStatus;
import com.torvifen.cassanova.dal.sync.entity.DAOSynchronizedEntity;
import java.math.BigDecimal;
import java.util.Date;

/**
 * A row of the DocumentOrder table.
 */
public interface DAODocumentOrder extends DAOSynchronizedEntity {
    String getId();

    String getIdBill();

    ExternalChannel getExternalChannel();

    InternalWorkflowStatus getInternalWorkflowStatus();

    ExternalWorkflowStatus getExternalWorkflowStatus();

    OrderStatus2 getStatus();

    Long getNumber();

    String getIdDocumentNumbering();

    Date getDueDate();

    Date getDueDatetime();

    DeliveryMode getDeliveryMode();

    String getDestinationStreet();

    String getDestinationCountry();

    String getDestinationCity();

    String getDestinationZipcode();

    String getDestinationDistrict();

    String getTransportNote();

    Boolean getPrepay();

    String getPrepaymentType();

    PrepaymentStatus getPrepaymentStatus();

    String getPrepaymentTransactionId();

    Boolean getPrepaymentAck();

    String getRejectionReason();

    String getOtherDeliveryDestination();

    String getIdTable();

    Boolean getRead();

    String getDeliveryChannel();

    String getCode();

    String getPhoneNumber();

    Boolean getMovedToTable();
}
