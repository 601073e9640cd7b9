/*
 * Holds one purchase transport document as a mutable bean. Its twenty-four fields are public and
 * are also exposed through getters and setters that implement PurchaseDDT. Both paths reach the
 * same field: assigning weight directly and calling setWeight have the same effect, and each
 * setter returns this as PurchaseDDT so calls can be chained. Nothing is validated or computed.
 * The class declares no constructor, so the default one leaves every field null.
 */
package com.torvifen.cassanova.bl.bill.entity.impl;

import java.math.BigDecimal;
import java.util.Date;
import transport.Transporter;
import com.torvifen.cassanova.bl.bill.entity.PurchaseDDT;

/**
 * The transport document of a purchase document, as DAOPurchaseDDT stores it and PurchaseDDTService reads it.
 */
public class PurchaseDDTImpl implements PurchaseDDT {

    public String id;

    /**
     * Link to the owning purchase document by id only; no loaded object is held.
     */
    public String idPurchaseDocument;

    /**
     * Two numbers are kept: number, a Long, and supplierNumber, a free String. Neither is derived
     * from the other.
     */
    public Long number;

    public String supplierNumber;

    /**
     * A plain String rather than an enum, so any value is accepted and comparisons must match its
     * text exactly.
     */
    public String status;

    /**
     * needInvoice and costs are Boolean wrappers that start as null; unboxing either in a
     * condition throws NullPointerException until it is set.
     */
    public Boolean needInvoice;

    /**
     * Numbering series by id only, whereas DocumentOrderImpl also holds the loaded series.
     */
    public String idDocumentNumbering;

    /**
     * packages is an Integer that may be null. weight below is a BigDecimal with no unit or scale
     * enforced here.
     */
    public Integer packages;

    public Boolean costs;

    public BigDecimal weight;

    public String transportReason;

    public String transportNote;

    /**
     * The transporter is one object reference, while the carrier fields below hold carrier data as
     * separate strings; the class fills neither from the other.
     */
    public Transporter transporter;

    public String appearance;

    /**
     * The destination parts are free strings with no format or presence check.
     */
    public String destinationStreet;

    public String destinationCountry;

    public String destinationCity;

    public String destinationZipcode;

    public String destinationDistrict;

    /**
     * carrierName, carrierFirstname and carrierLastname are independent, and none is built from
     * the others, so code that shows a carrier must choose which to read.
     */
    public String carrierName;

    public String carrierFirstname;

    public String carrierLastname;

    public String carrierVatNumber;

    public String carrierCountry;

    @Override
    public String getId() {
        return id;
    }

    @Override
    public PurchaseDDT setId(String id) {
        // Because the field is public, code that assigns it directly bypasses this setter, so
        // anything this setter did would not run for those writes.
        this.id = id;
        return this;
    }

    @Override
    public String getIdPurchaseDocument() {
        return idPurchaseDocument;
    }

    @Override
    public PurchaseDDT setIdPurchaseDocument(String idPurchaseDocument) {
        this.idPurchaseDocument = idPurchaseDocument;
        return this;
    }

    @Override
    public Long getNumber() {
        return number;
    }

    @Override
    public PurchaseDDT setNumber(Long number) {
        this.number = number;
        return this;
    }

    @Override
    public String getSupplierNumber() {
        return supplierNumber;
    }

    @Override
    public PurchaseDDT setSupplierNumber(String supplierNumber) {
        this.supplierNumber = supplierNumber;
        return this;
    }

    @Override
    public String getStatus() {
        return status;
    }

    @Override
    public PurchaseDDT setStatus(String status) {
        this.status = status;
        return this;
    }

    @Override
    public Boolean getNeedInvoice() {
        return needInvoice;
    }

    @Override
    public PurchaseDDT setNeedInvoice(Boolean needInvoice) {
        this.needInvoice = needInvoice;
        return this;
    }

    @Override
    public String getIdDocumentNumbering() {
        return idDocumentNumbering;
    }

    @Override
    public PurchaseDDT setIdDocumentNumbering(String idDocumentNumbering) {
        this.idDocumentNumbering = idDocumentNumbering;
        return this;
    }

    @Override
    public Integer getPackages() {
        return packages;
    }

    @Override
    public PurchaseDDT setPackages(Integer packages) {
        this.packages = packages;
        return this;
    }

    @Override
    public Boolean getCosts() {
        return costs;
    }

    @Override
    public PurchaseDDT setCosts(Boolean costs) {
        this.costs = costs;
        return this;
    }

    @Override
    public BigDecimal getWeight() {
        return weight;
    }

    @Override
    public PurchaseDDT setWeight(BigDecimal weight) {
        // Stores the BigDecimal as given, scale included, so 1.5 and 1.50 stay distinct under
        // equals.
        this.weight = weight;
        return this;
    }

    @Override
    public String getTransportReason() {
        return transportReason;
    }

    @Override
    public PurchaseDDT setTransportReason(String transportReason) {
        this.transportReason = transportReason;
        return this;
    }

    @Override
    public String getTransportNote() {
        return transportNote;
    }

    @Override
    public PurchaseDDT setTransportNote(String transportNote) {
        this.transportNote = transportNote;
        return this;
    }

    @Override
    public Transporter getTransporter() {
        return transporter;
    }

    @Override
    public PurchaseDDT setTransporter(Transporter transporter) {
        // Stores the reference, so later changes to that Transporter are seen through this
        // document.
        this.transporter = transporter;
        return this;
    }

    @Override
    public String getAppearance() {
        return appearance;
    }

    @Override
    public PurchaseDDT setAppearance(String appearance) {
        this.appearance = appearance;
        return this;
    }

    @Override
    public String getDestinationStreet() {
        return destinationStreet;
    }

    @Override
    public PurchaseDDT setDestinationStreet(String destinationStreet) {
        this.destinationStreet = destinationStreet;
        return this;
    }

    @Override
    public String getDestinationCountry() {
        return destinationCountry;
    }

    @Override
    public PurchaseDDT setDestinationCountry(String destinationCountry) {
        this.destinationCountry = destinationCountry;
        return this;
    }

    @Override
    public String getDestinationCity() {
        return destinationCity;
    }

    @Override
    public PurchaseDDT setDestinationCity(String destinationCity) {
        this.destinationCity = destinationCity;
        return this;
    }

    @Override
    public String getDestinationZipcode() {
        return destinationZipcode;
    }

    @Override
    public PurchaseDDT setDestinationZipcode(String destinationZipcode) {
        this.destinationZipcode = destinationZipcode;
        return this;
    }

    @Override
    public String getDestinationDistrict() {
        return destinationDistrict;
    }

    @Override
    public PurchaseDDT setDestinationDistrict(String destinationDistrict) {
        this.destinationDistrict = destinationDistrict;
        return this;
    }

    @Override
    public String getCarrierName() {
        return carrierName;
    }

    @Override
    public PurchaseDDT setCarrierName(String carrierName) {
        this.carrierName = carrierName;
        return this;
    }

    @Override
    public String getCarrierFirstname() {
        return carrierFirstname;
    }

    @Override
    public PurchaseDDT setCarrierFirstname(String carrierFirstname) {
        this.carrierFirstname = carrierFirstname;
        return this;
    }

    @Override
    public String getCarrierLastname() {
        return carrierLastname;
    }

    @Override
    public PurchaseDDT setCarrierLastname(String carrierLastname) {
        this.carrierLastname = carrierLastname;
        return this;
    }

    @Override
    public String getCarrierVatNumber() {
        return carrierVatNumber;
    }

    @Override
    public PurchaseDDT setCarrierVatNumber(String carrierVatNumber) {
        this.carrierVatNumber = carrierVatNumber;
        return this;
    }

    @Override
    public String getCarrierCountry() {
        return carrierCountry;
    }

    @Override
    public PurchaseDDT setCarrierCountry(String carrierCountry) {
        this.carrierCountry = carrierCountry;
        return this;
    }
}
