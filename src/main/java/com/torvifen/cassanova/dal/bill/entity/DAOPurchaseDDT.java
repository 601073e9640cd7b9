/*
 * Getters only, tied to a purchase document through getIdPurchaseDocument. It keeps both a Long
 * number and a String supplier number. Unlike DAODDT, its transporter is a Transporter rather than
 * a String, and it has a Boolean costs flag where DAODDT has prices. Status stays a String. The
 * rest are packages, weight, transport, carrier and destination values.
 */
package com.torvifen.cassanova.dal.bill.entity;

import transport.Transporter;
import com.torvifen.cassanova.dal.sync.entity.DAOSynchronizedEntity;
import java.math.BigDecimal;
import java.util.Date;

/**
 * A row of the PurchaseDDT table.
 */
public interface DAOPurchaseDDT extends DAOSynchronizedEntity {
    String getId();

    String getIdPurchaseDocument();

    Long getNumber();

    String getSupplierNumber();

    String getStatus();

    Boolean getNeedInvoice();

    String getIdDocumentNumbering();

    Integer getPackages();

    Boolean getCosts();

    BigDecimal getWeight();

    String getTransportReason();

    String getTransportNote();

    Transporter getTransporter();

    String getAppearance();

    String getDestinationStreet();

    String getDestinationCountry();

    String getDestinationCity();

    String getDestinationZipcode();

    String getDestinationDistrict();

    String getCarrierName();

    String getCarrierFirstname();

    String getCarrierLastname();

    String getCarrierVatNumber();

    String getCarrierCountry();
}
