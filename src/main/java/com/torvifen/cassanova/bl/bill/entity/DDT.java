/*
 * Declares the accessors of a bill's transport document: its number and numbering id, its workflow
 * status, its packing data, its carrier and destination address, and its synchronization fields.
 * Each setter returns DDT, and the document points to its bill only through getIdBill. Unlike
 * Bill, it does not extend Parcelable.
 */
package com.torvifen.cassanova.bl.bill.entity;

import java.math.BigDecimal;
import java.util.Date;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;

/**
 * The transport document (documento di trasporto) of a bill, as DAODDT stores it.
 */
public interface DDT extends SynchronizedEntity {

    String getId();

    /**
     * The setters for the id, live flag, last update, clock and sales point also exist on
     * SynchronizedEntity, as the overrides in DocumentReason show. Declaring them here with DDT as
     * the return type keeps chains typed.
     */
    DDT setId(String id);

    String getIdBill();

    DDT setIdBill(String idBill);

    String getInternalWorkflowStatus();

    DDT setInternalWorkflowStatus(String internalWorkflowStatus);

    String getStatus();

    DDT setStatus(String status);

    Boolean getNeedInvoice();

    DDT setNeedInvoice(Boolean needInvoice);

    Long getNumber();

    DDT setNumber(Long number);

    String getIdDocumentNumbering();

    DDT setIdDocumentNumbering(String idDocumentNumbering);

    Boolean getPrices();

    DDT setPrices(Boolean prices);

    Integer getPackages();

    DDT setPackages(Integer packages);

    /**
     * The weight is a BigDecimal, so compare it with compareTo, because 2.0 and 2.00 are not equal
     * under equals.
     */
    BigDecimal getWeight();

    DDT setWeight(BigDecimal weight);

    String getTransporter();

    DDT setTransporter(String transporter);

    String getTransportReason();

    DDT setTransportReason(String transportReason);

    String getAppearance();

    DDT setAppearance(String appearance);

    /**
     * The carrier's name and its first and last name are separate strings, and none of them is
     * built from the others here.
     */
    String getCarrierName();

    DDT setCarrierName(String carrierName);

    String getCarrierFirstname();

    DDT setCarrierFirstname(String carrierFirstname);

    String getCarrierLastname();

    DDT setCarrierLastname(String carrierLastname);

    String getCarrierVatNumber();

    DDT setCarrierVatNumber(String carrierVatNumber);

    String getCarrierCountry();

    DDT setCarrierCountry(String carrierCountry);

    String getDestinationStreet();

    DDT setDestinationStreet(String destinationStreet);

    String getDestinationCity();

    DDT setDestinationCity(String destinationCity);

    String getDestinationZipcode();

    DDT setDestinationZipcode(String destinationZipcode);

    String getDestinationDistrict();

    DDT setDestinationDistrict(String destinationDistrict);

    String getDestinationCountry();

    DDT setDestinationCountry(String destinationCountry);

    String getTransportNote();

    DDT setTransportNote(String transportNote);

    Boolean getLive();

    DDT setLive(Boolean live);

    Date getLastUpdate();

    DDT setLastUpdate(Date lastUpdate);

    Long getClock();

    DDT setClock(Long clock);

    Long getIdSalesPoint();

    DDT setIdSalesPoint(Long idSalesPoint);
}
