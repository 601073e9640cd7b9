/*
 * Getters only, tied to its bill through getIdBill. Status and internal workflow status are plain
 * Strings, and number is a Long paired with a document-numbering id. The remaining getters give
 * packages, weight, transport details, the carrier's name and VAT data, and the destination
 * address.
 */
package com.torvifen.cassanova.dal.bill.entity;

import com.torvifen.cassanova.dal.sync.entity.DAOSynchronizedEntity;
import java.math.BigDecimal;
import java.util.Date;

/**
 * A row of the DDT table.
 */
public interface DAODDT extends DAOSynchronizedEntity {
    String getId();

    String getIdBill();

    String getInternalWorkflowStatus();

    String getStatus();

    Boolean getNeedInvoice();

    Long getNumber();

    String getIdDocumentNumbering();

    Boolean getPrices();

    Integer getPackages();

    BigDecimal getWeight();

    String getTransporter();

    String getTransportReason();

    String getAppearance();

    String getCarrierName();

    String getCarrierFirstname();

    String getCarrierLastname();

    String getCarrierVatNumber();

    String getCarrierCountry();

    String getDestinationStreet();

    String getDestinationCity();

    String getDestinationZipcode();

    String getDestinationDistrict();

    String getDestinationCountry();

    String getTransportNote();
}
