/*
 * Getters only, tied to a purchase document through getIdPurchaseDocument. It shares
 * DAOPurchaseInvoice's number, supplier number, Transporter, packages, weight, carrier and
 * destination getters. In place of due dates and payment flags, it has a String status and a
 * String internal workflow status.
 */
package com.torvifen.cassanova.dal.bill.entity;

import transport.Transporter;
import com.torvifen.cassanova.dal.sync.entity.DAOSynchronizedEntity;
import java.math.BigDecimal;
import java.util.Date;

/**
 * A row of the PurchaseOrder table.
 */
public interface DAOPurchaseOrder extends DAOSynchronizedEntity {
    String getId();

    String getIdPurchaseDocument();

    Long getNumber();

    String getSupplierNumber();

    String getInternalWorkflowStatus();

    String getStatus();

    String getIdDocumentNumbering();

    Integer getPackages();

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
