/*
 * Declares the invoice contract, used both as an Android Parcelable and as a SynchronizedEntity:
 * plain fields for numbering, payment, shipping, carrier, destination, due dates and extra
 * document data, plus links to the Bill, the DocumentNumbering and the deferred bills. Every
 * setter returns Invoice so calls can be chained. Ids and linked objects are separate members, so
 * idBill and getBill, or idDocumentNumbering and getDocumentNumbering, can disagree unless the
 * caller sets both.
 */
package com.torvifen.cassanova.bl.invoice.entity;

import com.torvifen.cassanova.bl.deferred.invoice.bill.entity.DeferredInvoiceBill;

import com.torvifen.cassanova.bl.documents.entity.DocumentNumbering;

import com.torvifen.cassanova.bl.bill.entity.Bill;

import android.os.Parcelable;
import com.torvifen.cassanova.bl.sync.entity.BaseEntity;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * The invoice issued for a bill (immediate or deferred), with its transport and e-invoice data.
 */
public interface Invoice extends Parcelable, SynchronizedEntity {

    String getIdBill();

    Invoice setIdBill(String idBill);

    String getIdPrinter();

    Invoice setIdPrinter(String idPrinter);

    /**
     * A Boolean, so null is possible next to true and false, and callers must handle all three.
     */
    Boolean getDeferred();

    Invoice setDeferred(Boolean deferred);

    Long getNumber();

    Invoice setNumber(Long number);

    Boolean getPayed();

    Invoice setPayed(Boolean payed);

    Boolean getShipping();

    Invoice setShipping(Boolean shipping);

    String getInternalWorkflowStatus();

    Invoice setInternalWorkflowStatus(String internalWorkflowStatus);

    /**
     * Packages and weight are boxed types, so each may be null.
     */
    Integer getPackages();

    Invoice setPackages(Integer packages);

    BigDecimal getWeight();

    Invoice setWeight(BigDecimal weight);

    String getTransporter();

    Invoice setTransporter(String transporter);

    String getTransportReason();

    Invoice setTransportReason(String transportReason);

    String getTransportNote();

    Invoice setTransportNote(String transportNote);

    String getAppearance();

    Invoice setAppearance(String appearance);

    String getCarrierName();

    Invoice setCarrierName(String carrierName);

    String getCarrierFirstname();

    Invoice setCarrierFirstname(String carrierFirstname);

    String getCarrierLastname();

    Invoice setCarrierLastname(String carrierLastname);

    String getCarrierVatNumber();

    Invoice setCarrierVatNumber(String carrierVatNumber);

    String getCarrierCountry();

    Invoice setCarrierCountry(String carrierCountry);

    String getDestinationStreet();

    Invoice setDestinationStreet(String destinationStreet);

    String getDestinationCity();

    Invoice setDestinationCity(String destinationCity);

    String getDestinationZipcode();

    Invoice setDestinationZipcode(String destinationZipcode);

    String getDestinationDistrict();

    Invoice setDestinationDistrict(String destinationDistrict);

    String getDestinationCountry();

    Invoice setDestinationCountry(String destinationCountry);

    /**
     * Two separate Date members, a due date and a due date-time; nothing in this interface ties
     * one to the other.
     */
    Date getDueDate();

    Invoice setDueDate(Date dueDate);

    Date getDueDateTime();

    Invoice setDueDateTime(Date dueDateTime);

    String getIdDocumentNumbering();

    Invoice setIdDocumentNumbering(String idDocumentNumbering);

    Boolean getSplitPayment();

    Invoice setSplitPayment(Boolean splitPayment);

    String getExtraDataNature();

    Invoice setExtraDataNature(String extraDataNature);

    String getExtraDataDocumentId();

    Invoice setExtraDataDocumentId(String extraDataDocumentId);

    Date getExtraDataDate();

    Invoice setExtraDataDate(Date extraDataDate);

    String getExtraDataCCC();

    Invoice setExtraDataCCC(String extraDataCCC);

    String getExtraDataCUP();

    Invoice setExtraDataCUP(String extraDataCUP);

    String getExtraDataCIG();

    Invoice setExtraDataCIG(String extraDataCIG);

    /**
     * Redeclared from a parent interface so that setId, below, returns Invoice and chained calls
     * keep the Invoice type.
     */
    @Override
    String getId();

    @Override
    Invoice setId(String id);

    /**
     * The linked Bill object, held apart from the idBill string; nothing here keeps the two in
     * step.
     */
    Bill getBill();

    Invoice setBill(Bill bill);

    DocumentNumbering getDocumentNumbering();

    Invoice setDocumentNumbering(DocumentNumbering documentNumbering);

    /**
     * The DeferredInvoiceBill entries attached to this invoice, separate from the single getBill
     * link.
     */
    List<DeferredInvoiceBill> getDeferredBills();

    Invoice setDeferredBills(List<DeferredInvoiceBill> deferredBills);
}
