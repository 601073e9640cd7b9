/*
 * Declares a purchase invoice as getters and fluent setters returning the PurchaseInvoice, joined
 * to its purchase document only by a string id. Besides numbering and due date it carries payment
 * and shipping flags and the same transport block (packages, weight, reason, note, Transporter,
 * appearance, destination, carrier) that PurchaseDDT and PurchaseOrder declare. Every value is an
 * object type, so each can be null.
 */
package com.torvifen.cassanova.bl.bill.entity;

import java.math.BigDecimal;
import java.util.Date;
import transport.Transporter;

/**
 * The invoice of a purchase document, as DAOPurchaseInvoice stores it and PurchaseInvoiceService reads it.
 */
public interface PurchaseInvoice {

    String getId();

    PurchaseInvoice setId(String id);

    String getIdPurchaseDocument();

    PurchaseInvoice setIdPurchaseDocument(String idPurchaseDocument);

    /**
     * number is a Long while supplierNumber is a String, so the latter can hold any text;
     * idDocumentNumbering refers to another entity by id rather than holding it.
     */
    Long getNumber();

    PurchaseInvoice setNumber(Long number);

    String getSupplierNumber();

    PurchaseInvoice setSupplierNumber(String supplierNumber);

    String getIdDocumentNumbering();

    PurchaseInvoice setIdDocumentNumbering(String idDocumentNumbering);

    Date getDueDate();

    PurchaseInvoice setDueDate(Date dueDate);

    Date getDueDatetime();

    PurchaseInvoice setDueDatetime(Date dueDatetime);

    /**
     * Boolean objects, so payed and shipping each have three states: true, false and null when
     * unset.
     */
    Boolean getPayed();

    PurchaseInvoice setPayed(Boolean payed);

    Boolean getShipping();

    PurchaseInvoice setShipping(Boolean shipping);

    Integer getPackages();

    PurchaseInvoice setPackages(Integer packages);

    BigDecimal getWeight();

    PurchaseInvoice setWeight(BigDecimal weight);

    String getTransportReason();

    PurchaseInvoice setTransportReason(String transportReason);

    String getTransportNote();

    PurchaseInvoice setTransportNote(String transportNote);

    /**
     * Carrier data lives both in this Transporter and in the carrier strings below, with no link
     * between them in the interface.
     */
    Transporter getTransporter();

    PurchaseInvoice setTransporter(Transporter transporter);

    String getAppearance();

    PurchaseInvoice setAppearance(String appearance);

    String getDestinationStreet();

    PurchaseInvoice setDestinationStreet(String destinationStreet);

    String getDestinationCountry();

    PurchaseInvoice setDestinationCountry(String destinationCountry);

    String getDestinationCity();

    PurchaseInvoice setDestinationCity(String destinationCity);

    String getDestinationZipcode();

    PurchaseInvoice setDestinationZipcode(String destinationZipcode);

    String getDestinationDistrict();

    PurchaseInvoice setDestinationDistrict(String destinationDistrict);

    String getCarrierName();

    PurchaseInvoice setCarrierName(String carrierName);

    String getCarrierFirstname();

    PurchaseInvoice setCarrierFirstname(String carrierFirstname);

    String getCarrierLastname();

    PurchaseInvoice setCarrierLastname(String carrierLastname);

    String getCarrierVatNumber();

    PurchaseInvoice setCarrierVatNumber(String carrierVatNumber);

    String getCarrierCountry();

    PurchaseInvoice setCarrierCountry(String carrierCountry);
}
