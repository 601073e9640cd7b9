/*
 * Declares a purchase transport document as one getter and one fluent setter per value, each
 * setter returning the PurchaseDDT so an implementation can be filled in a single chained
 * expression. Every value is an object type, so any of them can be null when unset. Besides status
 * and invoice flags it carries packages, weight, transport reason and note, destination address
 * parts and carrier details.
 */
package com.torvifen.cassanova.bl.bill.entity;

import java.math.BigDecimal;
import java.util.Date;
import transport.Transporter;

/**
 * The transport document of a purchase document, as DAOPurchaseDDT stores it and PurchaseDDTService reads it.
 */
public interface PurchaseDDT {

    String getId();

    PurchaseDDT setId(String id);

    /**
     * Ties the record to its purchase document only through this id; PurchaseDocument has the
     * matching getIdPurchaseDDT and getDdt, and an interface does nothing to keep the two sides in
     * step.
     */
    String getIdPurchaseDocument();

    PurchaseDDT setIdPurchaseDocument(String idPurchaseDocument);

    Long getNumber();

    PurchaseDDT setNumber(Long number);

    String getSupplierNumber();

    PurchaseDDT setSupplierNumber(String supplierNumber);

    String getStatus();

    PurchaseDDT setStatus(String status);

    Boolean getNeedInvoice();

    PurchaseDDT setNeedInvoice(Boolean needInvoice);

    String getIdDocumentNumbering();

    PurchaseDDT setIdDocumentNumbering(String idDocumentNumbering);

    Integer getPackages();

    PurchaseDDT setPackages(Integer packages);

    Boolean getCosts();

    PurchaseDDT setCosts(Boolean costs);

    BigDecimal getWeight();

    PurchaseDDT setWeight(BigDecimal weight);

    String getTransportReason();

    PurchaseDDT setTransportReason(String transportReason);

    String getTransportNote();

    PurchaseDDT setTransportNote(String transportNote);

    /**
     * Carrier data appears twice, as this Transporter and as the carrier strings below, and the
     * interface derives neither from the other.
     */
    Transporter getTransporter();

    PurchaseDDT setTransporter(Transporter transporter);

    String getAppearance();

    PurchaseDDT setAppearance(String appearance);

    String getDestinationStreet();

    PurchaseDDT setDestinationStreet(String destinationStreet);

    String getDestinationCountry();

    PurchaseDDT setDestinationCountry(String destinationCountry);

    String getDestinationCity();

    PurchaseDDT setDestinationCity(String destinationCity);

    String getDestinationZipcode();

    PurchaseDDT setDestinationZipcode(String destinationZipcode);

    String getDestinationDistrict();

    PurchaseDDT setDestinationDistrict(String destinationDistrict);

    String getCarrierName();

    PurchaseDDT setCarrierName(String carrierName);

    String getCarrierFirstname();

    PurchaseDDT setCarrierFirstname(String carrierFirstname);

    String getCarrierLastname();

    PurchaseDDT setCarrierLastname(String carrierLastname);

    String getCarrierVatNumber();

    PurchaseDDT setCarrierVatNumber(String carrierVatNumber);

    String getCarrierCountry();

    PurchaseDDT setCarrierCountry(String carrierCountry);
}
