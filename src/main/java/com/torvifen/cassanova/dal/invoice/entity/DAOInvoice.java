/*
 * Declares read access to the invoice data of one bill, from number and payment flags to carrier,
 * destination, due dates and e-invoice extras. It does not extend DAOSynchronizedEntity, so it
 * carries none of that interface's sync getters.
 */
package com.torvifen.cassanova.dal.invoice.entity;

import java.math.BigDecimal;
import java.util.Date;

/**
 * The invoice data of a bill: numbering, payment, shipping, carrier, destination and e-invoice extras.
 */
public interface DAOInvoice {

    String getId();

    String getIdBill();

    String getIdPrinter();

    Boolean getDeferred();

    Long getNumber();

    Boolean getPayed();

    Boolean getShipping();

    String getInternalWorkflowStatus();

    Integer getPackages();

    BigDecimal getWeight();

    String getTransporter();

    String getTransportReason();

    String getTransportNote();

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

    /**
     * Two separate Date values; nothing in the interface ties getDueDateTime to getDueDate.
     */
    Date getDueDate();

    Date getDueDateTime();

    String getIdDocumentNumbering();

    Boolean getSplitPayment();

    String getExtraDataNature();

    String getExtraDataDocumentId();

    Date getExtraDataDate();

    String getExtraDataCCC();

    String getExtraDataCUP();

    String getExtraDataCIG();
}
