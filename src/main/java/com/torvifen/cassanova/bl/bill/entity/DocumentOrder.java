/*
 * Declares the accessors of an order document: its channel, its internal, external and overall
 * statuses, its numbering and due time, its delivery destination, its prepayment state, its table
 * and its synchronization fields. Each setter returns DocumentOrder. The order holds its bill both
 * as getIdBill and as a Bill object, while Bill reaches back through getDocumentOrder, so the two
 * objects can refer to each other. A recursive walk or copy that follows both getters would then
 * never end.
 */
package com.torvifen.cassanova.bl.bill.entity;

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
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;

/**
 * The order document of an ORDER bill (delivery, take-away, table order), as DAODocumentOrder stores it and DocumentOrderService maps it.
 */
public interface DocumentOrder extends SynchronizedEntity {

    String getId();

    DocumentOrder setId(String id);

    String getIdBill();

    DocumentOrder setIdBill(String idBill);

    Bill getBill();

    DocumentOrder setBill(Bill bill);

    ExternalChannel getExternalChannel();

    DocumentOrder setExternalChannel(ExternalChannel externalChannel);

    /**
     * The internal, external and overall statuses are three separate values, each with its own
     * enum. Nothing here keeps them in step, so the caller must update each one it means to
     * change.
     */
    InternalWorkflowStatus getInternalWorkflowStatus();

    DocumentOrder setInternalWorkflowStatus(InternalWorkflowStatus internalWorkflowStatus);

    ExternalWorkflowStatus getExternalWorkflowStatus();

    DocumentOrder setExternalWorkflowStatus(ExternalWorkflowStatus externalWorkflowStatus);

    DocumentOrderStatus getStatus();

    DocumentOrder setStatus(DocumentOrderStatus status);

    /**
     * The number and the numbering id sit here beside the DocumentNumbering object further down.
     * The interface does not tie the id to the object.
     */
    Long getNumber();

    DocumentOrder setNumber(Long number);

    String getIdDocumentNumbering();

    DocumentOrder setIdDocumentNumbering(String idDocumentNumbering);

    /**
     * The due date and the due datetime are separate fields; setting one does not set the other
     * here.
     */
    Date getDueDate();

    DocumentOrder setDueDate(Date dueDate);

    Date getDueDatetime();

    DocumentOrder setDueDatetime(Date dueDatetime);

    DeliveryMode getDeliveryMode();

    DocumentOrder setDeliveryMode(DeliveryMode deliveryMode);

    String getDestinationStreet();

    DocumentOrder setDestinationStreet(String destinationStreet);

    String getDestinationCountry();

    DocumentOrder setDestinationCountry(String destinationCountry);

    String getDestinationCity();

    DocumentOrder setDestinationCity(String destinationCity);

    String getDestinationZipcode();

    DocumentOrder setDestinationZipcode(String destinationZipcode);

    String getDestinationDistrict();

    DocumentOrder setDestinationDistrict(String destinationDistrict);

    String getTransportNote();

    DocumentOrder setTransportNote(String transportNote);

    /**
     * Prepayment is spread over five fields: a Boolean flag, a free-string type, a status enum, a
     * transaction id and an acknowledgement flag. Both Booleans can be null, so unboxing them
     * unchecked can throw.
     */
    Boolean getPrepay();

    DocumentOrder setPrepay(Boolean prepay);

    String getPrepaymentType();

    DocumentOrder setPrepaymentType(String prepaymentType);

    PrepaymentStatus getPrepaymentStatus();

    DocumentOrder setPrepaymentStatus(PrepaymentStatus prepaymentStatus);

    String getPrepaymentTransactionId();

    DocumentOrder setPrepaymentTransactionId(String prepaymentTransactionId);

    Boolean getPrepaymentAck();

    DocumentOrder setPrepaymentAck(Boolean prepaymentAck);

    String getRejectionReason();

    DocumentOrder setRejectionReason(String rejectionReason);

    String getOtherDeliveryDestination();

    DocumentOrder setOtherDeliveryDestination(String otherDeliveryDestination);

    /**
     * The table id has a loaded counterpart in getRistoTable; the two are not linked by the
     * interface.
     */
    String getIdTable();

    DocumentOrder setIdTable(String idTable);

    Boolean getRead();

    DocumentOrder setRead(Boolean read);

    String getDeliveryChannel();

    DocumentOrder setDeliveryChannel(String deliveryChannel);

    String getCode();

    DocumentOrder setCode(String code);

    String getPhoneNumber();

    DocumentOrder setPhoneNumber(String phoneNumber);

    Boolean getMovedToTable();

    DocumentOrder setMovedToTable(Boolean movedToTable);

    /**
     * These synchronization fields are declared with DocumentOrder as the setter return type, so
     * chains that set them keep their type.
     */
    Boolean getLive();

    DocumentOrder setLive(Boolean live);

    Date getLastUpdate();

    DocumentOrder setLastUpdate(Date lastUpdate);

    Long getClock();

    DocumentOrder setClock(Long clock);

    Long getIdSalesPoint();

    DocumentOrder setIdSalesPoint(Long idSalesPoint);

    DocumentNumbering getDocumentNumbering();

    DocumentOrder setDocumentNumbering(DocumentNumbering documentNumbering);

    Table getRistoTable();

    DocumentOrder setRistoTable(Table ristoTable);
}
