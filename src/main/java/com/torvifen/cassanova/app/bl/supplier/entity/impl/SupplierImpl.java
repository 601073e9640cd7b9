/*
 * Carries a supplier's identity (name, VAT number, tax code, externalId), postal address, phone,
 * email and note, plus the sync fields local, id, clock, lastUpdate, live and idSalesPoint. Every
 * setter stores its argument without checks and returns this as SupplierImpl, so a caller can
 * build a supplier in one chained expression; the public fields can also be written directly,
 * skipping the setters. Its contact fields match those of DAOSupplierImpl one for one.
 */
package com.torvifen.cassanova.app.bl.supplier.entity.impl;

import com.torvifen.cassanova.app.bl.supplier.entity.Supplier;
import java.util.Date;

/**
 * Plain holder: each setter stores its value and returns this, so calls chain.
 */
public class SupplierImpl implements Supplier {

    public String name;
    /**
     * Free text: no format is checked for the VAT number, tax code, zipcode, phone or email, so
     * empty strings and nulls pass through unchanged.
     */
    public String vatNumber;
    public String taxCode;
    public String street;
    public String city;
    public String zipcode;
    public String district;
    public String country;
    public String phoneNumber;
    public String email;
    public String note;
    /**
     * externalId is a plain string separate from id; nothing here ties the two together or checks
     * that either is set.
     */
    public String externalId;
    /**
     * Boxed Boolean: null, true and false are distinct values, and unboxing a null into boolean
     * throws NullPointerException.
     */
    public Boolean local;
    public String id;
    /**
     * clock and idSalesPoint are boxed Longs too and stay null until set, so arithmetic on them
     * needs a null check first.
     */
    public Long clock;
    public Date lastUpdate;
    public Boolean live;
    public Long idSalesPoint;

    @Override
    public String getName() {
        return name;
    }

    @Override
    public SupplierImpl setName(String name) {
        this.name = name;
        return this;
    }

    @Override
    public String getVatNumber() {
        return vatNumber;
    }

    @Override
    public SupplierImpl setVatNumber(String vatNumber) {
        this.vatNumber = vatNumber;
        return this;
    }

    @Override
    public String getTaxCode() {
        return taxCode;
    }

    @Override
    public SupplierImpl setTaxCode(String taxCode) {
        this.taxCode = taxCode;
        return this;
    }

    @Override
    public String getStreet() {
        return street;
    }

    @Override
    public SupplierImpl setStreet(String street) {
        this.street = street;
        return this;
    }

    @Override
    public String getCity() {
        return city;
    }

    @Override
    public SupplierImpl setCity(String city) {
        this.city = city;
        return this;
    }

    @Override
    public String getZipcode() {
        return zipcode;
    }

    @Override
    public SupplierImpl setZipcode(String zipcode) {
        this.zipcode = zipcode;
        return this;
    }

    @Override
    public String getDistrict() {
        return district;
    }

    @Override
    public SupplierImpl setDistrict(String district) {
        this.district = district;
        return this;
    }

    @Override
    public String getCountry() {
        return country;
    }

    @Override
    public SupplierImpl setCountry(String country) {
        this.country = country;
        return this;
    }

    @Override
    public String getPhoneNumber() {
        return phoneNumber;
    }

    @Override
    public SupplierImpl setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
        return this;
    }

    @Override
    public String getEmail() {
        return email;
    }

    @Override
    public SupplierImpl setEmail(String email) {
        this.email = email;
        return this;
    }

    @Override
    public String getNote() {
        return note;
    }

    @Override
    public SupplierImpl setNote(String note) {
        this.note = note;
        return this;
    }

    @Override
    public String getExternalId() {
        return externalId;
    }

    @Override
    public SupplierImpl setExternalId(String externalId) {
        this.externalId = externalId;
        return this;
    }

    @Override
    public Boolean getLocal() {
        return local;
    }

    @Override
    public SupplierImpl setLocal(Boolean local) {
        this.local = local;
        return this;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public SupplierImpl setId(String id) {
        this.id = id;
        return this;
    }

    @Override
    public Long getClock() {
        return clock;
    }

    @Override
    public SupplierImpl setClock(Long clock) {
        this.clock = clock;
        return this;
    }

    @Override
    public Date getLastUpdate() {
        return lastUpdate;
    }

    @Override
    public SupplierImpl setLastUpdate(Date lastUpdate) {
        this.lastUpdate = lastUpdate;
        return this;
    }

    @Override
    public Boolean getLive() {
        return live;
    }

    @Override
    public SupplierImpl setLive(Boolean live) {
        this.live = live;
        return this;
    }

    @Override
    public Long getIdSalesPoint() {
        return idSalesPoint;
    }

    @Override
    public SupplierImpl setIdSalesPoint(Long idSalesPoint) {
        this.idSalesPoint = idSalesPoint;
        return this;
    }
}
