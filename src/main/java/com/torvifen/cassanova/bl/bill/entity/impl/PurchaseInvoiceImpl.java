/*
 * Holds the invoice data of one purchase document: its link to the document, its own and the
 * supplier's numbering, due date, payment flag, and transport, destination and carrier details.
 * Each public field is read and written by an @Override getter and fluent setter with no logic,
 * and each setter returns this instance as PurchaseInvoice. Because of the @Override marks, the
 * compiler rejects any accessor here that stops matching the PurchaseInvoice interface. No field
 * is derived from another, and on a fresh instance every field is null.
 */
package com.torvifen.cassanova.bl.bill.entity.impl;

import java.math.BigDecimal;
import java.util.Date;
import transport.Transporter;
import com.torvifen.cassanova.bl.bill.entity.PurchaseInvoice;

/**
 * The invoice of a purchase document, as DAOPurchaseInvoice stores it and PurchaseInvoiceService reads it.
 */
public class PurchaseInvoiceImpl implements PurchaseInvoice {

    /**
     * Public and mutable; direct assignment and the setter have the same effect.
     */
    public String id;

    /**
     * The only link back to the document; no PurchaseDocument object is held here.
     */
    public String idPurchaseDocument;

    /**
     * A Long, while supplierNumber is free text: a supplier number with letters or slashes fits
     * only there, and this field takes whole numbers within Long range.
     */
    public Long number;

    public String supplierNumber;

    /**
     * Just an id string; nothing here assigns number from it.
     */
    public String idDocumentNumbering;

    /**
     * Independent of dueDatetime; nothing keeps the two in step.
     */
    public Date dueDate;

    public Date dueDatetime;

    /**
     * Three-state Boolean, set directly and not worked out from any payments.
     */
    public Boolean payed;

    /**
     * Setting it false leaves the transport, destination and carrier fields as they were; nothing
     * here clears them.
     */
    public Boolean shipping;

    /**
     * No range check: zero or a negative count is stored as given.
     */
    public Integer packages;

    /**
     * Stored as the BigDecimal passed in, with no scale or unit change.
     */
    public BigDecimal weight;

    public String transportReason;

    public String transportNote;

    /**
     * An object, unlike the carrier fields below, which are plain strings; the two are held and
     * set independently.
     */
    public Transporter transporter;

    public String appearance;

    /**
     * The destination parts are separate strings with no format check, so a zip code or country is
     * stored as written.
     */
    public String destinationStreet;

    public String destinationCountry;

    public String destinationCity;

    public String destinationZipcode;

    public String destinationDistrict;

    /**
     * Name, first name and last name are three independent strings; none is built from the others.
     */
    public String carrierName;

    public String carrierFirstname;

    public String carrierLastname;

    /**
     * Stored as given, with no format check.
     */
    public String carrierVatNumber;

    public String carrierCountry;

    @Override
    public String getId() {
        return id;
    }

    /**
     * Returns this same instance so setters can be chained.
     */
    @Override
    public PurchaseInvoice setId(String id) {
        this.id = id;
        return this;
    }

    @Override
    public String getIdPurchaseDocument() {
        return idPurchaseDocument;
    }

    @Override
    public PurchaseInvoice setIdPurchaseDocument(String idPurchaseDocument) {
        this.idPurchaseDocument = idPurchaseDocument;
        return this;
    }

    @Override
    public Long getNumber() {
        return number;
    }

    @Override
    public PurchaseInvoice setNumber(Long number) {
        this.number = number;
        return this;
    }

    @Override
    public String getSupplierNumber() {
        return supplierNumber;
    }

    @Override
    public PurchaseInvoice setSupplierNumber(String supplierNumber) {
        this.supplierNumber = supplierNumber;
        return this;
    }

    @Override
    public String getIdDocumentNumbering() {
        return idDocumentNumbering;
    }

    @Override
    public PurchaseInvoice setIdDocumentNumbering(String idDocumentNumbering) {
        this.idDocumentNumbering = idDocumentNumbering;
        return this;
    }

    @Override
    public Date getDueDate() {
        return dueDate;
    }

    @Override
    public PurchaseInvoice setDueDate(Date dueDate) {
        this.dueDate = dueDate;
        return this;
    }

    @Override
    public Date getDueDatetime() {
        return dueDatetime;
    }

    @Override
    public PurchaseInvoice setDueDatetime(Date dueDatetime) {
        this.dueDatetime = dueDatetime;
        return this;
    }

    @Override
    public Boolean getPayed() {
        return payed;
    }

    @Override
    public PurchaseInvoice setPayed(Boolean payed) {
        this.payed = payed;
        return this;
    }

    @Override
    public Boolean getShipping() {
        return shipping;
    }

    @Override
    public PurchaseInvoice setShipping(Boolean shipping) {
        this.shipping = shipping;
        return this;
    }

    @Override
    public Integer getPackages() {
        return packages;
    }

    @Override
    public PurchaseInvoice setPackages(Integer packages) {
        this.packages = packages;
        return this;
    }

    @Override
    public BigDecimal getWeight() {
        return weight;
    }

    @Override
    public PurchaseInvoice setWeight(BigDecimal weight) {
        this.weight = weight;
        return this;
    }

    @Override
    public String getTransportReason() {
        return transportReason;
    }

    @Override
    public PurchaseInvoice setTransportReason(String transportReason) {
        this.transportReason = transportReason;
        return this;
    }

    @Override
    public String getTransportNote() {
        return transportNote;
    }

    @Override
    public PurchaseInvoice setTransportNote(String transportNote) {
        this.transportNote = transportNote;
        return this;
    }

    @Override
    public Transporter getTransporter() {
        return transporter;
    }

    /**
     * Stores the caller's reference; later changes to that Transporter show through the getter.
     */
    @Override
    public PurchaseInvoice setTransporter(Transporter transporter) {
        this.transporter = transporter;
        return this;
    }

    @Override
    public String getAppearance() {
        return appearance;
    }

    @Override
    public PurchaseInvoice setAppearance(String appearance) {
        this.appearance = appearance;
        return this;
    }

    @Override
    public String getDestinationStreet() {
        return destinationStreet;
    }

    @Override
    public PurchaseInvoice setDestinationStreet(String destinationStreet) {
        this.destinationStreet = destinationStreet;
        return this;
    }

    @Override
    public String getDestinationCountry() {
        return destinationCountry;
    }

    @Override
    public PurchaseInvoice setDestinationCountry(String destinationCountry) {
        this.destinationCountry = destinationCountry;
        return this;
    }

    @Override
    public String getDestinationCity() {
        return destinationCity;
    }

    @Override
    public PurchaseInvoice setDestinationCity(String destinationCity) {
        this.destinationCity = destinationCity;
        return this;
    }

    @Override
    public String getDestinationZipcode() {
        return destinationZipcode;
    }

    @Override
    public PurchaseInvoice setDestinationZipcode(String destinationZipcode) {
        this.destinationZipcode = destinationZipcode;
        return this;
    }

    @Override
    public String getDestinationDistrict() {
        return destinationDistrict;
    }

    @Override
    public PurchaseInvoice setDestinationDistrict(String destinationDistrict) {
        this.destinationDistrict = destinationDistrict;
        return this;
    }

    @Override
    public String getCarrierName() {
        return carrierName;
    }

    @Override
    public PurchaseInvoice setCarrierName(String carrierName) {
        this.carrierName = carrierName;
        return this;
    }

    @Override
    public String getCarrierFirstname() {
        return carrierFirstname;
    }

    @Override
    public PurchaseInvoice setCarrierFirstname(String carrierFirstname) {
        this.carrierFirstname = carrierFirstname;
        return this;
    }

    @Override
    public String getCarrierLastname() {
        return carrierLastname;
    }

    @Override
    public PurchaseInvoice setCarrierLastname(String carrierLastname) {
        this.carrierLastname = carrierLastname;
        return this;
    }

    @Override
    public String getCarrierVatNumber() {
        return carrierVatNumber;
    }

    @Override
    public PurchaseInvoice setCarrierVatNumber(String carrierVatNumber) {
        this.carrierVatNumber = carrierVatNumber;
        return this;
    }

    @Override
    public String getCarrierCountry() {
        return carrierCountry;
    }

    /**
     * Like every setter here, it only assigns and returns this instance.
     */
    @Override
    public PurchaseInvoice setCarrierCountry(String carrierCountry) {
        this.carrierCountry = carrierCountry;
        return this;
    }
}
