/*
 * Declares a purchase order as getters and fluent setters that return the PurchaseOrder, and,
 * unlike PurchaseDDT and PurchaseInvoice, extends SynchronizedEntity. Its transport and carrier
 * block repeats the one in PurchaseInvoice name for name, so code copying transport data between
 * them can map each getter to its namesake.
 */
package com.torvifen.cassanova.bl.bill.entity;

import java.math.BigDecimal;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import transport.Transporter;

/**
 * The order of a purchase document, as DAOPurchaseOrder stores it and PurchaseOrderFinder reads it.
 */
public interface PurchaseOrder extends SynchronizedEntity {

    String getId();

    PurchaseOrder setId(String id);

    /**
     * The only link back to the owning purchase document is this string id.
     */
    String getIdPurchaseDocument();

    PurchaseOrder setIdPurchaseDocument(String idPurchaseDocument);

    Long getNumber();

    PurchaseOrder setNumber(Long number);

    String getSupplierNumber();

    PurchaseOrder setSupplierNumber(String supplierNumber);

    String getIdDocumentNumbering();

    PurchaseOrder setIdDocumentNumbering(String idDocumentNumbering);

    /**
     * packages is an Integer while weight is a BigDecimal, which keeps exact decimal digits.
     */
    Integer getPackages();

    PurchaseOrder setPackages(Integer packages);

    BigDecimal getWeight();

    PurchaseOrder setWeight(BigDecimal weight);

    String getTransportReason();

    PurchaseOrder setTransportReason(String transportReason);

    String getTransportNote();

    PurchaseOrder setTransportNote(String transportNote);

    /**
     * The Transporter object and the carrier strings below are independent values.
     */
    Transporter getTransporter();

    PurchaseOrder setTransporter(Transporter transporter);

    String getAppearance();

    PurchaseOrder setAppearance(String appearance);

    String getDestinationStreet();

    PurchaseOrder setDestinationStreet(String destinationStreet);

    String getDestinationCountry();

    PurchaseOrder setDestinationCountry(String destinationCountry);

    String getDestinationCity();

    PurchaseOrder setDestinationCity(String destinationCity);

    String getDestinationZipcode();

    PurchaseOrder setDestinationZipcode(String destinationZipcode);

    String getDestinationDistrict();

    PurchaseOrder setDestinationDistrict(String destinationDistrict);

    String getCarrierName();

    PurchaseOrder setCarrierName(String carrierName);

    String getCarrierFirstname();

    PurchaseOrder setCarrierFirstname(String carrierFirstname);

    String getCarrierLastname();

    PurchaseOrder setCarrierLastname(String carrierLastname);

    String getCarrierVatNumber();

    PurchaseOrder setCarrierVatNumber(String carrierVatNumber);

    String getCarrierCountry();

    PurchaseOrder setCarrierCountry(String carrierCountry);
}
